/*
 * Binds the fragment's four view fields to views found by ID in the inflated layout. It then wires
 * the save button to a storage permission check, which either saves at once or asks for the
 * permission first.
 */
package au.com.dortelio.ui.preview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.util.AppUtils;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviewFragment_ViewBinding extends BaseFragment_ViewBinding {

    public View btnSaveView;

    public PreviewFragment_ViewBinding(PreviewFragment target,
                                       View view) {
        super(target, view);
        // Each required lookup throws when the ID is missing or the view has another type, so the
        // layout must contain all four views.
        target.imageView = Utils.findRequiredViewAsType(view, R.id.fragment_preview_imv,
                "field 'imageView'", ImageView.class);
        target.videoView = Utils.findRequiredViewAsType(view, R.id.fragment_preview_vv,
                "field 'videoView'", PlayerView.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(view,
                R.id.fragment_preview_youtube_player, "field 'youTubePlayerView'",
                YouTubePlayerView.class);
        View view2;
        view2 = Utils.findRequiredView(view, R.id.fragment_preview_btn_save,
                "field 'btnSave' and method 'onSave'");
        target.btnSave = Utils.castView(view2, R.id.fragment_preview_btn_save,
                "field 'btnSave'", ImageButton.class);
        btnSaveView = view2;
        // If write-storage permission is already held, saving starts immediately. Otherwise the
        // permission array and request code 0 go to requestPermissions, and nothing is saved from this click.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                String[] PERMISSIONS_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                // After the user answers, the result reaches the fragment's
                // onRequestPermissionsResult, which calls saveMedia only if every entry was
                // granted.
                if (!AppUtils.hasPermissions(target.baseActivity, PERMISSIONS_STORAGE)) target.requestPermissions(PERMISSIONS_STORAGE, 0);
                else target.saveMedia();
            }
        });
    }
}
