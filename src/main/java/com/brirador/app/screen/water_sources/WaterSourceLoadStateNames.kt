package com.brirador.app.screen.water_sources

import app.task.Task
import app.watersource.ui.WaterSourceAdapter
import app.watersource.ui.WaterSourceLoadState
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import com.mapbox.geojson.Point

/** The names WaterSourcesFragment reads the list state by. */
val WaterSourceListViewModel.loadStatus get() = uiStateFlow

/** The user's last location; null until the first fix. */
val WaterSourceLoadState.Success.lastLocation: Point? get() = location

/** The task whose water sources are listed. */
val WaterSourceLoadState.Success.type: Task get() = task

val WaterSourceLoadState.Success.items: List<WaterSourceItem> get() = waterSources

/** The task the rows are bound for; set before submitting a list. */
var WaterSourceAdapter.type: Task
    get() = task
    set(value) {
        task = value
    }
