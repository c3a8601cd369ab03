/*
 * A view interface for the list screen, with no methods of its own.
 */
package app.ui.list;

import app.base.ViewModelView;

public interface ListView extends ViewModelView {
}
