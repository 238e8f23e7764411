package app.data.watersource

/** A water source with the actions recorded on it (WaterSourceActions rows by waterSourceId). */
data class WaterSourceWithActions(
    @JvmField val waterSource: WaterSourceEntity,
    @JvmField val actions: List<WaterSourceReport>
)
