package app.core.main.feature.ui.search;

/**
 * SearchView callback under the names onSearch (text changed), onClear and onSubmit.
 */
public interface SearchCallback extends app.client.core.ui.view.search.SearchCallback {
    void onSearch(String text);

    void onClear();

    void onSubmit(String query);

    @Override
    default void onSearchTextChanged(String filter) {
        onSearch(filter);
    }

    @Override
    default void onSearchCleared() {
        onClear();
    }

    @Override
    default void onSearchSubmitted(String filter) {
        onSubmit(filter);
    }
}
