package unnamed;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;

/**
 * Rows of the injury report: index 0 opens the people picker with the tagged children (result
 * 107), index 1 opens the media editor with the chosen media (result 108).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final InjuryReportActivity activity;

    public IndexedClickListener(int index, InjuryReportActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            Intent intent = new Intent(activity, PriviTixActivity.class);
            intent.putExtra("intent_tag_people", activity.getTaggedChildren());
            intent.putExtra("intent_is_from_injury", true);
            activity.startActivityForResult(intent, 107);
        } else {
            Intent intent = new Intent(activity, EditMediaActivity.class);
            intent.putExtra("intent_camera_show_video", true);
            intent.putExtra("intent_camera_media_selected", activity.getMediaList());
            activity.startActivityForResult(intent, 108);
        }
    }
}
