/*
 * Keeps list items in one ArrayList and serves them through the ListModel methods by delegating to
 * that list. The constructor throws once the static instance is set, so only the first
 * construction, done by ItemListProvider, succeeds.
 */
package app.itemlist;

import app.list.ListModel;
import app.model.ListItem;
import java.util.ArrayList;
import java.util.List;

public final class ItemListManager extends ListModel {
    public static volatile ItemListManager instance;
    public ArrayList items;

    public ItemListManager() {
        // Guards against a second construction after instance has been assigned.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
        items = new ArrayList();
    }

    @Override
    public final ListItem getItem(int index) {
        return (ListItem) items.get(index);
    }

    @Override
    public final void clear() {
        items.clear();
    }

    @Override
    public final void addAll(List<ListItem> list) {
        items.addAll(list);
    }

    @Override
    public final List<ListItem> getItems() {
        return items;
    }

    @Override
    public final int size() {
        return items.size();
    }
}
