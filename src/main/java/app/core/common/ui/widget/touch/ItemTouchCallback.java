package app.core.common.ui.widget.touch;

import app.core.common.ui.widget.media.MediaAdapterContract;
import app.shared.main.ui.common.drag.ItemMoveCallback;

/**
 * Drag-to-reorder for a media grid, as ItemMoveCallback.
 */
public class ItemTouchCallback extends ItemMoveCallback {
    public ItemTouchCallback(MediaAdapterContract adapter) {
        super(adapter);
    }
}
