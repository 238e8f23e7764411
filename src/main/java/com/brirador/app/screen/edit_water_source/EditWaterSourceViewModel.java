/*
 * Holds the repositories and user store used to edit a water source, plus the item being edited.
 * That item starts unset and must be given through setWaterSource before getWaterSource is read.
 */
package com.brirador.app.screen.edit_water_source;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.campaign.WaterSourceRepository;
import app.user.UserStore;
import com.brirador.app.screen.water_sources.model.WaterSourceItem;

import kotlin.jvm.internal.Intrinsics;

import work.repository.WorkRepository;

public final class EditWaterSourceViewModel extends AndroidViewModel {
    /**
     * Null until setWaterSource runs; read it through getWaterSource.
     */
    public WaterSourceItem waterSource;
    public final UserStore prefs;
    public final WaterSourceRepository waterSourceRepo;
    public final WorkRepository workRepo;

    public EditWaterSourceViewModel(Application application, UserStore prefs, WaterSourceRepository waterSourceRepo, WorkRepository workRepo) {
        super(application);
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(waterSourceRepo, "waterSourceRepo");
        Intrinsics.checkNotNullParameter(workRepo, "workRepo");
        this.prefs = prefs;
        this.waterSourceRepo = waterSourceRepo;
        this.workRepo = workRepo;
    }

    public final WaterSourceItem getWaterSource() {
        WaterSourceItem waterSourceItem = this.waterSource;
        if (waterSourceItem != null) {
            return waterSourceItem;
        }
        // Reading before any set throws an uninitialized-property exception naming waterSource,
        // instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("waterSource");
        throw null;
    }

    public final void setWaterSource(WaterSourceItem waterSourceItem) {
        // A null item is rejected, so once the field is set it never goes back to null.
        Intrinsics.checkNotNullParameter(waterSourceItem, "<set-?>");
        this.waterSource = waterSourceItem;
    }
}
