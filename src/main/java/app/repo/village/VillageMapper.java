/*
 * Converts a stored village entity into the domain Village. It parses the polygon column from
 * GeoJSON, translates the entity's download state into the download package's constant of the same
 * name, and copies the other fields.
 */
package app.repo.village;

import com.mapbox.geojson.Polygon;

import download.DownloadState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.village.VillageEntity;

public final class VillageMapper {
    public static final Village toVillage(VillageEntity villageEntity) {
        Intrinsics.checkNotNullParameter(villageEntity, "<this>");
        long j = villageEntity.villageId;
        String str = villageEntity.name;
        // fromJson parses the stored string; if it returns null, the check on the next line throws
        // NullPointerException.
        Polygon polygonFromJson = Polygon.fromJson(villageEntity.polygon);
        Intrinsics.checkNotNullExpressionValue(polygonFromJson, "fromJson(polygon)");
        app.village.DownloadState entityState = villageEntity.downloadState;
        // A null state throws here, before the switch.
        Intrinsics.checkNotNullParameter(entityState, "<this>");
        DownloadState downloadState;
        // Each entity constant maps by name to the download package's constant. A constant added
        // to the entity enum without a case here falls to default and throws
        // NoWhenBranchMatchedException.
        switch (entityState) {
            case IDLE:
                downloadState = DownloadState.IDLE;
                break;
            case PENDING_DOWNLOAD:
                downloadState = DownloadState.PENDING_DOWNLOAD;
                break;
            case DOWNLOADING_IMAGES:
                downloadState = DownloadState.DOWNLOADING_IMAGES;
                break;
            case DOWNLOADING_TILES:
                downloadState = DownloadState.DOWNLOADING_TILES;
                break;
            case DOWNLOADING_STYLES:
                downloadState = DownloadState.DOWNLOADING_STYLES;
                break;
            case DOWNLOADED:
                downloadState = DownloadState.DOWNLOADED;
                break;
            case FAILED:
                downloadState = DownloadState.FAILED;
                break;
            case DOWNLOADING_RESOURCES:
                downloadState = DownloadState.DOWNLOADING_RESOURCES;
                break;
            case REMOVING:
                downloadState = DownloadState.REMOVING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Counts, percentage, completion times and team lead fields pass through unchanged, nulls
        // included.
        return new Village(j, str, polygonFromJson, downloadState, villageEntity.downloadedImageCount, villageEntity.failedDownloadImageCount, villageEntity.totalImageCount, villageEntity.percentage, villageEntity.surveyComplete, villageEntity.sprayComplete, villageEntity.sampleComplete, villageEntity.assignedTeamLeadName, villageEntity.assignedTeamLeadId);
    }
}
