/*
 * Lists the reasons a water source can be reported with, and maps each one-to-one to and from the
 * same-named constant of al.WaterSourceIssue. toReason converts outward and Companion.fromReason
 * converts back, so a round trip returns the starting constant.
 */
package app.campaign;

import kotlin.NoWhenBranchMatchedException;

public enum WaterSourceIssue {
    NOT_FOUND,
    NO_WATER,
    NO_ACCESS,
    NOT_PERMITTED,
    OTHER;

    public static final Companion Companion = new Companion();

    /**
     * Each of the five constants has its own case; the default branch is reached only by a
     * constant with no case, and it throws NoWhenBranchMatchedException.
     */
    public final al.WaterSourceIssue toReason() {
        al.WaterSourceIssue reason;
        switch (this) {
            case NOT_FOUND:
                reason = al.WaterSourceIssue.NOT_FOUND;
                break;
            case NO_WATER:
                reason = al.WaterSourceIssue.NO_WATER;
                break;
            case NO_ACCESS:
                reason = al.WaterSourceIssue.NO_ACCESS;
                break;
            case OTHER:
                reason = al.WaterSourceIssue.OTHER;
                break;
            case NOT_PERMITTED:
                reason = al.WaterSourceIssue.NOT_PERMITTED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return reason;
    }

    public static final class Companion {
        /**
         * Unlike WaterSourceSize.Companion.fromSize, this has no null guard, so a null reason
         * throws NullPointerException at the switch.
         */
        public final WaterSourceIssue fromReason(al.WaterSourceIssue reason) {
            WaterSourceIssue issue;
            switch (reason) {
                case NOT_FOUND:
                    issue = WaterSourceIssue.NOT_FOUND;
                    break;
                case NO_WATER:
                    issue = WaterSourceIssue.NO_WATER;
                    break;
                case NO_ACCESS:
                    issue = WaterSourceIssue.NO_ACCESS;
                    break;
                case OTHER:
                    issue = WaterSourceIssue.OTHER;
                    break;
                case NOT_PERMITTED:
                    issue = WaterSourceIssue.NOT_PERMITTED;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return issue;
        }
    }
}
