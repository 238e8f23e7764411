/*
 * Returns, on invoke, the view model store owned by the lazily resolved back stack entry, so view
 * models created through it live as long as that navigation entry.
 */
package com.brirador.app.screen.add_water_source.vegetation;

import androidx.lifecycle.ViewModelStore;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public final class ViewModelStoreLookup extends Lambda implements Function0 {
    public final Lazy backStackEntryLazy;

    public ViewModelStoreLookup(Lazy lazy) {
        super(0);
        this.backStackEntryLazy = lazy;
    }

    @Override
    public final Object invoke() {
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.backStackEntryLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(navBackStackEntry, "backStackEntry");
        // The entry and its store are both checked; if either is null, an exception is thrown
        // instead of a value being returned.
        ViewModelStore viewModelStore = navBackStackEntry.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "backStackEntry.viewModelStore");
        return viewModelStore;
    }
}
