/*
 * Forwards every SearchView text change into a MutableStateFlow holding the current query.
 */
package app.support;

import androidx.appcompat.widget.SearchView;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MutableStateFlow<String> queryLiveData;

    public SearchQueryListener(MutableStateFlow<String> queryLiveData) {
        this.queryLiveData = queryLiveData;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; the flow already
        // holds the text.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.queryLiveData.setValue(newText);
        return true;
    }
}
