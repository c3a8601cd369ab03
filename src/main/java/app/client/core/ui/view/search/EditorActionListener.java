/*
 * Connects the keyboard's action key to the search callback. A search or done action, or an Enter
 * key-down, submits the SearchView's current text and consumes the event. Any other action is left
 * to the TextView.
 */
package app.client.core.ui.view.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import au.com.dortelio.ui.view.searchview.SearchView;

/**
 * The keyboard's search (or done/enter) action submits the search text to the SearchView's callback.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public EditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The event can be null, so it is checked before its key is read. Only the key-down counts
        // as Enter, so the matching key-up does not submit again.
        boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enterKey) {
            // Returning false lets the TextView handle other actions, such as next, itself.
            return false;
        }
        SearchCallback callback = searchView.callback;
        if (callback != null) {
            callback.onSearchSubmitted(searchView.getSearchText());
        }
        return true;
    }
}
