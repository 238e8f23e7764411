/*
 * Handles the depth step of the add-water-source flow. A radio group choice becomes a number
 * stored in a view model that the whole flow shares, and the Next button sends every answer
 * gathered so far to the size step. onCreateView inflates the binding, and onViewCreated then
 * registers this fragment as both the radio listener and the click listener, so the binding must
 * exist before any listener is set. The view model is found lazily through the navigation graph's
 * back-stack entry, so values set by earlier fragments in that graph can be read here.
 */
package com.brirador.app.screen.add_water_source.depth;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavBackStackEntry;

import com.mapbox.geojson.Point;
import com.brirador.app.R;
import com.brirador.app.repo.water_source.WaterSourceType;
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import app.databinding.DepthFragmentBinding;
import app.navigation.ActionWaterSourceDepthToWaterSourceSize;
import navigation.BaseNavFragment;
import app.util.CursorUtil;
import viewmodel.ViewModelFactoryKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class WaterSourceDepthFragment extends BaseNavFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Assigned in onCreateView and read by onViewCreated, onCheckedChanged and onClick, so none of
     * these may run before the view is inflated.
     */
    public DepthFragmentBinding binding;
    /**
     * Resolved on its first getValue call, using the store and factory lambdas built in the
     * constructor.
     */
    public final ViewModelLazy viewModel;

    /**
     * The back-stack entry lookup is wrapped in a lazy, so the nav controller is queried only when
     * the view model is first used and not while the fragment is being constructed.
     */
    public WaterSourceDepthFragment() {
        // The view model is shared across the add-water-source navigation graph.
        Lazy backStackEntry = LazyKt.lazy(() -> CursorUtil.findNavController(this).getBackStackEntry(R.id.add_water_source_nav_graph));
        // The store comes from the graph's back-stack entry, so this instance lives as long as the
        // graph stays on the back stack, not just as long as this fragment.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddWaterSourceViewModel.class), () -> {
            NavBackStackEntry value = (NavBackStackEntry) backStackEntry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "backStackEntry");
            ViewModelStore viewModelStore = value.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "backStackEntry.viewModelStore");
            return viewModelStore;
        }, this::getDefaultViewModelCreationExtras, () -> {
            // The factory uses the activity and the same back-stack entry, matching the store
            // above; requireActivity throws if the fragment is not attached.
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            NavBackStackEntry value = (NavBackStackEntry) backStackEntry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "backStackEntry");
            return ViewModelFactoryKt.createViewModelFactory(activity, value);
        });
    }

    /**
     * The first call starts the lazy chain from the constructor, so it must happen only after the
     * fragment is attached to a navigation host.
     */
    public AddWaterSourceViewModel getViewModel() {
        return (AddWaterSourceViewModel) viewModel.getValue();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AddWaterSourceViewModel addWaterSourceViewModel = getViewModel();
        // Each option stands for a representative depth value.
        Integer depth;
        // For example, checking option 2 stores 25, and any id not listed stores null.
        switch (checkedId) {
            case R.id.radio_btn_option_1: {
                depth = 5;
                break;
            }
            case R.id.radio_btn_option_2: {
                depth = 25;
                break;
            }
            case R.id.radio_btn_option_3: {
                depth = 70;
                break;
            }
            default: {
                depth = null;
            }
        }
        // The depth is written to the shared view model so onClick can read it back, and Next is
        // enabled after any change of checked option.
        addWaterSourceViewModel.setDepth(depth);
        ((Button) binding.btnNext).setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Every earlier answer is read again from the shared view model, not from this fragment's
        // arguments.
        long villageId = getViewModel().getVillageId();
        WorkTypeViewLayer workType = getViewModel().getWorkType();
        Point latLong = getViewModel().getLatLong();
        Uri imageUri = getViewModel().getImageUri();
        // checkNotNull throws NullPointerException if an earlier step left this value unset, so
        // navigation only goes ahead with every value present.
        Intrinsics.checkNotNull(imageUri);
        WaterSourceType waterSourceType = getViewModel().getWaterSourceType();
        Intrinsics.checkNotNull(waterSourceType);
        Boolean value = getViewModel().isShaded();
        Intrinsics.checkNotNull(value);
        boolean isShaded = value;
        value = getViewModel().isTemporary();
        Intrinsics.checkNotNull(value);
        boolean isTemporary = value;
        value = getViewModel().isPolluted();
        Intrinsics.checkNotNull(value);
        boolean isPolluted = value;
        value = getViewModel().getHasVegetation();
        Intrinsics.checkNotNull(value);
        boolean hasVegetation = value;
        Integer value2 = getViewModel().getDepth();
        Intrinsics.checkNotNull(value2);
        // The value is unboxed after the null check; when it was set through onCheckedChanged it
        // is 5, 25 or 70.
        int depth = value2;
        long taskId = getViewModel().getTaskId();
        Intrinsics.checkNotNullParameter(workType, "workType");
        Intrinsics.checkNotNullParameter(latLong, "latLong");
        // The argument order must match the generated action's constructor; the size step receives
        // every answer plus the task id.
        ActionWaterSourceDepthToWaterSourceSize action = new ActionWaterSourceDepthToWaterSourceSize(villageId, workType, latLong, imageUri, waterSourceType, isShaded, isTemporary, isPolluted, hasVegetation, depth, taskId);
        CursorUtil.findNavController(this).navigate(action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated here so that onViewCreated can use the binding straight away.
        binding = DepthFragmentBinding.inflate(inflater, container);
        ConstraintLayout rootLayout = binding.getRootLayout();
        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Listeners are attached after the base class setup, and this fragment handles both events
        // itself.
        super.onViewCreated(view, savedInstanceState);

        ((RadioGroup) binding.radioGroup).setOnCheckedChangeListener(this);
        ((Button) binding.btnNext).setOnClickListener(this);
    }
}
