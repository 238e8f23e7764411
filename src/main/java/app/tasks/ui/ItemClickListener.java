/*
 * Callback that receives the ItemView of a tapped task row.
 */
package app.tasks.ui;

public interface ItemClickListener {
    void onItemClick(ItemView item);
}
