/*
 * Handles the child detail screen's popup menu by matching the tapped item's title against string
 * resources. Most titles open a screen about the fragment's current child through an Intent. One
 * title opens a note dialog, whose submit button is wired to NoteSubmitListener. Two titles open
 * portal pages in WebViewActivity, with URLs built from stored centre and user ids. Each path
 * returns false.
 */
package app.childdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.childdocument.ChildDocumentActivity;
import au.com.dortelio.ui.garnoto.goals.GarnoToActivity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.immunisationrecord.ImmunisationRecordActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;
import au.com.dortelio.us.R;

import app.util.CustomPreferences;

public final class ChildDetailMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ChildDetailFragment fragment;

    public ChildDetailMenuListener(ChildDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent;

        if (item.getTitle().toString().equals(fragment.getString(R.string.create_injury_report))) {
            intent = new Intent(fragment.getActivity(), InjuryReportActivity.class);
            // The same extra key carries different values depending on the target: the whole child
            // object here, but only the child id for several screens below.
            intent.putExtra("intent_injury_child", fragment.child);
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.add_note_parent))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            // The layout is inflated with no parent, so the dialog alone owns the view once
            // setView attaches it.
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_edit_child_note, null);
            builder.setCancelable(true);
            builder.setView(view);
            EditText noteInput = (EditText) view.findViewById(R.id.dialog_child_note_edt);
            TextView okButton = (TextView) view.findViewById(R.id.dialog_child_note_btn_ok);

            TextView title = (TextView) view.findViewById(R.id.dialog_child_note_lb_title);
            title.setText(R.string.add_note_parent);
            noteInput.setHint(R.string.write_comment);
            AlertDialog dialog = builder.create();
            // The listener receives the dialog so it can close it after the note is sent. The
            // dialog is created before the listener is attached so that reference exists.
            okButton.setOnClickListener(new NoteSubmitListener(fragment,noteInput,dialog));
            dialog.show();
            // No Intent is built for this item, so it returns before the shared startActivity call
            // at the end.
            return false;
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.manage_staff_private_notes))) {
            intent = new Intent(fragment.getActivity(), PrivateNoteActivity.class);
            intent.putExtra("intent_injury_child", fragment.child);
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.child_goal))) {
            intent = new Intent(fragment.getActivity(), GarnoToActivity.class);
            // The goals screen receives the id string under the same key the injury report uses
            // for the full child object.
            intent.putExtra("intent_injury_child", fragment.child.getId());
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.create_medication_record))) {
            intent = new Intent(fragment.getActivity(), MedicationFormActivity.class);
            intent.putExtra("intent_injury_child", fragment.child);
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.view_medication_record))) {
            intent = new Intent(fragment.getActivity(), MedicationDetailActivity.class);
            intent.putExtra("intent_injury_child", fragment.child.getId());
            // A second extra carries the child's name alongside the id, as the next few targets
            // also do.
            intent.putExtra("intent_injury_child_name", fragment.child.getName());
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.filter_view_document))) {
            intent = new Intent(fragment.getActivity(), ChildDocumentActivity.class);
            intent.putExtra("intent_injury_child", fragment.child.getId());
            intent.putExtra("intent_injury_child_name", fragment.child.getName());
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.immunisation_record))) {
            intent = new Intent(fragment.getActivity(), ImmunisationRecordActivity.class);
            intent.putExtra("intent_injury_child", fragment.child.getId());
            intent.putExtra("intent_injury_child_name", fragment.child.getName());
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.attendance_history))) {
            intent = new Intent(fragment.getActivity(), UpcomingDaysActivity.class);
            intent.putExtra("intent_injury_child", fragment.child.getId());
            intent.putExtra("intent_injury_child_name", fragment.child.getName());
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.view_incident_report))) {
            intent = new Intent(fragment.getActivity(), InjuryDetailActivity.class);
            intent.putExtra("intent_injury_child", fragment.child.getId());
            intent.putExtra("intent_injury_child_name", fragment.child.getName());
        } else if (item.getTitle().toString().equals(fragment.getString(R.string.child_view_all_post))) {
            // The timeline filter is the child's id with a prefix, for example id "42" gives
            // "childid_42", and the child's name becomes the timeline title.
            String filter = new StringBuilder("childid_")
                    .append(fragment.child.getId())
                    .toString();
            intent = new Intent(fragment.getActivity(), MainActivity.class);
            intent.putExtra("intent_timeline_filter", filter);
            intent.putExtra("intent_timeline_title", fragment.child.getName());
        } else {
            Activity activity;
            Intent webIntent;
            if (item.getTitle().toString().equals(fragment.getString(R.string.on_going_medication))) {
                // Missing preferences fall back to empty strings, so the URL is still built, just
                // with blank parameters.
                String centreId = CustomPreferences.getString("pref_centre_id", "");
                String childId = fragment.child.getId();
                String userId = CustomPreferences.getString("pref_user_id", "");
                // The placeholders take the centre, child and user ids in that order.
                String url = String.format("https://us.portal.example/app/ongoing-medication.aspx?cId=%s&q=%s&pId=%s", centreId, childId, userId);
                activity = fragment.getActivity();
                // The page title is the tapped item's own title, whereas the CWA branch reads its
                // title from the resource.
                String title = item.getTitle().toString();
                webIntent = new Intent(activity, WebViewActivity.class);
                webIntent.putExtra("intent_web_url", url);
                webIntent.putExtra("intent_web_title", title);
                webIntent.putExtra("intent_web_custom_program", "");
                // The activity is started from the host activity and returns at once, skipping the
                // fragment-level startActivity below.
                activity.startActivity(webIntent);
                return false;
            }
            if (item.getTitle().toString().equals(fragment.getString(R.string.sign_cwa))) {
                String childId = fragment.child.getId();
                String centreId = CustomPreferences.getString("pref_centre_id", "");
                String userId = CustomPreferences.getString("pref_user_id", "");
                // The query order here differs from the medication URL: the child id comes first,
                // then the centre and user ids.
                String url = String.format("https://us.portal.example/app/cwa.aspx?q=%s&cId=%s&pId=%s", childId, centreId, userId);
                activity = fragment.getActivity();
                String title = fragment.getString(R.string.sign_cwa);
                webIntent = new Intent(activity, WebViewActivity.class);
                webIntent.putExtra("intent_web_url", url);
                webIntent.putExtra("intent_web_title", title);
                webIntent.putExtra("intent_web_custom_program", "");
                activity.startActivity(webIntent);
                return false;
            }
            intent = null;
        }

        // Every branch that does not return early reaches this call with the Intent it built.
        fragment.startActivity(intent);
        return false;
    }
}
