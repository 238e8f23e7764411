/*
 * Lets the user pick a water-source type from a two-column grid and then go on to the next step.
 * At construction it builds one item for each WaterSourceType except REMOVED, each with a label
 * and an icon resource. onViewCreated sets up the grid, wires the adapter's selection listener and
 * the next button, then either highlights the type already stored in the shared
 * AddWaterSourceViewModel or shows the list as built. A pick writes the type to the view model and
 * submits a copied list with that item marked. Next reads the collected fields and navigates, and
 * onCreateView must set binding before any of this runs.
 */
package com.brirador.app.screen.add_water_source.type;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.mapbox.geojson.Point;
import com.brirador.app.R;
import com.brirador.app.repo.water_source.WaterSourceType;
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import app.util.CursorUtil;

import app.databinding.TypeFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.args.ActionSourceTypeToWaterSourceShaded;
import app.navigation.args.BaseHiltFragment;
import app.navigation.args.WaterSourceTypeAdapter;
import app.navigation.args.WaterSourceTypeItem;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.brirador.app.screen.add_water_source.vegetation.NavGraphLookup;
import com.brirador.app.screen.add_water_source.vegetation.ViewModelFactoryLookup;
import com.brirador.app.screen.add_water_source.vegetation.ViewModelStoreLookup;

public final class WaterSourceTypeFragment extends BaseHiltFragment implements View.OnClickListener {
   public static final int DEFAULT_INDEX = 0;
   public TypeFragmentBinding binding;
   /**
    * The view model is created on the first getValue and scoped to the add_water_source_nav_graph
    * back-stack entry, so other screens sharing that entry see the same instance.
    */
   public final ViewModelLazy viewModelLazy;
   public final WaterSourceTypeAdapter adapter;
   /**
    * Built once in the initializer and not modified afterwards. Selection is shown on fresh
    * copies, so these items are never marked selected.
    */
   public final ArrayList<WaterSourceTypeItem> items;

