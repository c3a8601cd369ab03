package app.client.core.ui.widget.search;

/**
 * SearchView callback under the names the message list uses.
 */
public interface SearchCallback extends app.client.core.ui.view.search.SearchCallback {
}
