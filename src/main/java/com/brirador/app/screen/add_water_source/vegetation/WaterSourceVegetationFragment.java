/*
 * Asks whether a water source has vegetation and passes the answer on to the depth step. The
 * shared AddWaterSourceViewModel comes from the store of the add-water-source graph's back stack
 * entry, so answers from earlier steps and from this one sit in one object. onCreateView must run
 * first to set the binding. onViewCreated then makes this fragment the click listener of all three
 * buttons, and onClick either records yes or no or, for next, reads every collected answer and
 * navigates.
 */
package com.brirador.app.screen.add_water_source.vegetation;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import com.mapbox.geojson.Point;
import com.brirador.app.R;
import com.brirador.app.repo.water_source.WaterSourceType;
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import app.util.CursorUtil;

import app.databinding.VegetationFragmentBinding;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import pm.ActionWaterSourceVegetationToWaterSourceDepth;
import addwatersource.BaseVegetationFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WaterSourceVegetationFragment extends BaseVegetationFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; onClick and onViewCreated throw if it is still null.
     */
    public VegetationFragmentBinding binding;
    public final ViewModelLazy viewModel;

    public WaterSourceVegetationFragment() {
        // One lazy back stack entry is handed to both the store and the factory lookups, so the
        // lookup runs once and both use the same entry.
        Lazy backStackEntryLazy = LazyKt.lazy(new NavGraphLookup(this));
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddWaterSourceViewModel.class), new ViewModelStoreLookup(backStackEntryLazy), this::getDefaultViewModelCreationExtras, new ViewModelFactoryLookup(this, backStackEntryLazy));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VegetationFragmentBinding vegetationFragmentBinding = this.binding;
        if (vegetationFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        boolean z = true;
        // Branch order: next navigates, no and yes record the answer, and any other id does
        // nothing. Example: for a click on yes_vegetation the first two tests pass, z stays true,
        // and the yes branch runs.
        if (valueOf == null || valueOf.intValue() != R.id.btn_next) {
            if (valueOf == null || valueOf.intValue() != R.id.no_vegetation) {
                if (valueOf == null || valueOf.intValue() != R.id.yes_vegetation) {
                    z = false;
                }
                if (z) {
                    vegetationFragmentBinding.btnYesVegetation.setSelected(true);
                    vegetationFragmentBinding.btnNoVegetation.setSelected(false);
                    AddWaterSourceViewModel viewModel = getViewModel();
                    // The answer is kept both in the field that next reads and under the key
                    // hasVegetation in the view model's handle.
                    viewModel.hasVegetation = Boolean.TRUE;
                    viewModel.handle.set("hasVegetation", Boolean.TRUE);
                    // This code enables next only once an answer has been chosen.
                    vegetationFragmentBinding.btnNext.setEnabled(true);
                    return;
                }
                return;
            }
            // Each choice deselects the other button.
            vegetationFragmentBinding.btnNoVegetation.setSelected(true);
            vegetationFragmentBinding.btnYesVegetation.setSelected(false);
            AddWaterSourceViewModel viewModel2 = getViewModel();
            viewModel2.hasVegetation = Boolean.FALSE;
            viewModel2.handle.set("hasVegetation", Boolean.FALSE);
            vegetationFragmentBinding.btnNext.setEnabled(true);
            return;
        }
        // Every answer is read back from the shared view model. The image URI, the water source
        // type and the four yes-or-no answers must already be set, or checkNotNull throws
        // NullPointerException before navigating.
        long j = getViewModel().villageId;
        WorkTypeViewLayer workTypeViewLayer = getViewModel().workType;
        Point point = getViewModel().latLong;
        Uri uri = getViewModel().imageUri;
        Intrinsics.checkNotNull(uri);
        WaterSourceType waterSourceType = getViewModel().waterSourceType;
        Intrinsics.checkNotNull(waterSourceType);
        Boolean bool = getViewModel().isShaded;
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        Boolean bool2 = getViewModel().isTemporary;
        Intrinsics.checkNotNull(bool2);
        boolean booleanValue2 = bool2.booleanValue();
        Boolean bool3 = getViewModel().isPolluted;
        Intrinsics.checkNotNull(bool3);
        boolean booleanValue3 = bool3.booleanValue();
        Boolean bool4 = getViewModel().hasVegetation;
        Intrinsics.checkNotNull(bool4);
        boolean booleanValue4 = bool4.booleanValue();
        long j2 = getViewModel().taskId;
        Intrinsics.checkNotNullParameter(workTypeViewLayer, "workType");
        Intrinsics.checkNotNullParameter(point, "latLong");
        // The action takes the four answers in the order shaded, temporary, polluted, vegetation;
        // swapping two would pass a wrong answer on silently.
        CursorUtil.findNavController(this).navigate(new ActionWaterSourceVegetationToWaterSourceDepth(j, workTypeViewLayer, point, uri, waterSourceType, booleanValue, booleanValue2, booleanValue3, booleanValue4, j2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        VegetationFragmentBinding vegetationFragmentBinding = VegetationFragmentBinding.inflate(inflater, container);
        this.binding = vegetationFragmentBinding;
        ConstraintLayout constraintLayout = vegetationFragmentBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        VegetationFragmentBinding vegetationFragmentBinding = this.binding;
        if (vegetationFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A single listener serves all three buttons; onClick tells them apart by view id.
        vegetationFragmentBinding.btnNext.setOnClickListener(this);
        vegetationFragmentBinding.btnNoVegetation.setOnClickListener(this);
        vegetationFragmentBinding.btnYesVegetation.setOnClickListener(this);
    }

    public final AddWaterSourceViewModel getViewModel() {
        // The first call creates or fetches the view model from the graph entry's store; later
        // calls return that same instance.
        return (AddWaterSourceViewModel) this.viewModel.getValue();
    }
}
