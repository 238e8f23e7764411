/*
 * Builds the Campaign model from a stored row by position. Millisecond expirations become
 * Durations, radiusCore and radiusBelt become the near and far radii, and the small to huge dip
 * counts fill tiny to large.
 */
package app.campaign2

import app.campaign3.CampaignEntity
import org.threeten.bp.Duration

/** Maps the stored campaign row to the Campaign model. */
object CampaignMapper {
    @JvmStatic
    fun map(entity: CampaignEntity): Campaign = Campaign(
        entity.id,
        entity.name,
        Duration.ofMillis(entity.sampleExpirationMillis),
        Duration.ofMillis(entity.sprayExpirationMillis),
        entity.radiusCore,
        entity.radiusBelt,
        entity.workType,
        entity.maxZoom,
        entity.smallDipCount,
        entity.mediumDipCount,
        entity.largeDipCount,
        entity.hugeDipCount
    )
}
