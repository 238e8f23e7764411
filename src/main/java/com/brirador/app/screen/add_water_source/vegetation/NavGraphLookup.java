/*
 * Supplies, when invoked, the navigation back stack entry of the add-water-source graph, found
 * through the given fragment's navigation controller, so callers can scope state to that graph.
 */
package com.brirador.app.screen.add_water_source.vegetation;

import androidx.fragment.app.Fragment;

import app.util.CursorUtil;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.brirador.app.R;

public final class NavGraphLookup extends Lambda implements Function0 {
    public final Fragment fragment;

    public NavGraphLookup(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Object invoke() {
        return CursorUtil.findNavController(this.fragment).getBackStackEntry(R.id.add_water_source_nav_graph);
    }
}
