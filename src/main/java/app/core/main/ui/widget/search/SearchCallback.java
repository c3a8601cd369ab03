/*
 * Implementers write only the three abstract methods. Each default override forwards its base
 * event with the text unchanged, so a submitted search arrives as onSearch.
 */
package app.core.main.ui.widget.search;

/**
 * SearchView callback under the names onTextChanged, onClear and onSearch (submitted).
 */
public interface SearchCallback extends app.client.core.ui.view.search.SearchCallback {
    void onTextChanged(String filter);

    void onClear();

    void onSearch(String filter);

    @Override
    default void onSearchTextChanged(String filter) {
        onTextChanged(filter);
    }

    @Override
    default void onSearchCleared() {
        onClear();
    }

    @Override
    default void onSearchSubmitted(String filter) {
        onSearch(filter);
    }
}
