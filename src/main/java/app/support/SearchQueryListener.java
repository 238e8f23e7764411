package app.support;

import androidx.appcompat.widget.SearchView;

import wp.MutableValue;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MutableValue<String> queryLiveData;

    public SearchQueryListener(MutableValue<String> queryLiveData) {
        this.queryLiveData = queryLiveData;
    }

    /**
     * Submitting does nothing; the value already tracks the text.
     */
    @Override
    public void onQueryTextSubmit() {
    }

    @Override
    public void onQueryTextChange(String newText) {
        // Every edit is pushed, including an empty string when cleared.
        this.queryLiveData.setValue(newText);
    }
}
