/*
 * Converts a state from app.village.DownloadState into the download.DownloadState constant of the
 * same name, with one switch case for each of nine constants.
 */
package app.campaign;

import kotlin.NoWhenBranchMatchedException;

public final class DownloadStateMapperKt {
    /**
     * A null argument throws NullPointerException when the switch reads it. A constant with no
     * case here reaches the default branch and throws NoWhenBranchMatchedException, so adding a
     * constant to the source type needs a matching case.
     */
    public static final download.DownloadState toDownloadState(app.village.DownloadState state) {
        download.DownloadState result;
        switch (state) {
            case REMOVING:
                result = download.DownloadState.REMOVING;
                break;
            case FAILED:
                result = download.DownloadState.FAILED;
                break;
            case DOWNLOADED:
                result = download.DownloadState.DOWNLOADED;
                break;
            case IDLE:
                result = download.DownloadState.IDLE;
                break;
            case PENDING_DOWNLOAD:
                result = download.DownloadState.PENDING_DOWNLOAD;
                break;
            case DOWNLOADING_RESOURCES:
                result = download.DownloadState.DOWNLOADING_RESOURCES;
                break;
            case DOWNLOADING_IMAGES:
                result = download.DownloadState.DOWNLOADING_IMAGES;
                break;
            case DOWNLOADING_TILES:
                result = download.DownloadState.DOWNLOADING_TILES;
                break;
            case DOWNLOADING_STYLES:
                result = download.DownloadState.DOWNLOADING_STYLES;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
