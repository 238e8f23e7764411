/*
 * Three upload states, each with a fixed int code from getValue and a lowercase name from
 * toString.
 */
package app.data.watersource;

public enum UploadState {
    Pending(0),
    Uploaded(1),
    ByWorker(2);

    public static final UploadStateCompanion Companion =
            new UploadStateCompanion();

    private final int value;

    UploadState(int value) {
        this.value = value;
    }
    public final int getValue() {
        return value;
    }
    @Override
    public final String toString() {
        // Lowercases the constant name with the default locale, so ByWorker prints as byworker.
        String name = super.toString();
        String lower = name.toLowerCase(java.util.Locale.getDefault());
        return lower;
    }

    public static final class UploadStateCompanion {
    }

}
