package com.brirador.app.screen.add_water_source.type;

import androidx.lifecycle.ViewModelStore;

import e2.NavBackStackEntry;

import ip.Function0;

import jp.Lambda;

import n8.Intrinsics;

import xo.Lazy;

/**
 * Function0 that returns the ViewModelStore of the back-stack entry held by the given Lazy. View
 * models placed through it live in that entry's store and not in the fragment's own store.
 */
public final class WaterSourceTypeFragment$ViewModelStoreProvider extends Lambda implements Function0 {
   public final Lazy $backStackEntry$delegate;

   public WaterSourceTypeFragment$ViewModelStoreProvider(Lazy var1) {
      super(0);
      this.$backStackEntry$delegate = var1;
   }

   @Override
   public final Object invoke() {
      // The entry is only resolved when a store is first requested, not when this object is built.
      NavBackStackEntry backStackEntry = (NavBackStackEntry) this.$backStackEntry$delegate.getValue();
      Intrinsics.r(backStackEntry, "backStackEntry");
      ViewModelStore viewModelStore = backStackEntry.getViewModelStore();
      Intrinsics.r(viewModelStore, "backStackEntry.viewModelStore");
      return viewModelStore;
   }
}
