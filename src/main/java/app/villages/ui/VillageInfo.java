/*
 * Value holder for a village's name and download counts, with equals, hashCode and toString
 * covering all five fields.
 */
package app.villages.ui;

import app.campaign.ReportFormatter;

import app.util.StringBuilderUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VillageInfo {
    public final String name;
    public final int chunksCount;
    public final int waterSourcesImagesCount;
    public final int waterSourcesFailedDownloadImageCount;
    public final int totalWaterSourcesCount;

    public VillageInfo(String name, int chunksCount, int waterSourcesImagesCount, int waterSourcesFailedDownloadImageCount,
                       int totalWaterSourcesCount) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.chunksCount = chunksCount;
        this.waterSourcesImagesCount = waterSourcesImagesCount;
        this.waterSourcesFailedDownloadImageCount = waterSourcesFailedDownloadImageCount;
        this.totalWaterSourcesCount = totalWaterSourcesCount;
    }

    public int hashCode() {
        // Starts from name.hashCode() * 31 and passes it, together with chunksCount,
        // waterSourcesImagesCount and waterSourcesFailedDownloadImageCount and a factor of 31
        // each, through com.mapbox.maps.a_2.a, then adds Integer.hashCode(totalWaterSourcesCount).
        // Every field that equals compares takes part.
        return Integer.hashCode(this.totalWaterSourcesCount) + com.mapbox.maps.a_2.a(this.waterSourcesFailedDownloadImageCount, com.mapbox.maps.a_2.a(this.waterSourcesImagesCount, com.mapbox.maps.a_2.a(this.chunksCount, this.name.hashCode() * 31, 31), 31), 31);
    }

    public String toString() {
        String str = this.name;
        int i = this.chunksCount;
        int i2 = this.waterSourcesImagesCount;
        int i3 = this.waterSourcesFailedDownloadImageCount;
        int i4 = this.totalWaterSourcesCount;
        StringBuilder sb = new StringBuilder();
        sb.append("VillageInfoViewModel(name=");
        sb.append(str);
        sb.append(", chunksCount=");
        sb.append(i);
        sb.append(", waterSourcesImagesCount=");
        StringBuilderUtils.appendMixed(sb, i2, ", waterSourcesFailedDownloadImageCount=", i3, ", totalWaterSourcesCount=");
        // The output begins with "VillageInfoViewModel(name=", then the name and chunksCount. The
        // next values and their labels go through StringBuilderUtils.appendMixed, and
        // ReportFormatter.appendAndBuild receives the last value and the closing parenthesis and
        // returns the result.
        return ReportFormatter.appendAndBuild(sb, i4, ")");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types; fields are then compared in declaration order,
        // and the first mismatch returns false.
        if (!(obj instanceof VillageInfo)) {
            return false;
        }
        VillageInfo villageInfo = (VillageInfo) obj;
        if (!Intrinsics.areEqual(this.name, villageInfo.name)) {
            return false;
        }
        if (this.chunksCount != villageInfo.chunksCount) {
            return false;
        }
        if (this.waterSourcesImagesCount != villageInfo.waterSourcesImagesCount) {
            return false;
        }
        if (this.waterSourcesFailedDownloadImageCount != villageInfo.waterSourcesFailedDownloadImageCount) {
            return false;
        }
        if (this.totalWaterSourcesCount != villageInfo.totalWaterSourcesCount) {
            return false;
        }
        return true;
    }
}
