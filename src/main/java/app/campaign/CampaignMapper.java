package app.campaign;

import app.campaign2.Campaign;
import app.data.watersource.UploadState;
import app.data.watersource.WaterSourceEntity;
import com.brirador.app.repo.water_source.WaterSourceType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import location2.LatLongLocation;
import wq.b_2;
import org.threeten.bp.LocalDateTime;

public final class CampaignMapper {

    /** 4 when the source was sampled within the campaign's sample period, otherwise 2. */
    public static final int sampleStatus(Campaign campaign, WaterSourceEntity waterSourceEntity) {
        LocalDateTime timestamp = LocalDateTime.S();
        LocalDateTime timestamp2 = waterSourceEntity.lastSampled;
        // A null lastSampled always gives 2. The bound is inclusive (<=), while the rankers use a
        // strict compareTo < 0. A value exactly at the period therefore counts as within here but
        // not there.
        return timestamp2 != null && b_2.e(timestamp2, timestamp).n() <= campaign.samplePeriod.n() ? 4 : 2;
    }

    /** 4 when the source was sprayed within the campaign's spray period, otherwise 2. */
    public static final int sprayStatus(Campaign campaign, WaterSourceEntity waterSourceEntity) {
        LocalDateTime timestamp = LocalDateTime.S();
        LocalDateTime timestamp2 = waterSourceEntity.lastSprayed;

        // Same rule as sampleStatus, applied to lastSprayed and sprayPeriod.
        return timestamp2 != null && b_2.e(timestamp2, timestamp).n() <= campaign.sprayPeriod.n() ? 4 : 2;
    }

    public static final WaterSource toEntity(WaterSourceEntity waterSourceEntity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(waterSourceEntity , "<this>");
        String id = waterSourceEntity.id;
        Long serverId = waterSourceEntity.serverId;
        long villageId = waterSourceEntity.villageId;
        String name = waterSourceEntity.name;
        xk.GeoPoint geoPoint = waterSourceEntity.location;
        // location is dereferenced, so the entity must have one. Only polygon may be null.
        LatLongLocation latLongLocation = new LatLongLocation(geoPoint.latitude, geoPoint.longitude);
        List<xk.GeoPoint> list = waterSourceEntity.polygon;
        ArrayList arrayList = null;
        // A null polygon stays null rather than becoming an empty list. Otherwise the points are
        // copied in order.
        if (list != null) {
            arrayList = new ArrayList(yo.i_2.H(list, 10));
            Iterator<xk.GeoPoint> it = list.iterator();
            while (it.hasNext()) {
                xk.GeoPoint next = it.next();
                arrayList.add(new LatLongLocation(next.latitude, next.longitude));
            }
        }
        // uploaded is true only for UploadState.Uploaded. A null issue stays null and skips
        // WaterSourceIssue.from.
        return new WaterSource(id, serverId, villageId, name, latLongLocation, arrayList, waterSourceEntity.createdAt, waterSourceEntity.lastSprayed, waterSourceEntity.lastSampled, waterSourceEntity.lastVisited, waterSourceEntity.imageUri, waterSourceEntity.thumbnailUri, WaterSourceType.Companion.from(waterSourceEntity.type), WaterSourceSize.Companion.from(waterSourceEntity.size), waterSourceEntity.isPermanent, waterSourceEntity.isAccessible, waterSourceEntity.hasLarvae, waterSourceEntity.hasPupae, waterSourceEntity.isTreated, waterSourceEntity.larvaeCount, waterSourceEntity.issue != null ? WaterSourceIssue.Companion.from(waterSourceEntity.issue) : null, DownloadStateMapperKt.toDownloadState(waterSourceEntity.downloadState), waterSourceEntity.lastIssue, 0, waterSourceEntity.uploadState == UploadState.Uploaded, WaterSourceOrigin.Companion.from(waterSourceEntity.origin), waterSourceEntity.updatedAt, 142606336);
    }
}
