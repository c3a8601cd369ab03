/*
 * A search bar built as a LinearLayout that inflates its own layout and attaches listener objects
 * to its close button and text field, passing each of them this view. Child lookups go through a
 * lazily built id-to-view cache. The hint, text and field accessors all read the same edit text
 * through that cache.
 */
package au.com.dortelio.ui.view.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ids.ViewIds;
import app.client.core.ui.view.search.CloseClickListener;
import app.client.core.ui.view.search.EditorActionListener;
import app.client.core.ui.view.search.SearchCallback;
import app.client.core.ui.view.search.SearchTextWatcher;

import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.us.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SearchView extends LinearLayout {
    /**
     * Keys are boxed view ids. The map is created on the first lookup, not in the constructor.
     */
    public HashMap viewCache;
    /**
     * Stays null until setCallback is called.
     */
    public SearchCallback callback;

    // Looks a child view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();

        // A missing id stores null, so a null result is looked up again on every later call rather
        // than served from the cache.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public SearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // This must run before any lookup, because findViewById only finds the children this
        // inflate attaches to this view.
        View.inflate(context, R.layout.layout_search_view, this);

        ((ImageView) findCachedView(ViewIds.search_view_btn_close)).setOnClickListener(new CloseClickListener(this));

        ((CustomEditText) findCachedView(ViewIds.search_view_edt_search)).addTextChangedListener(
                new SearchTextWatcher(this)
        );

        ((CustomEditText) findCachedView(ViewIds.search_view_edt_search)).setOnEditorActionListener(
                new EditorActionListener(this)
        );
    }

    public final void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    public final EditText getSearchView() {
        CustomEditText searchEdit = (CustomEditText) findCachedView(ViewIds.search_view_edt_search);
        // Throws instead of returning null when the layout lacks the id, so callers of the
        // accessor never see null.
        Intrinsics.checkNotNullExpressionValue(searchEdit, "search_view_edt_search");
        return searchEdit;
    }

    public final void setSearchHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "hint");
        CustomEditText searchEdit = (CustomEditText) findCachedView(ViewIds.search_view_edt_search);
        Intrinsics.checkNotNullExpressionValue(searchEdit, "search_view_edt_search");
        searchEdit.setHint(hint);
    }

    public final String getSearchText() {
        return app.util.JsonUtils.getText(
                (CustomEditText) findCachedView(ViewIds.search_view_edt_search),
                "search_view_edt_search"
        );
    }
}
