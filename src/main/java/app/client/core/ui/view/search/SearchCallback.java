package app.client.core.ui.view.search;

/**
 * Receives the events of a SearchView: the text typed so far, the clear button and the
 * keyboard's search action. The SearchCallback interfaces of the other packages extend this one
 * under their own method names.
 */
public interface SearchCallback {
    void onSearchTextChanged(String filter);

    void onSearchCleared();

    void onSearchSubmitted(String filter);
}
