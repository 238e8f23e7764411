/*
 * Builds the ListController for the item list, passing the host, the presenter and true to the
 * base constructor.
 */
package app.itemlist;

import app.base.ComponentHost;
import app.base.ListController;
import app.list.ListPresenter;

public final class ItemListController extends ListController {
    public ItemListController(ComponentHost host, ListPresenter presenter) {
        super(host, presenter, true);
    }
}
