/*
 * Shows one checklist in a list of items with their answers, and sends those answers back,
 * optionally as a sign-off. It is built only through newInstance, which stores the checklist in
 * the arguments; initViews reads it back and wires the adapter and the sign-off button. submit
 * posts the adapter's current items, and the status callback later reports through showCompleted.
 * A confirmed sign-off closes the fragment and tells the hosting activity, so that screen can
 * reload its list.
 */
package au.com.dortelio.ui.checklist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.base.callback.SleepServiceClient;
import app.base.list.BaseViewModelFragment;
import app.checklist.ChecklistPresenter;
import app.checklist.ChecklistStatusCallback;
import app.checklist.ChecklistView;
import app.util.CustomPreferences;
import app.util.UserNameKt;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.us.R;

/**
 * One checklist: its items with their answers, and the sign-off button. Sign-off is enabled only
 * when every switch is ticked and every combo is ticked with its text (ChecklistAdapter checks
 * this as answers change); a checklist already signed off stays read-only.
 */
public class CheckListFragment extends BaseViewModelFragment<ChecklistView, ChecklistPresenter>
        implements ChecklistView, ChecklistAdapter.ChecklistCallback {
    public static final String ARG_CHECKLIST = "intent_check_list";

    public ChecklistEntity checklist;
    public boolean signedOff;
    public View btnSignOff;
    public RecyclerView recyclerView;
    public ChecklistAdapter adapter;

    /**
     * Passing the checklist through the arguments bundle, not a field, lets it be read again in
     * initViews after the fragment is recreated.
     */
    public static CheckListFragment newInstance(ChecklistEntity checklist) {
        CheckListFragment fragment = new CheckListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_CHECKLIST, checklist);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_checklist;
    }

    @Override
    public Class<ChecklistPresenter> getViewModelClass() {
        return ChecklistPresenter.class;
    }

    @Override
    public void initViews() {
        // Registers this fragment as the presenter's view, so the callbacks below reach it.
        setView(this);
        checklist = (ChecklistEntity) requireArguments().getSerializable(ARG_CHECKLIST);
        // "SignedOff" is the same status string submit sends when signing off, so a returned list
        // reads as signed off here.
        signedOff = "SignedOff".equals(checklist.getStatus());

        recyclerView = rootView.findViewById(R.id.checklist_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A checklist with no items gets an empty list, so the adapter never holds null.
        List<ChecklistEntity> items = checklist.getChecklist() == null
                ? new ArrayList<ChecklistEntity>() : checklist.getChecklist();
        adapter = new ChecklistAdapter(items, this);
        recyclerView.setAdapter(adapter);

        btnSignOff = rootView.findViewById(R.id.checklist_btn_sign_off);
        // The button starts disabled; it is enabled only once the adapter's check on the current
        // answers passes.
        btnSignOff.setEnabled(false);
        btnSignOff.setVisibility(signedOff ? View.GONE : View.VISIBLE);
        btnSignOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(true);
            }
        });
        if (!signedOff) {
            // For a checklist not yet signed off, runs the adapter's check once so answers loaded
            // with the checklist can enable the button at once.
            ChecklistAdapter.updateSignOff(adapter);
        }
    }

    /**
     * Sends the answers; with {@code signOff} the checklist is also signed off by the current
     * user.
     */
    public void submit(boolean signOff) {
        onViewReady();
        JsonObject body = new JsonObject();
        body.addProperty("Id", checklist.getId());
        body.addProperty("CentreId", CustomPreferences.getPreference("pref_centre_id", ""));
        body.addProperty("UserId", CustomPreferences.getPreference("pref_user_id", ""));
        body.addProperty("Token", CustomPreferences.getPreference("pref_user_tkn", ""));
        body.addProperty("StaffName", UserNameKt.getFullName());
        body.addProperty("ListType", checklist.getListType());
        body.addProperty("Status", signOff ? "SignedOff" : "");
        // The adapter's items carry the answers as they are edited, so the whole list is sent as
        // it now stands.
        body.add("Checklist", new Gson().toJsonTree(adapter.items));
        JsonObject request = new JsonObject();
        request.add("checklist", body);
        new SleepServiceClient().sleepService.updateChecklist(request)
                .enqueue(new ChecklistStatusCallback(getViewModel(), signOff));
    }

    @Override
    public void showCompleted(boolean complete) {
        // An incomplete result leaves the fragment open and editable.
        if (!complete) {
            return;
        }
        signedOff = true;
        btnSignOff.setEnabled(false);
        btnSignOff.setVisibility(View.GONE);
        showError(R.string.successfully_submitted);
        // The host is read before popping, and the cast requires the parent activity to implement
        // ChecklistView, as ChecklistActivity does, where showCompleted reloads the list.
        ChecklistView host = (ChecklistView) parentActivity;
        parentActivity.popFragment(false);
        host.showCompleted(true);
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    /**
     * This fragment only submits, so the list callbacks of the shared view interface do nothing
     * here.
     */
    @Override
    public void showChecklist(ChecklistEntity checklist) {
    }

    @Override
    public void showChecklists(List<ChecklistEntity> checklists) {
    }
}
