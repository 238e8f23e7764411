package userattributemodel;

/**
 * One user attribute as synced from the server: key, value, the user's uuid, whether it belongs to
 * an anonymous user, and its type.
 */
public final class UserAttributeEntry {
    public final String key;
    public final String value;
    public final String uuid;
    public final boolean anonymous;
    public final int type;

    public UserAttributeEntry(String key, String value, String uuid, boolean anonymous, int type) {
        this.key = key;
        this.value = value;
        this.uuid = uuid;
        this.anonymous = anonymous;
        this.type = type;
    }
}
