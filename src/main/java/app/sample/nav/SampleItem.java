/*
 * An immutable record of one dip's counts: early and late Anopheles larvae, early and late Culex
 * larvae, and pupae. It has value-based equals, hashCode and toString, so two items with the same
 * five counts are equal.
 */
package app.sample.nav;

public final class SampleItem {
    public final int anapEarlyCount;
    public final int anapLateCount;
    public final int culexEarlyCount;
    public final int culexLateCount;
    public final int pupaeCount;

    public SampleItem(int anapEarlyCount, int anapLateCount, int culexEarlyCount, int culexLateCount, int pupaeCount) {
        this.anapEarlyCount = anapEarlyCount;
        this.anapLateCount = anapLateCount;
        this.culexEarlyCount = culexEarlyCount;
        this.culexLateCount = culexLateCount;
        this.pupaeCount = pupaeCount;
    }

    /**
     * Compares the five counts in field order and returns false at the first one that differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SampleItem)) {
            return false;
        }
        SampleItem sampleItem = (SampleItem) obj;
        if (this.anapEarlyCount != sampleItem.anapEarlyCount) {
            return false;
        }
        if (this.anapLateCount != sampleItem.anapLateCount) {
            return false;
        }
        if (this.culexEarlyCount != sampleItem.culexEarlyCount) {
            return false;
        }
        if (this.culexLateCount != sampleItem.culexLateCount) {
            return false;
        }
        return this.pupaeCount == sampleItem.pupaeCount;
    }

    @Override
    public int hashCode() {
        // The counts are nested in field order, with anapEarlyCount innermost, using 31 as the
        // factor at each step. pupaeCount's hash is added outside the chain.
        return Integer.hashCode(this.pupaeCount) + com.mapbox.maps.a_2.a(this.culexLateCount, com.mapbox.maps.a_2.a(this.culexEarlyCount, com.mapbox.maps.a_2.a(this.anapLateCount, Integer.hashCode(this.anapEarlyCount) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        int anapEarlyCount = this.anapEarlyCount;
        int anapLateCount = this.anapLateCount;
        int culexEarlyCount = this.culexEarlyCount;
        int culexLateCount = this.culexLateCount;
        int pupaeCount = this.pupaeCount;
        // The labels are snake_case and differ from the camelCase field names. Anything that
        // parses this text must use the snake_case form.
        return "SampleItem(anap_early_count=" + anapEarlyCount + ", anap_late_count=" + anapLateCount + ", culex_early_count=" + culexEarlyCount + ", culex_late_count=" + culexLateCount + ", pupae_count=" + pupaeCount + ")";
    }
}
