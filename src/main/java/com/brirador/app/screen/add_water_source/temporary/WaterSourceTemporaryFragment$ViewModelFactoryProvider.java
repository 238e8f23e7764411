/*
 * Function0 that builds a view-model factory from two things: the captured fragment's host
 * activity and the back-stack entry held by the given Lazy. The Lazy is read only when invoke
 * runs, so the entry is resolved when a factory is first needed and not when this object is built.
 */
package com.brirador.app.screen.add_water_source.temporary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import e2.NavBackStackEntry;

import ip.Function0;

import jp.Lambda;

import n8.Intrinsics;

import xo.Lazy;

import z6.ViewModelFactoryKt;

public final class WaterSourceTemporaryFragment$ViewModelFactoryProvider extends Lambda implements Function0 {
   public final Fragment $this_navGraphViewModels;
   public final Lazy $backStackEntry$delegate;

   public WaterSourceTemporaryFragment$ViewModelFactoryProvider(Fragment var1, Lazy var2) {
      super(0);
      this.$this_navGraphViewModels = var1;
      this.$backStackEntry$delegate = var2;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException if the fragment is not attached to an
      // activity, so invoke must run while it is attached.
      FragmentActivity activity = this.$this_navGraphViewModels.requireActivity();
      Intrinsics.r(activity, "requireActivity()");
      NavBackStackEntry backStackEntry = (NavBackStackEntry) this.$backStackEntry$delegate.getValue();
      Intrinsics.r(backStackEntry, "backStackEntry");
      return ViewModelFactoryKt.create(activity, backStackEntry);
   }
}
