/*
 * Function0 that, on each invoke, asks the controller from CursorUtil.findNavController for the
 * captured fragment for the back-stack entry with id add_water_source_nav_graph.
 */
package com.brirador.app.screen.add_water_source.type;

import androidx.fragment.app.Fragment;

import com.brirador.app.R;

import app.util.CursorUtil;

import ip.Function0;

import jp.Lambda;

public final class WaterSourceTypeFragment$NavGraphProvider extends Lambda implements Function0 {
   public final Fragment $this_navGraphViewModels;

   public WaterSourceTypeFragment$NavGraphProvider(Fragment var1) {
      // Zero is the lambda's arity, since invoke takes no arguments.
      super(0);
      this.$this_navGraphViewModels = var1;
   }

   @Override
   public final Object invoke() {
      return CursorUtil.findNavController(this.$this_navGraphViewModels).getBackStackEntry(R.id.add_water_source_nav_graph);
   }
}
