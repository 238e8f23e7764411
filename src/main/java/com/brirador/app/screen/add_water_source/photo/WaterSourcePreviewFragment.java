/*
 * Preview step that follows the camera. The base preview fragment shows the image whose URI this
 * class reads from its navigation arguments. When the user confirms, the URI is stored in the
 * graph-shared view model and navigation moves on to the type step. The shared view model is
 * resolved lazily through the add-water-source graph's back-stack entry, so it holds the values
 * gathered by earlier steps.
 */
package com.brirador.app.screen.add_water_source.photo;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavBackStackEntry;

import com.mapbox.geojson.Point;
import com.brirador.app.R;
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import camera.CameraPreviewFragment;
import app.util.CursorUtil;
import viewmodel.ViewModelFactoryKt;
import app.navigation.waterSource.ActionWaterSourcePreviewToWaterSourceType;
import app.navigation.waterSource.WaterSourcePreviewFragmentArgs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class WaterSourcePreviewFragment extends CameraPreviewFragment {
    /**
     * Resolved lazily, and getViewModel is what triggers it.
     */
    public final ViewModelLazy viewModel;

    @Override
    public Uri getImageUri() {
        // Reads the URI from the bundle built by the camera step's action, not from the view
        // model; requireArguments throws if the fragment was created without arguments.
        Bundle arguments = requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments()");
        WaterSourcePreviewFragmentArgs args = WaterSourcePreviewFragmentArgs.FACTORY.fromBundle(arguments);
        return args.getImageUri();
    }

    /**
     * Uses the same graph-scoped store and factory as the other steps, and the back-stack entry
     * lookup waits until the view model is first used.
     */
    public WaterSourcePreviewFragment() {
        // The view model is shared across the add-water-source navigation graph.
        Lazy backStackEntry = LazyKt.lazy(() -> CursorUtil.findNavController(this).getBackStackEntry(R.id.add_water_source_nav_graph));
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddWaterSourceViewModel.class), () -> {
            NavBackStackEntry value = (NavBackStackEntry) backStackEntry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "backStackEntry");
            ViewModelStore viewModelStore = value.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "backStackEntry.viewModelStore");
            return viewModelStore;
        }, this::getDefaultViewModelCreationExtras, () -> {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            NavBackStackEntry value = (NavBackStackEntry) backStackEntry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "backStackEntry");
            return ViewModelFactoryKt.createViewModelFactory(activity, value);
        });
    }

    public AddWaterSourceViewModel getViewModel() {
        return (AddWaterSourceViewModel) viewModel.getValue();
    }

    @Override
    public void onPhotoConfirmed(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        AddWaterSourceViewModel addWaterSourceViewModel = getViewModel();
        // The confirmed URI replaces whatever the camera step stored, so the view model holds the
        // image that was accepted.
        addWaterSourceViewModel.setImageUri(uri);

        long villageId = getViewModel().getVillageId();
        WorkTypeViewLayer workType = getViewModel().getWorkType();
        Point latLong = getViewModel().getLatLong();
        long taskId = getViewModel().getTaskId();
        // A null work type or location fails here, before any navigation.
        Intrinsics.checkNotNullParameter(workType, "workType");
        Intrinsics.checkNotNullParameter(latLong, "latLong");
        // Here the URI comes before the task id, the reverse of its position in the
        // photo-to-preview action.
        ActionWaterSourcePreviewToWaterSourceType action = new ActionWaterSourcePreviewToWaterSourceType(villageId, workType, latLong, uri, taskId);
        CursorUtil.findNavController(this).navigate(action);
    }

    @Override
    public void onRetake() {

    }
}
