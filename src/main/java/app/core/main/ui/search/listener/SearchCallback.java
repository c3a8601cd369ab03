package app.core.main.ui.search.listener;

/**
 * SearchView callback whose text-change method is named onSearch.
 */
public interface SearchCallback extends app.client.core.ui.view.search.SearchCallback {
    void onSearch(String filter);

    @Override
    default void onSearchTextChanged(String filter) {
        onSearch(filter);
    }
}
