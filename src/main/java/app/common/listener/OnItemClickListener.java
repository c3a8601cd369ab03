package app.common.listener;

import android.view.View;

public interface OnItemClickListener {

    /**
     * The item may be null: MemberAdapter's add cell has none.
     */
    void onItemClick(Object item, View view, int position);
}
