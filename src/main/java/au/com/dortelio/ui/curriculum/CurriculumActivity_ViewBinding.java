/*
 * Assigns the activity's recycler view and swipe-refresh layout by id after the base binding runs.
 * It fails with the quoted field name if either id is missing from the layout, and keeps the
 * activity reference.
 */
package au.com.dortelio.ui.curriculum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class CurriculumActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CurriculumActivity activity;

    public CurriculumActivity_ViewBinding(CurriculumActivity curriculumActivity, View view) {
        super(curriculumActivity, view);
        this.activity = curriculumActivity;
        curriculumActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.curriculum_program_rv, "field 'recyclerView'", RecyclerView.class);
        curriculumActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.curriculum_program_rl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }
}
