/*
 * Gives the two choices of an image-source dialog their actions: option 0 starts the camera and
 * has it save into a fixed file in the app's media directory, and option 1 opens the gallery
 * picker. Both dismiss the dialog first, then start an activity for a result on the fragment,
 * which gets request code 101 for the camera and 102 for the gallery.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseFragment;

import app.util.MediaUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.DecimalFormat;

public final class ImagePickerOptionListener implements View.OnClickListener {
    /**
     * 0 is the camera and 1 is the gallery; any other value throws when clicked.
     */
    public final int option;
    public final Object dialog;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        // Any option other than 0 or 1 reaches throw null, which throws a NullPointerException.
        switch (this.option) {
            case 0:
                ((Dialog) this.dialog).dismiss();
                Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                new DecimalFormat("#.##");
                Context context = ((BaseFragment) this.fragment).getContext();
                Intrinsics.checkNotNull(context);
                File mediaDirectory = new MediaUtils().getMediaDirectory(false, context);
                String directoryPath = null;
                if (mediaDirectory != null) {
                    directoryPath = mediaDirectory.getPath();
                }
                // A leftover image.jpg from an earlier capture is deleted first, and any exception
                // here is swallowed so the camera still starts.
                try {
                    new File(directoryPath, "image.jpg").delete();
                } catch (Exception e) {
                    e.getMessage();
                }
                Uri imageUri = Uri.fromFile(new File(directoryPath, "image.jpg"));
                // The "output" extra is MediaStore.EXTRA_OUTPUT, which tells the camera app to
                // write the full image to this file Uri.
                imageCaptureIntent.putExtra("output", imageUri);
                ((BaseFragment) this.fragment).startActivityForResult(imageCaptureIntent, 101);
                return;
            case 1:
                ((Dialog) this.dialog).dismiss();
                Intent pickImageIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((BaseFragment) this.fragment).startActivityForResult(pickImageIntent, 102);
                return;
            default:
                throw null;
        }
    }

    /**
     * dialog and fragment are held as Object and only cast in onClick, so they must be a Dialog
     * and a BaseFragment.
     */
    public ImagePickerOptionListener(int option, Object dialog, Object fragment) {
        this.option = option;
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
