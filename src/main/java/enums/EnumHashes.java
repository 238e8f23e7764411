package enums;

/** Hash of an enum kept as its int code, so equal codes hash alike. */
public final class EnumHashes {
    private EnumHashes() {
    }

    public static int hashOf(int code) {
        return Integer.hashCode(code);
    }
}
