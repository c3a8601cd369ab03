package app.lib.core.ui.widget.search;

/**
 * SearchView callback whose text-change method is named onSearchChanged.
 */
public interface SearchCallback extends app.client.core.ui.view.search.SearchCallback {
    void onSearchChanged(String query);

    @Override
    default void onSearchTextChanged(String filter) {
        onSearchChanged(filter);
    }
}
