/*
 * Row model for one water source type: fixed label and icon resources plus the domain type, with a
 * selected flag that starts false and can be changed in place.
 */
package app.navigation.args;

import com.brirador.app.repo.water_source.WaterSourceType;

public final class WaterSourceTypeItem {
    public final int labelRes;
    public boolean selected;
    public final int iconRes;
    public final WaterSourceType waterSourceType;

    public WaterSourceTypeItem(int labelRes, int iconRes, WaterSourceType waterSourceType) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.waterSourceType = waterSourceType;
        this.selected = false;
    }
}
