/*
 * Shows an image whose URI arrives as the string argument imageUri. Once the layout given in the
 * constructor has been created, it loads the image with Glide into the img_preview view.
 */
package com.brirador.app.screen.preview;

import androidx.viewbinding.ViewBindings;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.brirador.app.R;


import preview.ImagePreviewFragmentArgs;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePreviewFragment extends Fragment {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        int viewId = R.id.img_preview;
        // If the layout lacks img_preview, the method ends by throwing a NullPointerException that
        // names the missing resource.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            Bundle requireArguments = requireArguments();
            Intrinsics.checkNotNullExpressionValue(requireArguments, "requireArguments()");
            // The argument bundle is given this class's class loader before it is read.
            requireArguments.setClassLoader(ImagePreviewFragmentArgs.class.getClassLoader());
            // The argument must be present and non-null; if it is missing or null,
            // IllegalArgumentException is thrown before any load starts.
            if (!requireArguments.containsKey("imageUri")) {
                throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
            }
            String string = requireArguments.getString("imageUri");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
            }
            Uri parse = Uri.parse(string);
            BaseRequestOptions baseRequestOptions = new RequestOptions();
            // Only URIs whose scheme is exactly "file" or "content" skip the cache-only option. The comparison is
            // case-sensitive, so a null scheme, "http" or "FILE" all take that branch.
            if (!Intrinsics.areEqual(parse.getScheme(), "file") && !Intrinsics.areEqual(parse.getScheme(), "content")) {
                baseRequestOptions.onlyRetrieveFromCache(true);
            }
            // fitCenter scales the image to fit inside the view while keeping its proportions.
            baseRequestOptions.fitCenter();
            // Glide.with(this) ties the request to this fragment's lifecycle, so it is paused or
            // cleared along with the fragment.
            Glide.with(this).load(parse).apply(baseRequestOptions).into(imageView);
            return;
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ImagePreviewFragment() {
        super(R.layout.fragment_image_preview);
    }
}
