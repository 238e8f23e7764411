package download;

/** Where a village's offline download stands, as the screens see it (mapped from the stored state). */
public enum DownloadState {
    IDLE,
    PENDING_DOWNLOAD,
    DOWNLOADING_RESOURCES,
    DOWNLOADING_IMAGES,
    DOWNLOADING_TILES,
    DOWNLOADING_STYLES,
    DOWNLOADED,
    FAILED,
    REMOVING
}
