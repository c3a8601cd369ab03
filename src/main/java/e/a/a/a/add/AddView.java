/*
 * Receives true only for an "added" result, and false otherwise or on error.
 */
package e.a.a.a.add;

import app.base.ViewModelView;

public interface AddView extends ViewModelView {
    void showAddResult(boolean success);
}
