package app.village;

/** Where a village's offline download stands; stored in the database by its int value. */
public enum DownloadState {
    IDLE(0),
    PENDING_DOWNLOAD(1),
    DOWNLOADING_RESOURCES(2),
    DOWNLOADING_IMAGES(3),
    DOWNLOADING_TILES(4),
    DOWNLOADING_STYLES(5),
    DOWNLOADED(6),
    FAILED(7),
    REMOVING(8);

    public static final Companion Companion = new Companion();

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final class Companion {
    }
}
