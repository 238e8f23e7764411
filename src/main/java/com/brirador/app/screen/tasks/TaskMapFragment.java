/*
 * Configures the shared task map so that map clicks are handled and style clicks are not; both
 * answers stay fixed for the fragment's lifetime.
 */
package com.brirador.app.screen.tasks;

import app.tasks.ui.BaseTaskMapFragment;

public final class TaskMapFragment extends BaseTaskMapFragment {
    public final boolean enabled;

    public TaskMapFragment() {
        this.enabled = true;
    }

    @Override // app.tasks.ui.BaseTaskMapFragment
    public final boolean isMapClickEnabled() {
        return this.enabled;
    }

    @Override // app.tasks.ui.BaseTaskMapFragment
    public final boolean isStyleClickEnabled() {
        return false;
    }
}
