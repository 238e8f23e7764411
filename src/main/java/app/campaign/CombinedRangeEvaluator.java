/*
 * Ranks a water source by recent sampling, spraying and issues together, each judged against the
 * current clock with a strict less-than test. Without a recent issue, sampled and sprayed gives 5.
 * Sprayed only gives 4, sampled only gives 3, issue only gives 1, and nothing recent gives 2. When
 * all three are recent, an issue newer than both the sample and the spray gives 1, an issue newer
 * than the sample alone gives 4, and otherwise the result is 3.
 */
package app.campaign;

import app.campaign2.Campaign;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

public final class CombinedRangeEvaluator implements WaterSourceRanker {

    public final Campaign campaign;

    public CombinedRangeEvaluator(Campaign campaign) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaign , "campaign");
        this.campaign = campaign;
    }

    @Override
    public int rank(WaterSource waterSource) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime timestamp = waterSource.lastSampled;
        boolean sampledRecently = timestamp != null && Duration.between(timestamp, now).compareTo(this.campaign.samplePeriod) < 0;
        LocalDateTime timestamp2 = waterSource.lastSprayed;
        boolean sprayedRecently = timestamp2 != null && Duration.between(timestamp2, now).compareTo(this.campaign.sprayPeriod) < 0;
        boolean issueRecently = false;
        LocalDateTime timestamp3 = waterSource.lastIssue;
        if (timestamp3 != null) {
            Duration sinceIssue = Duration.between(timestamp3, now);
            Duration samplePeriod = this.campaign.samplePeriod;
            Duration sprayPeriod = this.campaign.sprayPeriod;
            // an issue counts as recent within the longer of the two campaign periods
            Duration longerPeriod = samplePeriod.compareTo(sprayPeriod) < 0 ? sprayPeriod : samplePeriod;
            if (sinceIssue.compareTo(longerPeriod) < 0) {
                issueRecently = true;
            }
        }
        // lastSampled and lastSprayed are non-null here because both recent flags require them, so
        // the isAfter calls never receive null.
        if (sampledRecently && sprayedRecently && issueRecently) {
            LocalDateTime timestamp4 = waterSource.lastIssue;
            kotlin.jvm.internal.Intrinsics.checkNotNull(timestamp4);
            if (timestamp4.isAfter(waterSource.lastSampled) && waterSource.lastIssue.isAfter(waterSource.lastSprayed)) {
                return 1;
            }
        }
        // Example: sampled 3 days ago, issue 2 days ago and sprayed 1 day ago, all inside their
        // periods. The issue is newer than the sample but not the spray, so the result is 4.
        if (sampledRecently && sprayedRecently && issueRecently) {
            LocalDateTime timestamp5 = waterSource.lastIssue;
            kotlin.jvm.internal.Intrinsics.checkNotNull(timestamp5);
            if (timestamp5.isAfter(waterSource.lastSampled)) {
                return 4;
            }
        }
        // Sampled but not sprayed passes both inner tests and reaches 3, as does the all-recent
        // case where the issue is no newer than the sample.
        if (!sampledRecently || !sprayedRecently || !issueRecently) {
            if (sampledRecently && sprayedRecently) {
                return 5;
            }
            if (!sampledRecently) {
                if (sprayedRecently) {
                    return 4;
                }
                if (issueRecently) {
                    return 1;
                }
                return 2;
            }
        }
        return 3;
    }
}
