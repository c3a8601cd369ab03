/*
 * Binds the activity's views from the inflated layout into its public fields and wires up the
 * category spinner. Choosing an entry maps its label to one list inside the activity's
 * uploadTagEntity and shows that list through showOutcomes. The milestones entry also scrolls to
 * the child's age group. The listener needs uploadTagEntity to be set, which showUploadTag does
 * before it fills the spinner.
 */
package au.com.dortelio.ui.learningoutcome;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.us.R;

import java.util.List;

import butterknife.internal.Utils;

public class LearningOutcomeActivity_ViewBinding extends BaseActivity_ViewBinding {

    public LearningOutcomeActivity target;

    /**
     * Holds the spinner view, which also carries the selection listener.
     */
    public View spnFilterView;

    public LearningOutcomeActivity_ViewBinding(LearningOutcomeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView =
                Utils.findRequiredViewAsType(source,
                        R.id.learning_outcome_recycler_view,
                        "field 'recyclerView'",
                        RecyclerView.class);
        target.llFilter =
                Utils.findRequiredViewAsType(source,
                        R.id.report_list_ll_filter,
                        "field 'llFilter'",
                        LinearLayout.class);
        // A single lookup serves both the field and the listener, so the spinner must exist in the
        // layout.
        View view1 = Utils.findRequiredView(source, R.id.report_list_spn_room, "field 'spnFilter' and method 'onItemSelected'");
        target.spnFilter =
                Utils.castView(view1, R.id.report_list_spn_room, "field 'spnFilter'", Spinner.class);
        spnFilterView = view1;
        ((AdapterView<?>) view1).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p, View view, int position, long id) {
                LearningOutcomeActivity activity = target;
                List<OutcomeEntity> list;
                // The label is compared with the same localized strings that showUploadTag puts
                // into the spinner. Any label that matches none of them falls back to the learning
                // outcomes list.
                String type = activity.spnFilter.getSelectedItem().toString();
                if (type.equals(activity.getString(R.string.tagging_theorists))) {
                    list = activity.uploadTagEntity.getTheorists();
                } else if (type.equals(activity.getString(R.string.tagging_nqs))) {
                    list = activity.uploadTagEntity.getNqs();
                } else if (type.equals(activity.getString(R.string.tagging_milestones))) {
                    list = activity.uploadTagEntity.getDevelopmentalMilestones();
                    // The index passed to scrollToPosition is that of the first header whose month range exceeds
                    // ageMonths. With age 14 and headers at 6, 12 and 24, that is the 24 header.
                    // If no header exceeds the age, scrollToPosition is not called.
                    activity.showOutcomes(list);
                    // Scroll to the first milestone group above the child's age
                    for (int i = 0; i < activity.uploadTagEntity.getDevelopmentalMilestones().size(); i++) {
                        OutcomeEntity item = (OutcomeEntity) activity.uploadTagEntity.getDevelopmentalMilestones().get(i);
                        if (item.isHeaderObject() && activity.ageMonths < item.getMonthRange()) {
                            activity.recyclerView.scrollToPosition(i);
                            break;
                        }
                    }
                    return;
                } else if (type.equals(activity.getString(R.string.tagging_principles))) {
                    list = activity.uploadTagEntity.getPrinciplesPractices();
                } else if (type.equals(activity.getString(R.string.mtop_outcomes))) {
                    list = activity.uploadTagEntity.getMtopOutcome();
                } else if (type.equals(activity.getString(R.string.qld_kindergarten_outcome))) {
                    list = activity.uploadTagEntity.getQldKindergartenOutcomes();
                } else {
                    list = activity.uploadTagEntity.getLearningOutcomes();
                }
                activity.showOutcomes(list);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p) {

            }
        });
        target.spnHidden =
                Utils.findRequiredViewAsType(source,
                        R.id.report_list_spn_filter,
                        "field 'spnHidden'",
                        Spinner.class);
        target.searchView =
                Utils.findRequiredViewAsType(source,
                        R.id.learning_outcome_search_view,
                        "field 'searchView'",
                        SearchView.class);
    }
}
