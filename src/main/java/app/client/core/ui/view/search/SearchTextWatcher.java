/*
 * Reports the search text to the SearchView's callback after each edit. The before and during
 * hooks stay empty, so the callback sees only the finished text.
 */
package app.client.core.ui.view.search;

import android.text.Editable;
import android.text.TextWatcher;

import au.com.dortelio.ui.view.searchview.SearchView;

/**
 * Passes each change of the search text to the SearchView's callback.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The callback is read from the SearchView on every edit, so one set after this watcher
        // was attached still gets updates; null means no listener.
        SearchCallback callback = searchView.callback;
        if (callback != null) {
            callback.onSearchTextChanged(String.valueOf(s));
        }
    }
}
