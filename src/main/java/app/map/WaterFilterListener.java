/*
 * Callback contract for showing or hiding layers by id and for setting, clearing or resetting
 * filters.
 */
package app.map;

import java.util.List;

public interface WaterFilterListener {
    void clearFilters();

    void hideLayers(String... strArr);

    void resetFilters();

    void setFilterFlags(Boolean bool, Boolean bool2);

    void setFilterSources(List<String> list, List<String> list2);

    void showLayers(String... strArr);
}
