package app.client.core.ui.view.search;

import android.view.View;

import au.com.dortelio.ui.view.searchview.SearchView;

/**
 * Close button of a SearchView: empties the search text and tells the callback.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final SearchView searchView;

    public CloseClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        searchView.getSearchView().setText("");
        SearchCallback callback = searchView.callback;
        if (callback != null) {
            callback.onSearchCleared();
        }
    }
}
