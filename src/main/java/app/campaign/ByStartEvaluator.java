package app.campaign;

import app.campaign2.Campaign;
import wq.b_2;
import org.threeten.bp.LocalDateTime;

public final class ByStartEvaluator implements WaterSourceRanker {

    public final Campaign campaign;

    public ByStartEvaluator(Campaign campaign) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaign , "campaign");
        this.campaign = campaign;
    }

    @Override
    public int rank(WaterSource waterSource) {
        LocalDateTime now = LocalDateTime.S();
        LocalDateTime timestamp = waterSource.lastSprayed;
        boolean issueRecently = false;
        boolean sprayedRecently = timestamp != null && b_2.e(timestamp, now).compareTo(this.campaign.sprayPeriod) < 0;
        LocalDateTime timestamp2 = waterSource.lastIssue;
        if (timestamp2 != null && b_2.e(timestamp2, now).compareTo(this.campaign.sprayPeriod) < 0) {
            issueRecently = true;
        }
        // When both are recent, passing the O test of lastIssue against lastSprayed gives 1.
        // Otherwise a recent spray gives 4 below.
        if (sprayedRecently && issueRecently) {
            LocalDateTime timestamp3 = waterSource.lastIssue;
            n8.Intrinsics.p(timestamp3);
            if (timestamp3.O(waterSource.lastSprayed)) {
                return 1;
            }
        }
        // This condition reduces to sprayedRecently.
        if ((sprayedRecently && issueRecently) || sprayedRecently) {
            return 4;
        }
        // Nothing recent gives 2, and a recent issue alone gives 1.
        return !issueRecently ? 2 : 1;
    }
}
