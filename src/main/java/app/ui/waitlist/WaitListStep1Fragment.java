/*
 * Runs the first wait-list step. It fills the relationship spinner from a string-array resource
 * and validates the parent's first name, surname, phone and email when Next is pressed. The values
 * go into a WaitListEntity, which is passed to WaitListStep2Fragment under "waitlist_entity".
 * Views are found through an id-keyed cache that is emptied when the fragment's view is destroyed,
 * so references from an old view hierarchy are not reused. The back button skips the parent step
 * and closes the activity.
 */
package app.ui.waitlist;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import app.util.AppUtils;

import au.com.dortelio.entity.WaitListEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.waitlist.WaitListStep2Fragment;
import au.com.dortelio.us.R;

import java.util.HashMap;
import java.util.List;

import java.util.Arrays;

import static app.ids.ViewIds.wait_list_step_1_btn_next;
import static app.ids.ViewIds.wait_list_step_1_edt_email;
import static app.ids.ViewIds.wait_list_step_1_edt_first_name;
import static app.ids.ViewIds.wait_list_step_1_edt_phone;
import static app.ids.ViewIds.wait_list_step_1_edt_sur_name;
import static app.ids.ViewIds.wait_list_step_1_spn_relationship;

public final class WaitListStep1Fragment extends BaseFragment {

    /**
     * Maps view ids to views. It is created on first lookup and cleared in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_wait_list_step_1;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        btnBarRight.setVisibility(View.INVISIBLE);
        titleText.setText(R.string.title_step_1);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void initViews() {
        final List<String> relationshipList = Arrays.asList(getResources().getStringArray(R.array.childRelationship));
        // findCachedView returns null when the fragment has no root view yet, so these casts and
        // calls depend on the view already existing.
        AppUtils.setupSpinner(activity, (Spinner) findCachedView(wait_list_step_1_spn_relationship), R.layout
            .item_spn_input_style, R.layout.item_spn_daily, relationshipList);

        ((CustomClickTextView) findCachedView(wait_list_step_1_btn_next)).setOnClickListener(v -> submitStep1());
    }

    @Override
    public void onBarLeftClick() {
        activity.parentSkip();
        activity.finish();
    }

    /**
     * Looks a view up in the fragment's layout and caches it by id.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A cached null counts as a miss. An id that is not in the layout is therefore looked up
        // again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Without a root view nothing is cached, so a later call made after the view exists
            // can still find it.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view holds new instances, and keeping the old ones would point at widgets no
        // longer on screen.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    private void submitStep1() {
        // The checks short-circuit, so the fields after the first failing one are not validated.
        if (AppUtils.validateRequired((CustomEditText) findCachedView(wait_list_step_1_edt_first_name)) &&
            AppUtils.validateRequired((CustomEditText) findCachedView(wait_list_step_1_edt_sur_name)) &&
            AppUtils.validateRequired((CustomEditText) findCachedView(wait_list_step_1_edt_phone)) &&
            AppUtils.validateRequired((CustomEditText) findCachedView(wait_list_step_1_edt_email))
            ) {
            final WaitListEntity entity = new WaitListEntity();
            entity.setPhone(String.valueOf(((CustomEditText) findCachedView(wait_list_step_1_edt_phone)).getText()));
            entity.setEmail(String.valueOf(((CustomEditText) findCachedView(wait_list_step_1_edt_email)).getText()));
            entity.setParentSurName(String.valueOf(((CustomEditText) findCachedView(wait_list_step_1_edt_sur_name)).getText()));
            entity.setParentFirstName(String.valueOf(((CustomEditText) findCachedView(wait_list_step_1_edt_first_name)).getText()));
            entity.setRelationship(((Spinner) findCachedView(wait_list_step_1_spn_relationship)).getSelectedItem().toString());

            final WaitListStep2Fragment fragment =new WaitListStep2Fragment();
            final Bundle bundle = new Bundle();
            // putSerializable accepts only Serializable values, so WaitListEntity must stay
            // Serializable for this handoff to compile.
            bundle.putSerializable("waitlist_entity", entity);
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment, true);
        }
    }
}
