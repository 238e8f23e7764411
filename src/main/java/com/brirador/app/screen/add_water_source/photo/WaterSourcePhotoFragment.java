/*
 * Camera step of the add-water-source flow. When the base camera fragment reports a saved photo,
 * the photo's URI is stored in the graph-shared view model and the user is sent to the preview
 * step with that URI as an argument. The view model is looked up lazily through the
 * add-water-source graph's back-stack entry, so it is the same instance that the other steps in
 * the graph use.
 */
package com.brirador.app.screen.add_water_source.photo;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavBackStackEntry;

import com.mapbox.geojson.Point;
import com.brirador.app.R;
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import app.camera.CameraFragment;
import app.util.CursorUtil;
import viewmodel.ViewModelFactoryKt;
import app.navigation.waterSource.ActionWaterSourcePhotoToWaterSourcePreview;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class WaterSourcePhotoFragment extends CameraFragment {
    /**
     * Resolved on first use through the back-stack entry lazy built in the constructor.
     */
    public final ViewModelLazy viewModel;

        /**
         * Uses the same graph-scoped store and factory wiring as the other steps, so they all
         * share state for as long as the flow lasts.
         */
        public WaterSourcePhotoFragment() {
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
    public void onPhotoSaved(Uri uri) {
        // Storing the URI first lets later steps read it from the view model, even though it also
        // travels as a navigation argument.
        AddWaterSourceViewModel addWaterSourceViewModel = getViewModel();
        addWaterSourceViewModel.setImageUri(uri);

        long villageId = getViewModel().getVillageId();
        WorkTypeViewLayer workType = getViewModel().getWorkType();
        Point latLong = getViewModel().getLatLong();
        long taskId = getViewModel().getTaskId();
        // The work type and location must already have been set by an earlier step; if either is
        // null, this fails before navigation happens.
        Intrinsics.checkNotNullParameter(workType, "workType");
        Intrinsics.checkNotNullParameter(latLong, "latLong");
        // The URI goes last, after the task id, to follow the preview action's argument order.
        ActionWaterSourcePhotoToWaterSourcePreview action = new ActionWaterSourcePhotoToWaterSourcePreview(villageId, workType, latLong, taskId, uri);
        CursorUtil.findNavController(this).navigate(action);
    }

    @Override
    public void onCameraReady() {
        CursorUtil.findNavController(this).popBackStack();
    }

    @Override
    public void onCameraError() {
        // Leaves the camera step by popping it, which returns to the previous destination.
        CursorUtil.findNavController(this).popBackStack();
    }
}
