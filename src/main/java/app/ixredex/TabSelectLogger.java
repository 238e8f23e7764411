/*
 * Records a TAB_SELECT event each time a tab is selected. The other two listener methods do
 * nothing.
 */
package app.ixredex;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectLogger implements TabLayout.c_2 {
    public final String tabName;

    public TabSelectLogger(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        // The label is the stored name, the tab's simple class name, and one more than tab.d, so a
        // d of 0 gives #1.
        com.instabug.library.visualusersteps.c_2.m().k("TAB_SELECT", this.tabName + " - " + tab.getClass().getSimpleName() + " #" + (tab.d + 1), TabLayout.g_2.class.getName());
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
    }
}
