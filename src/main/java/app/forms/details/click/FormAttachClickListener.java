/*
 * Opens the camera screen for one attachment field of a form. On click it points the host activity
 * at this field's count text and container, and reads the field's current selection from the
 * container's tag. It then passes that list to Navigator.
 */
package app.forms.details.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.Navigator;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class FormAttachClickListener implements View.OnClickListener {

    public final FormDetailsActivity activity;

    public final CustomTextView view;

    public final ConstraintLayout layout;

    /**
     * Passed inverted to Navigator, so a single-select field sends true in that position.
     */
    public final boolean multiSelect;

    public FormAttachClickListener(FormDetailsActivity activity, CustomTextView view, ConstraintLayout layout, boolean multiSelect) {
        this.activity = activity;
        this.view = view;
        this.layout = layout;
        this.multiSelect = multiSelect;
    }

    @Override
    public final void onClick(View view) {
        activity.mediaCountView = this.view;
        activity.mediaView = layout;
        // A missing tag becomes an empty list, so Navigator never receives null.
        List<MediaEntity> selectedMedia = (List<MediaEntity>) layout.getTag();
        if (selectedMedia == null) selectedMedia = new ArrayList<>();
        // The last two arguments are the defaults (no PDF, no MP3)
        Navigator.Actions.openCameraActivity(activity, 108, selectedMedia, true, true, !multiSelect, false, false);
    }
}
