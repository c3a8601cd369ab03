/*
 * View contract that reports whether the item checked at a clicked position is over its limit.
 */
package app.prompt;

import app.base.ViewModelView;

public interface OverLimitView extends ViewModelView {
    void onOverLimitResult(boolean isOver, int clickPosition);
}
