/*
 * Adds a double-tap event, with item, view and index, to item clicks.
 */
package app.media.view;

import android.view.View;

import app.common.listener.OnItemClickListener;

public interface MediaItemCallback extends OnItemClickListener {
    void onItemDoubleTap(Object any, View view, int index);
}
