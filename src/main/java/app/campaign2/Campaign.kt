package app.campaign2

import org.threeten.bp.Duration
import work.WorkKind

/** The campaign the team works in, as the screens and repositories use it. */
data class Campaign(
    val id: Long,
    val name: String,
    val samplePeriod: Duration,
    val sprayPeriod: Duration,
    val nearRadius: Int,
    val farRadius: Int,
    val workTypes: List<WorkKind>,
    val maxZoom: Byte,
    val tinyCount: Int,
    val smallCount: Int,
    val mediumCount: Int,
    val largeCount: Int
)
