package app.campaign;

import app.campaign2.Campaign;
import wq.b_2;
import org.threeten.bp.LocalDateTime;

public final class CombinedRangeEvaluator implements WaterSourceRanker {

    public final Campaign campaign;

    public CombinedRangeEvaluator(Campaign campaign) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaign , "campaign");
        this.campaign = campaign;
    }

    @Override
    public int rank(WaterSource waterSource) {
        LocalDateTime now = LocalDateTime.S();
        LocalDateTime timestamp = waterSource.lastSampled;
        boolean sampledRecently = timestamp != null && b_2.e(timestamp, now).compareTo(this.campaign.samplePeriod) < 0;
        LocalDateTime timestamp2 = waterSource.lastSprayed;
        boolean sprayedRecently = timestamp2 != null && b_2.e(timestamp2, now).compareTo(this.campaign.sprayPeriod) < 0;
        boolean issueRecently = false;
        LocalDateTime timestamp3 = waterSource.lastIssue;
        if (timestamp3 != null) {
            b_2 sinceIssue = b_2.e(timestamp3, now);
            b_2 samplePeriod = this.campaign.samplePeriod;
            b_2 sprayPeriod = this.campaign.sprayPeriod;
            // an issue counts as recent within the longer of the two campaign periods
            b_2 longerPeriod = samplePeriod.compareTo(sprayPeriod) < 0 ? sprayPeriod : samplePeriod;
            // Example: with samplePeriod 7 and sprayPeriod 30, an issue 20 units old is recent.
            // Equal periods pick samplePeriod, with the same result.
            if (sinceIssue.compareTo(longerPeriod) < 0) {
                issueRecently = true;
            }
        }
        if (sampledRecently && sprayedRecently && issueRecently) {
            LocalDateTime timestamp4 = waterSource.lastIssue;
            n8.Intrinsics.p(timestamp4);
            if (timestamp4.O(waterSource.lastSampled) && waterSource.lastIssue.O(waterSource.lastSprayed)) {
                return 1;
            }
        }
        // Reached when lastIssue failed O against lastSprayed. It still gives 4 if it passes
        // against lastSampled.
        if (sampledRecently && sprayedRecently && issueRecently) {
            LocalDateTime timestamp5 = waterSource.lastIssue;
            n8.Intrinsics.p(timestamp5);
            if (timestamp5.O(waterSource.lastSampled)) {
                return 4;
            }
        }
        // Result 3 is reached in two ways: all three recent with the issue failing O against
        // lastSampled, or sampled without spray.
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
