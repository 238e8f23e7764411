/*
 * Creates the item list component: lazily makes the shared ItemListManager using double-checked
 * locking on the volatile instance field, wraps it in a ListPresenter and returns an
 * ItemListController bound to this provider.
 */
package app.itemlist;

import app.base.Component;
import app.base.ComponentProvider;
import app.list.ListPresenter;

public class ItemListProvider extends ComponentProvider {

    @Override
    public final Component createComponent() {
        if (ItemListManager.instance == null) {
            synchronized (ItemListManager.class) {
                if (ItemListManager.instance == null) {
                    ItemListManager.instance = new ItemListManager();
                }
            }
        }
        final ItemListManager manager = ItemListManager.instance;
        ListPresenter presenter = new ListPresenter(manager);
        return new ItemListController(this, presenter);
    }
}
