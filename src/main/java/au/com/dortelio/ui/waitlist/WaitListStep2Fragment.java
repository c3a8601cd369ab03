/*
 * The second step of the wait-list form, where the user enters days, age and gender for one child
 * and optionally a second. initViews collects the weekday check boxes into two lists, fills four
 * spinners from shared string arrays, and wires the add and next buttons. Pressing next reads the
 * entity passed in the arguments, fills in the child fields, and passes that same object to step 3
 * in a new bundle. Views come from a per-fragment cache that is cleared when the view is
 * destroyed.
 */
package au.com.dortelio.ui.waitlist;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.ids.ViewIds;
import app.ui.waitlist.WaitListStep3Fragment;
import app.util.AppUtils;

import au.com.dortelio.entity.WaitListEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import java.util.HashMap;
import java.util.List;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class WaitListStep2Fragment extends BaseFragment {
    /**
     * Monday to Friday for the first child, set in initViews and read by submitStep2.
     */
    public List<? extends CheckBox> childOneDayBoxes;
    /**
     * The same weekdays for the second child, read only while that child's section is visible.
     */
    public List<? extends CheckBox> childTwoDayBoxes;
    public HashMap viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_wait_list_step_2;
    }

    // Looks a child view up by id once and keeps it; returns null before the view exists.
    public View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();

        View view = (View) viewCache.get(id);
        if (view == null) {
            // Before the view is created or after it is destroyed, this is null and nothing is
            // cached, so a later call can still succeed.
            view = getView();
            if (view == null)
                return null;
            view = view.findViewById(id);
            viewCache.put(id, view);

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            // Clearing the cache means a recreated view hierarchy is looked up fresh instead of
            // handing back views from the old one.
            viewCache.clear();
        }
    }

    @Override
    public void onBarLeftClick() {
        baseActivity.prepareBack();
        baseActivity.onBackPressed();
    }

    @Override
    public void initViews() {
        childOneDayBoxes = Arrays.asList(
                new CheckBox[]{
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_mon_1),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_tue_1),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_wed_1),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_thu_1),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_fri_1)
                }
        );

        childTwoDayBoxes = Arrays.asList(
                new CheckBox[]{
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_mon_2),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_tue_2),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_wed_2),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_thu_2),
                        (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_fri_2)
                }
        );

        // Both children's age spinners share this list, and both gender spinners share the gender
        // list.
        String[] childAgeArr = getResources().getStringArray(R.array.childAge);
        Intrinsics.checkNotNullExpressionValue(childAgeArr, "resources.getStringArray(R.array.childAge)");
        List<String> childAges = Arrays.asList(childAgeArr);

        String[] childGenderArr = getResources().getStringArray(R.array.childGender);
        Intrinsics.checkNotNullExpressionValue(childGenderArr, "resources.getStringArray(R.array.childGender)");
        List<String> childGenders = Arrays.asList(childGenderArr);

        AppUtils.setupSpinner(
                baseActivity,
                (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_age_2),
                R.layout.item_spn_daily,
                R.layout.item_spn_input_style,
                childAges
        );

        AppUtils.setupSpinner(
                baseActivity,
                (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_gender_2),
                R.layout.item_spn_input_style,
                R.layout.item_spn_daily,
                childGenders
        );

        AppUtils.setupSpinner(
                baseActivity,
                (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_age_1),
                R.layout.item_spn_input_style,
                R.layout.item_spn_daily,
                childAges
        );

        AppUtils.setupSpinner(
                baseActivity,
                (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_gender_1),
                R.layout.item_spn_input_style,
                R.layout.item_spn_daily,
                childGenders
        );

        ((CustomClickTextView) findCachedView(ViewIds.wait_list_step_2_btn_add)).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        // The static helper takes the fragment explicitly, so the listener passes
                        // the enclosing instance.
                        toggleChildTwo(WaitListStep2Fragment.this);
                    }
                }
        );

        ((CustomClickTextView) findCachedView(ViewIds.wait_list_step_2_btn_next)).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        submitStep2();
                    }
                }
        );
    }

    // Puts the children's days, ages and genders into the entry from step 1 and opens step 3 with
    // it, as step 1 opens this step. The second child counts only while its section is shown.
    private void submitStep2() {
        // The arguments must hold a WaitListEntity under this key, or the calls below fail on
        // null. The same object is filled and forwarded.
        final WaitListEntity entity = (WaitListEntity) getArguments().getSerializable("waitlist_entity");
        entity.setChild1Days(checkedDays(childOneDayBoxes));
        entity.setChild1Age(((Spinner) findCachedView(ViewIds.wait_list_step_2_spn_age_1)).getSelectedItem().toString());
        entity.setChild1Gender(((Spinner) findCachedView(ViewIds.wait_list_step_2_spn_gender_1)).getSelectedItem().toString());
        // The visibility set by toggleChildTwo decides this. When the section is hidden, the
        // entity's second-child fields keep whatever they held already.
        if (findCachedView(ViewIds.wait_list_step_2_ll_child_2).getVisibility() == View.VISIBLE) {
            entity.setChild2Days(checkedDays(childTwoDayBoxes));
            entity.setChild2Age(((Spinner) findCachedView(ViewIds.wait_list_step_2_spn_age_2)).getSelectedItem().toString());
            entity.setChild2Gender(((Spinner) findCachedView(ViewIds.wait_list_step_2_spn_gender_2)).getSelectedItem().toString());
        }
        final WaitListStep3Fragment fragment = new WaitListStep3Fragment();
        final Bundle bundle = new Bundle();
        // Step 3 reads the entity under the same key that this step reads it from.
        bundle.putSerializable("waitlist_entity", entity);
        fragment.setArguments(bundle);
        baseActivity.replaceFragment(fragment, true);
    }

    // The ticked days by their labels, e.g. "Mon, Wed".
    private static String checkedDays(List<? extends CheckBox> boxes) {
        // With no box ticked, the result is an empty string.
        StringBuilder days = new StringBuilder();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                // The separator is skipped only while the builder is empty, so there is never a
                // leading comma.
                days.append(days.length() == 0 ? "" : ", ").append(box.getText());
            }
        }
        return days.toString();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // INVISIBLE hides the right button but keeps its space in the toolbar.
        ImageButton btnBarRight = this.btnBarRight;
        Intrinsics.checkNotNullExpressionValue(btnBarRight, "btnBarRight");
        btnBarRight.setVisibility(View.INVISIBLE);
        txtBarTitle.setText(R.string.title_step_2);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
    }

    // Shows or hides the second child's section and updates the button label to match.
    public static final void toggleChildTwo(WaitListStep2Fragment fragment) {
        LinearLayout childTwoLayout = (LinearLayout) fragment.findCachedView(ViewIds.wait_list_step_2_ll_child_2);
        Intrinsics.checkNotNullExpressionValue(childTwoLayout, "wait_list_step_2_ll_child_2");
        // For example, if the section is visible, pressing the button hides it with GONE and the
        // label becomes add_another_child. Pressing it again shows the section and the label
        // becomes remove_child.
        if (childTwoLayout.getVisibility() == View.VISIBLE) {
            ((LinearLayout) fragment.findCachedView(ViewIds.wait_list_step_2_ll_child_2)).setVisibility(View.GONE);
            ((CustomClickTextView) fragment.findCachedView(ViewIds.wait_list_step_2_btn_add)).setText(R.string.add_another_child);
        } else {
            ((CustomClickTextView) fragment.findCachedView(ViewIds.wait_list_step_2_btn_add)).setText(R.string.remove_child);
            ((LinearLayout) fragment.findCachedView(ViewIds.wait_list_step_2_ll_child_2)).setVisibility(View.VISIBLE);
        }
    }

}
