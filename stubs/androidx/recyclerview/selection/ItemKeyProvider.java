/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): maps a
 * row's adapter position to its selection key and back. Own code, only the members the app calls.
 */
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    /** Keys can be looked up for every item of the adapter, shown or not. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys can be looked up only for items that are shown (or were shown recently). */
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    /** The key of the item at position, or null if it has none. */
    public abstract K getKey(int position);

    /** The position of the item with key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(K key);
}
