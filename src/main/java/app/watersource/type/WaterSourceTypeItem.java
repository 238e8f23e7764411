/*
 * Row model for one water source type button. It holds the title and icon resource ids, the
 * non-null domain type, and a mutable selected flag that starts false. An iconRes of 0 makes the
 * adapter show no icon.
 */
package app.watersource.type;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brirador.app.repo.water_source.WaterSourceType;

import kotlin.jvm.internal.Intrinsics;

public final class WaterSourceTypeItem {
    public final int iconRes;
    public boolean selected;
    public final int titleRes;
    public final WaterSourceType waterSourceType;

    public WaterSourceTypeItem(@StringRes int titleRes, @DrawableRes int iconRes, WaterSourceType waterSourceType) {
        Intrinsics.checkNotNullParameter(waterSourceType, "waterSourceType");
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.waterSourceType = waterSourceType;
        this.selected = false;
    }
}
