package app.core.common.ui.widget.media;

/**
 * Row that shows whether it is being dragged.
 */
public interface SelectableViewHolder {
    void showSelected();

    void hideSelected();
}
