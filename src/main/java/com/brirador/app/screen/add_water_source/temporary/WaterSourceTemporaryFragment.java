/*
 * Asks whether a water source is temporary and carries the answer forward in the add-water-source
 * flow. The two choice buttons and the next button all report to onClick. A choice marks its
 * button selected, clears the other one, stores the answer in the shared AddWaterSourceViewModel
 * and enables next. Next reads every field collected so far from that view model and navigates
 * with them as arguments. The view model is scoped to the add_water_source_nav_graph back-stack
 * entry, so values stored by other screens using that entry are visible here.
 */
package com.brirador.app.screen.add_water_source.temporary;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import com.mapbox.geojson.Point;
import com.brirador.app.R;
import com.brirador.app.repo.water_source.WaterSourceType;
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import app.util.CursorUtil;

import app.databinding.TemporaryFragmentBinding;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import nm.ActionWaterSourceTemporaryToWaterSourceShaded;
import app.navigation.args.BaseHiltFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.brirador.app.screen.add_water_source.vegetation.NavGraphLookup;
import com.brirador.app.screen.add_water_source.vegetation.ViewModelFactoryLookup;
import com.brirador.app.screen.add_water_source.vegetation.ViewModelStoreLookup;

public final class WaterSourceTemporaryFragment extends BaseHiltFragment implements View.OnClickListener {
    public TemporaryFragmentBinding binding;
    /**
     * ViewModelLazy creates the view model on the first getValue and returns the same instance
     * afterwards.
     */
    public final ViewModelLazy viewModelLazy;

    {
        // The view model is shared across the add-water-source navigation graph
        Lazy backStackEntry$delegate = LazyKt.lazy(new NavGraphLookup(this));
        // One lazy entry feeds both the store and the factory lookups, so both resolve to the same
        // back-stack entry and it is looked up once.
        ViewModelStoreLookup storeProvider = new ViewModelStoreLookup(backStackEntry$delegate);
        // Creation extras come from the fragment's defaults, and the view model class is passed as
        // its Kotlin class.
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddWaterSourceViewModel.class), storeProvider, this::getDefaultViewModelCreationExtras, new ViewModelFactoryLookup(this, backStackEntry$delegate));
    }

    public final AddWaterSourceViewModel getViewModel() {
        return (AddWaterSourceViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // binding is set in onCreateView. If it is still null here,
        // throwUninitializedPropertyAccessException throws UninitializedPropertyAccessException,
        // and the throw null after it is never reached.
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ((Button) this.binding.btnNotTemporary).setOnClickListener((View.OnClickListener) this);
            // The fragment is the listener for all three buttons, so onClick tells them apart by
            // view id.
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                ((Button) this.binding.btnYesTemporary).setOnClickListener((View.OnClickListener) this);
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ((Button) this.binding.btnNext).setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        // Ids are tested in order: next first, then not_temporary, then yes_temporary. Any other
        // id does nothing.
        if (id == null || id.intValue() != R.id.btn_next) {
            if (id == null || id.intValue() != R.id.not_temporary) {
                if (id != null && id.intValue() == R.id.yes_temporary) {
                    if (this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((Button) this.binding.btnYesTemporary).setSelected(true);
                    if (this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((Button) this.binding.btnNotTemporary).setSelected(false);
                    AddWaterSourceViewModel viewModel = this.getViewModel();
                    // The answer is kept in the field, which the next branch reads, and is also
                    // written to handle under the key isTemporary.
                    Boolean isTemporary = viewModel.isTemporary = Boolean.TRUE;
                    viewModel.handle.set("isTemporary", isTemporary);
                    if (this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((Button) this.binding.btnNext).setEnabled(true);
                }
            } else {
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((Button) this.binding.btnNotTemporary).setSelected(true);
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((Button) this.binding.btnYesTemporary).setSelected(false);
                // This mirrors the yes branch with FALSE: the same field, the same handle key, and
                // next enabled the same way.
                AddWaterSourceViewModel viewModel = this.getViewModel();
                Boolean isTemporary = viewModel.isTemporary = Boolean.FALSE;
                viewModel.handle.set("isTemporary", isTemporary);
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((Button) this.binding.btnNext).setEnabled(true);
            }
        } else {
            // Next collects the whole answer set from the shared view model, including values this
            // fragment never sets.
            long villageId = this.getViewModel().villageId;
            WorkTypeViewLayer workType = this.getViewModel().workType;
            Point latLong = this.getViewModel().latLong;
            Uri imageUri = this.getViewModel().imageUri;
            // checkNotNull throws NullPointerException when imageUri is null, so navigation does
            // not happen without an image.
            Intrinsics.checkNotNull(imageUri);
            WaterSourceType waterSourceType = this.getViewModel().waterSourceType;
            Intrinsics.checkNotNull(waterSourceType);
            Boolean isShaded = this.getViewModel().isShaded;
            // isShaded is not set anywhere in this fragment, so it must already hold a value when
            // next is pressed, or this throws.
            Intrinsics.checkNotNull(isShaded);
            boolean shaded = isShaded;
            Boolean isTemporary = this.getViewModel().isTemporary;
            // In this fragment, isTemporary is set only by the two choice buttons. If it is still
            // null when next is pressed, this throws.
            Intrinsics.checkNotNull(isTemporary);
            boolean temporary = isTemporary;
            long taskId = this.getViewModel().taskId;
            // workType and latLong are checked as well, and a null in either throws before the
            // directions are built.
            Intrinsics.checkNotNullParameter(workType, "workType");
            Intrinsics.checkNotNullParameter(latLong, "latLong");
            // The boxed isShaded and isTemporary are passed as the plain booleans unboxed above.
            ActionWaterSourceTemporaryToWaterSourceShaded directions = new ActionWaterSourceTemporaryToWaterSourceShaded(villageId, workType, latLong, imageUri, waterSourceType, shaded, temporary, taskId);
            CursorUtil.findNavController(this).navigate(directions);
        }

    }

    /**
     * This must run before onViewCreated, because the binding checks there throw while binding is
     * null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = TemporaryFragmentBinding.inflate(inflater, container);
        ConstraintLayout root = this.binding.getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

}
