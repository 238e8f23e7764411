/*
 * Three approval states, each holding a fixed lowercase string returned by getValue; the nested
 * Companion has no members.
 */
package app.chunks;

public enum ApprovalStatus {
    NOT_APPROVED("not_approved"),
    APPROVED("approved"),
    INACCESSIBLE("inaccessible");

    private final String value;
    public static final Companion Companion = new Companion();

    ApprovalStatus(String value) {
        this.value = value;
    }
    
    public final String getValue() {
        return this.value;
    }

    public static final class Companion {

    }
}
