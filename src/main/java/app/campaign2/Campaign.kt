package app.campaign2

import org.threeten.bp.Duration
import work.WorkKind

/** The campaign the team works in, as the screens and repositories use it. */
data class Campaign(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val samplePeriod: Duration,
    @JvmField val sprayPeriod: Duration,
    @JvmField val nearRadius: Int,
    @JvmField val farRadius: Int,
    @JvmField val workTypes: List<WorkKind>,
    @JvmField val maxZoom: Byte,
    @JvmField val tinyCount: Int,
    @JvmField val smallCount: Int,
    @JvmField val mediumCount: Int,
    @JvmField val largeCount: Int
)
