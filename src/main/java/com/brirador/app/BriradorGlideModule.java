/*
 * Glide module whose options hook puts a ContextFactory, built from the given context, into the
 * builder's i field.
 */
package com.brirador.app;

import android.content.Context;

import com.bumptech.glide.d_2;

import factory.ContextFactory;

import module.BaseGlideModule;

public final class BriradorGlideModule extends BaseGlideModule {

    @Override
    public final void applyOptions(Context context, d_2 builder) {
        builder.i = new ContextFactory(context);
    }
}
