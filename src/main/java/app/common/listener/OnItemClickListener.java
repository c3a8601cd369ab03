package app.common.listener;

import android.view.View;

public interface OnItemClickListener {

    /**
     * Callers may pass a null view; NewsAdapter sends null and position 0.
     */
    void onItemClick(Object item, View view, int position);
}
