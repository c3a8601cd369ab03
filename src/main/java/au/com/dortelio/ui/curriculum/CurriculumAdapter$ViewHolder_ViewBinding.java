/*
 * Binds one curriculum row. It looks up the title text, avatar container, progress bar, percent
 * text and check box into the holder's fields. Debounced clicks on the row layout are forwarded to
 * the holder's onItemClick. The row layout itself is kept only in itemLayout, not in the holder.
 */
package au.com.dortelio.ui.curriculum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CurriculumAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View itemLayout;

    public CurriculumAdapter$ViewHolder_ViewBinding(final CurriculumAdapter.ViewHolder viewHolder, View view) {
        viewHolder.tvProgram = Utils.findRequiredViewAsType(view, R.id.item_curriculum_tv, "field 'tvProgram'", TextView.class);
        viewHolder.llAvatar = Utils.findRequiredViewAsType(view, R.id.item_curriculum_ll_avatar, "field 'llAvatar'", LinearLayout.class);
        viewHolder.pbPercent = Utils.findRequiredViewAsType(view, R.id.item_curriculum_percent, "field 'pbPercent'", ProgressBar.class);
        viewHolder.tvPercent = Utils.findRequiredViewAsType(view, R.id.item_curriculum_tv_percent, "field 'tvPercent'", TextView.class);
        viewHolder.cbCheck = Utils.findRequiredViewAsType(view, R.id.item_curriculum_cb_check, "field 'cbCheck'", CheckBox.class);
        View itemView = Utils.findRequiredView(view, R.id.item_curriculum_ll, "method 'onItemClick'");
        this.itemLayout = itemView;
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewHolder.onItemClick();
            }
        });
    }

    /**
     * unbind is empty, so the holder's fields and the row's click listener stay in place.
     */
    @Override
    public void unbind() {
    }
}
