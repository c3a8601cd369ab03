package au.com.dortelio.ui.curriculum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import s.b.b;
import s.b.c;

/**
 * Binds the program row views. Clicks are attached to the whole row container, not to the
 * checkbox.
 */
public class CurriculumAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View itemLayout;

    public CurriculumAdapter$ViewHolder_ViewBinding(final CurriculumAdapter.ViewHolder viewHolder, View view) {
        viewHolder.tvProgram = c.d(view, R.id.item_curriculum_tv, "field 'tvProgram'", TextView.class);
        viewHolder.llAvatar = c.d(view, R.id.item_curriculum_ll_avatar, "field 'llAvatar'", LinearLayout.class);
        viewHolder.pbPercent = c.d(view, R.id.item_curriculum_percent, "field 'pbPercent'", ProgressBar.class);
        viewHolder.tvPercent = c.d(view, R.id.item_curriculum_tv_percent, "field 'tvPercent'", TextView.class);
        viewHolder.cbCheck = c.d(view, R.id.item_curriculum_cb_check, "field 'cbCheck'", CheckBox.class);
        // A tap anywhere on the row goes to ViewHolder.onItemClick, which either toggles the check
        // or opens the program.
        View itemView = c.c(view, R.id.item_curriculum_ll, "method 'onItemClick'");
        this.itemLayout = itemView;
        itemView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                viewHolder.onItemClick();
            }
        });
    }
}
