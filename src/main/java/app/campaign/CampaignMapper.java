/*
 * Converts stored water-source entities into WaterSource values and gives two status codes based
 * on the time since the last sample or spray. The status helpers read the current clock on each
 * call and compare whole milliseconds with less-or-equal, so an elapsed time equal to the period
 * still counts as inside it, unlike the strict comparisons in the rankers. toEntity is a plain
 * field-by-field mapping that converts the location, type, size, issue, download and upload fields
 * on the way.
 */
package app.campaign;

import app.campaign2.Campaign;
import app.data.watersource.UploadState;
import app.data.watersource.WaterSourceEntity;
import com.brirador.app.repo.water_source.WaterSourceType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import location2.LatLongLocation;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

public final class CampaignMapper {

    /** 4 when the source was sampled within the campaign's sample period, otherwise 2. */
    public static final int sampleStatus(Campaign campaign, WaterSourceEntity waterSourceEntity) {
        LocalDateTime timestamp = LocalDateTime.now();
        LocalDateTime timestamp2 = waterSourceEntity.lastSampledOn;
        // Example: with a 7-day samplePeriod, a sample exactly 7 days ago still gives 4, and a
        // null lastSampledOn gives 2.
        return timestamp2 != null && Duration.between(timestamp2, timestamp).toMillis() <= campaign.samplePeriod.toMillis() ? 4 : 2;
    }

    /** 4 when the source was sprayed within the campaign's spray period, otherwise 2. */
    public static final int sprayStatus(Campaign campaign, WaterSourceEntity waterSourceEntity) {
        LocalDateTime timestamp = LocalDateTime.now();
        LocalDateTime timestamp2 = waterSourceEntity.lastSprayedOn;

        return timestamp2 != null && Duration.between(timestamp2, timestamp).toMillis() <= campaign.sprayPeriod.toMillis() ? 4 : 2;
    }

    /**
     * Nullable inputs stay null rather than failing. center becomes a LatLongLocation only when it
     * is present, and polygon is rebuilt point by point in its original order, so every point in
     * the list must be non-null.
     */
    public static final WaterSource toEntity(WaterSourceEntity waterSourceEntity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(waterSourceEntity , "<this>");
        geo.GeoPoint geoPoint = waterSourceEntity.center;
        LatLongLocation latLongLocation = geoPoint == null ? null : new LatLongLocation(geoPoint.latitude, geoPoint.longitude);
        List<geo.GeoPoint> list = waterSourceEntity.polygon;
        ArrayList arrayList = null;
        if (list != null) {
            arrayList = new ArrayList(list.size());
            Iterator<geo.GeoPoint> it = list.iterator();
            while (it.hasNext()) {
                geo.GeoPoint next = it.next();
                arrayList.add(new LatLongLocation(next.latitude, next.longitude));
            }
        }
        // type, size and issue are converted through their companions only when set, otherwise
        // null is passed. uploaded becomes true only for UploadState.Uploaded, and any other state
        // gives false.
        return new WaterSource(waterSourceEntity.sourceId, waterSourceEntity.taskId, waterSourceEntity.villageId, waterSourceEntity.chunkId, latLongLocation, arrayList, waterSourceEntity.modifiedOn, waterSourceEntity.lastSprayedOn, waterSourceEntity.lastSampledOn, waterSourceEntity.lastTreatedOn, waterSourceEntity.photoUrl, waterSourceEntity.localUri, waterSourceEntity.type != null ? WaterSourceType.Companion.fromWaterSourceTypeDb(waterSourceEntity.type) : null, waterSourceEntity.size != null ? WaterSourceSize.Companion.fromSize(waterSourceEntity.size) : null, waterSourceEntity.isShaded, waterSourceEntity.isTemporary, waterSourceEntity.hasWater, waterSourceEntity.isPolluted, waterSourceEntity.isVegetation, waterSourceEntity.depth, waterSourceEntity.issue != null ? WaterSourceIssue.Companion.fromReason(waterSourceEntity.issue) : null, DownloadStateMapperKt.toDownloadState(waterSourceEntity.downloadState), waterSourceEntity.lastIssue, 0, waterSourceEntity.uploaded == UploadState.Uploaded, WaterSourceOrigin.Companion.fromSource(waterSourceEntity.source), waterSourceEntity.createdOn, 142606336);
    }
}
