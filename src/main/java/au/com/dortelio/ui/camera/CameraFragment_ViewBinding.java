/*
 * Binds CameraFragment's views and wires its two buttons. The switch button stops the camera,
 * flips cameraId between back and front, and reopens it. The take button either takes a photo or
 * toggles video recording. The button's selected state records whether a recording is running, and
 * the red or white tint shows it.
 */
package au.com.dortelio.ui.camera;

import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;


import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraFragment_ViewBinding extends BaseFragment_ViewBinding {
    public View switchButtonView;
    public View takeButtonView;

    public CameraFragment_ViewBinding(final CameraFragment target, View source) {
        super(target, source);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surface_view,
                "field 'mSurfaceView'", SurfaceView.class);
        View view = Utils.findRequiredView(source, R.id.camera_btn_switch,
           "field 'btnSwitch' and method 'switchCamera'");
        target.btnSwitch = Utils.castView(view, R.id.camera_btn_switch,
                "field 'btnSwitch'", ImageView.class);
        switchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopCamera();
                // Any id other than the back camera, including the initial -1, switches to the
                // back camera.
                target.cameraId = target.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ?
                        Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                target.openCamera();
            }
        });

        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.camera_tv_timer,
                "field 'tvTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.camera_btn_take,
                "field 'btnTake' and method 'onTake'");
        target.btnTake = Utils.castView(view, R.id.camera_btn_take,
                "field 'btnTake'", ImageView.class);
        takeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // In video mode, a selected button means a recording is running, so this press
                // stops it.
                if (target.videoMode) {
                    if (target.btnTake.isSelected()) {
                        long l = System.currentTimeMillis();
                        // Presses within one second of starting are ignored, so a recording is
                        // never shorter than a second.
                        if (l - target.recordStartMillis >= 1000) {
                            target.tvTimer.setText("00:00");
                            // After reset, the recorder must be configured and prepared again
                            // before it can record.
                            if (target.recorder != null) {
                                target.recorder.stop();
                                target.recorder.reset();
                            }
                            MediaEntity mediaEntity = new MediaEntity();
                            mediaEntity.setMediaType("video");
                            mediaEntity.setData(target.outputPath);
                            mediaEntity.setThumbnail(target.outputPath);
                            target.tvTimer.setText(R.string.hold_for_record);
                            app.util2.AppUtils.openMediaPreview(target.activity, mediaEntity, true, true);
                            // Stops the elapsed-time updates and returns the button to its idle
                            // look.
                            target.timerHandler.removeCallbacks(target.timerRunnable);
                            target.btnTake.setSelected(false);
                            target.btnTake.setColorFilter(
                                    ContextCompat.getColor(target.activity, R.color.white), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        try {
                            // Requires a recorder already prepared by startRecording. Failures are
                            // swallowed and leave the button unselected.
                            target.recorder.start();
                            target.tvTimer.setText("00:00");
                            target.recordStartMillis = System.currentTimeMillis();
                            target.timerBase = System.currentTimeMillis();
                            target.timerHandler.postDelayed(target.timerRunnable, 1000);
                            target.btnTake.setSelected(true);
                            target.btnTake.setColorFilter(
                                    ContextCompat.getColor(target.activity, R.color.red), PorterDuff.Mode.MULTIPLY);
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    target.btnTake.setSelected(false);
                    target.btnTake.setColorFilter(ContextCompat.getColor(target.activity, R.color.white),
                            PorterDuff.Mode.MULTIPLY);
                    try {
                        // Passing the fragment as the third callback delivers the JPEG data to
                        // onPictureTaken.
                        target.camera.takePicture(null, null, target);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }


}