   {
      // The view model is shared across the add-water-source navigation graph
      Lazy backStackEntry$delegate = LazyKt.lazy(new NavGraphLookup(this));
      // A single lazy entry backs both the store and the factory lookups, so both resolve to the
      // same back-stack entry.
      ViewModelStoreLookup storeProvider = new ViewModelStoreLookup(backStackEntry$delegate);
      this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddWaterSourceViewModel.class), storeProvider, this::getDefaultViewModelCreationExtras, new ViewModelFactoryLookup(this, backStackEntry$delegate));
      this.adapter = new WaterSourceTypeAdapter();

      // values() returns the constants in declaration order, and that order becomes the grid
      // order.
      WaterSourceType[] types = WaterSourceType.values();
      ArrayList<WaterSourceType> selectableTypes = new ArrayList<>();
      for (WaterSourceType type : types) {
         // REMOVED is filtered out here, so the loop below never reaches its throwing label case.
         if (type != WaterSourceType.REMOVED) {
            selectableTypes.add(type);
         }
      }

      // The capacity matches the filtered count, since each selectable type yields exactly one
      // item.
      ArrayList<WaterSourceTypeItem> typeItems = new ArrayList<>(selectableTypes.size());
      for (WaterSourceType type : selectableTypes) {
         int labelRes;
         // Each remaining type maps to a string resource. A constant with no case here falls to
         // default and throws NoWhenBranchMatchedException while the fragment is being
         // constructed.
         switch(type) {
         case SWAMP:
            labelRes = R.string.swamp;
            break;
         case CONSTRUCTION:
            labelRes = R.string.construction;
            break;
         case CHANNEL:
            labelRes = R.string.channel;
            break;
         case FRINGE:
            labelRes = R.string.fringe;
            break;
         case TRACKS:
            labelRes = R.string.tracks;
            break;
         case AGRICULTURE:
            labelRes = R.string.agriculture;
            break;
         case POND:
            labelRes = R.string.pond;
            break;
         case PUDDLE:
            labelRes = R.string.puddle;
            break;
         case FOOTPRINT:
            labelRes = R.string.footprint;
            break;
         case RICE:
            labelRes = R.string.rice;
            break;
         case POOL:
            labelRes = R.string.pool;
            break;
         case OTHER:
            labelRes = R.string.other;
            break;
         case REMOVED:
            // Kept for completeness; the filter above ensures REMOVED never gets here.
            throw new IllegalStateException("This water source type can't be selected".toString());
         default:
            throw new NoWhenBranchMatchedException();
         }

         int iconRes;
         switch(type) {
         case SWAMP:
            iconRes = R.drawable.icon_type_swamp;
            break;
         case CONSTRUCTION:
            iconRes = R.drawable.icon_type_construction;
            break;
         case CHANNEL:
            iconRes = R.drawable.icon_type_water_channel;
            break;
         case FRINGE:
            iconRes = R.drawable.icon_type_stream;
            break;
         case TRACKS:
            iconRes = R.drawable.icon_type_tires;
            break;
         case AGRICULTURE:
            iconRes = R.drawable.icon_type_agriculture;
            break;
         case POND:
            iconRes = R.drawable.icon_type_pond;
            break;
         case PUDDLE:
            iconRes = R.drawable.icon_type_puddle;
            break;
         case FOOTPRINT:
            iconRes = R.drawable.icon_type_human_shoes_footprints;
            break;
         case RICE:
            iconRes = R.drawable.icon_type_rice;
            break;
         case POOL:
            iconRes = R.drawable.icon_type_swimming_pool;
            break;
         case OTHER:
         case REMOVED:
            // OTHER gets 0 instead of a drawable id. REMOVED shares this case but is never
            // reached.
            iconRes = 0;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         // Each item pairs the label, the icon and the enum constant, and that constant is what
         // selection compares and stores.
         typeItems.add(new WaterSourceTypeItem(labelRes, iconRes, type));
      }

      this.items = typeItems;
   }

   /**
    * Scans the items for the first one whose type equals the view model's waterSourceType. On a
    * match it enables next, optionally scrolls to that item, submits a list with only that item
    * selected, and returns true. If the stored type is null, nothing matches, so nothing changes
    * and the method returns false.
    */
   public final boolean selectCurrentType(boolean scroll) {
      int size = this.items.size();

      for(int i = 0; i < size; ++i) {
         // Enum constants are singletons, so comparing with == is an exact type match.
         if (this.items.get(i).waterSourceType == this.getViewModel().waterSourceType) {
            TypeFragmentBinding binding = this.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            binding.btnNext.setEnabled(true);
            // onViewCreated passes true to bring a restored choice into view. A tap passes false,
            // so the grid is not scrolled.
            if (scroll) {
               TypeFragmentBinding scrollBinding = this.binding;
               if (scrollBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               scrollBinding.recyclerView.scrollToPosition(i);
            }

            // Copy the items so the adapter sees a new list with only the current type selected
            List<WaterSourceTypeItem> currentItems = new ArrayList<>(this.items);
            // Each copy comes from the constructor rather than being cloned, so selected is not
            // carried over from the source item. For example, a match at i = 3 sets selected only
            // on copies[3].
            ArrayList<WaterSourceTypeItem> copies = new ArrayList<>(currentItems.size());
            for (WaterSourceTypeItem item : currentItems) {
               copies.add(new WaterSourceTypeItem(item.labelRes, item.iconRes, item.waterSourceType));
            }

            copies.get(i).selected = true;
            this.adapter.submitList(copies);
            return true;
         }
      }

      // No item matched, so the adapter and the next button are left unchanged.
      return false;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // A LinearSnapHelper is attached so that a fling settles on an item.
      SnapHelper snapHelper = new LinearSnapHelper();
      TypeFragmentBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      snapHelper.attachToRecyclerView(binding.recyclerView);
      // The grid has two columns.
      GridLayoutManager manager = new GridLayoutManager(this.getContext(), 2);
      binding.recyclerView.setLayoutManager(manager);
      binding.recyclerView.setAdapter(this.adapter);
      // 1 and 0 are DividerItemDecoration.VERTICAL and HORIZONTAL, so the two decorations draw
      // dividers along both axes.
      binding.recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), 1));
      binding.recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), 0));
      WaterSourceTypeAdapter typeAdapter = this.adapter;
      // The listener is set before any list is submitted, so a tap can arrive only after it is
      // wired.
      typeAdapter.listener = new WaterSourceTypeAdapter.OnTypeSelectedListener() {
         @Override
         public final void onTypeSelected(WaterSourceTypeItem item) {
            WaterSourceTypeFragment fragment = WaterSourceTypeFragment.this;
            AddWaterSourceViewModel viewModel = fragment.getViewModel();
            // The type goes into the field, which next and selectCurrentType read, and is also
            // written to handle under the key waterSourceType.
            WaterSourceType waterSourceType = viewModel.waterSourceType = item.waterSourceType;
            viewModel.handle.set("waterSourceType", waterSourceType);
            // false avoids scrolling on a tap. Next is then enabled anyway, whether or not a match
            // was found.
            WaterSourceTypeFragment.this.selectCurrentType(false);
            binding.btnNext.setEnabled(true);
         }
      };
      binding.btnNext.setOnClickListener(this);
      // If the view model already holds a type, it is shown as selected and scrolled into view.
      // Otherwise the plain items are submitted.
      if (this.selectCurrentType(true)) {
         return;
      }

      this.adapter.submitList(this.items);
   }

   @Override
   public final void onClick(View view) {
      Integer id;
      if (view != null) {
         id = view.getId();
      } else {
         id = null;
      }
      // Only the next button is handled; null views and other ids are ignored.
      if (id != null && id.intValue() == R.id.btn_next) {
         long villageId = this.getViewModel().villageId;
         WorkTypeViewLayer workType = this.getViewModel().workType;
         Point latLong = this.getViewModel().latLong;
         Uri imageUri = this.getViewModel().imageUri;
         // imageUri must already be set, and a null here throws NullPointerException before
         // navigation.
         Intrinsics.checkNotNull(imageUri);
         WaterSourceType waterSourceType = this.getViewModel().waterSourceType;
         // waterSourceType is set only by tapping an item or by an earlier visit, so pressing next
         // without a stored type throws here.
         Intrinsics.checkNotNull(waterSourceType);
         long taskId = this.getViewModel().taskId;
         // workType and latLong are checked too, and a null in either throws.
         Intrinsics.checkNotNullParameter(workType, "workType");
         Intrinsics.checkNotNullParameter(latLong, "latLong");
         // Unlike the temporary screen's action, this one carries no shaded or temporary flags,
         // only the fields gathered up to the type choice.
         ActionSourceTypeToWaterSourceShaded directions = new ActionSourceTypeToWaterSourceShaded(villageId, workType, latLong, imageUri, waterSourceType, taskId);
         CursorUtil.findNavController(this).navigate(directions);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = TypeFragmentBinding.inflate(inflater, container);
      ConstraintLayout root = this.binding.rootLayout;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   /**
    * Returns the single instance ViewModelLazy creates on first access, shared through the
    * nav-graph back-stack entry.
    */
   public final AddWaterSourceViewModel getViewModel() {
      return (AddWaterSourceViewModel) this.viewModelLazy.getValue();
   }
}
