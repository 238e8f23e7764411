/*
 * Builds, on invoke, the view model factory for the add-water-source screens from the fragment's
 * host activity and the lazily resolved back stack entry of that graph.
 */
package com.brirador.app.screen.add_water_source.vegetation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import factory.ViewModelFactoryKt;

public final class ViewModelFactoryLookup extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy backStackEntryLazy;

    public ViewModelFactoryLookup(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.backStackEntryLazy = lazy;
    }

    @Override
    public final Object invoke() {
        Fragment fragment2 = this.fragment;
        FragmentActivity requireActivity = fragment2.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Reading the lazy resolves the back stack entry on first use; the store lookup shares
        // this lazy, so both work from one entry.
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.backStackEntryLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(navBackStackEntry, "backStackEntry");
        return ViewModelFactoryKt.createFactory(requireActivity, navBackStackEntry);
    }
}
