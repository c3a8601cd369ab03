/*
 * Drives an Android camera screen with the old Camera API, offering either a still photo or a
 * video of up to two minutes depending on videoMode. openCamera opens the camera for cameraId
 * after a short delay and hands off to setupPreview. setupPreview picks preview and picture sizes,
 * fits the SurfaceView to the preview's shape, and in video mode goes on to startRecording to
 * prepare the MediaRecorder. Capturing is started from the take button in the view binding. Both
 * onPictureTaken and a finished recording open a media preview. stopCamera and onPause release the
 * camera and recorder.
 */
package au.com.dortelio.ui.camera;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.base.ViewModelView;
import app.util.AppUtils;
import app.util.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;


public class CameraFragment extends BaseFragment implements Camera.PictureCallback, ViewModelView {
    @BindView(R.id.camera_btn_switch)
    public ImageView btnSwitch;
    @BindView(R.id.camera_btn_take)
    public ImageView btnTake;
    @BindView(R.id.camera_tv_timer)
    public TextView tvTimer;
    @BindView(R.id.camera_surface_view)
    public SurfaceView mSurfaceView;
    /**
     * Filled by setupPreview from the camera's supported sizes; only the list for the current mode
     * is refreshed, so the other may be stale or null.
     */
    public List<Camera.Size> previewSizes;
    public List<Camera.Size> pictureSizes;
    public List<Camera.Size> videoSizes;
    public int screenWidth;
    public int screenHeight;
    /**
     * Start time that timerRunnable measures elapsed time from; set when recording starts.
     */
    public long timerBase;
    /**
     * Start time of the current recording, used by the take button to ignore stop presses that
     * come within one second of starting.
     */
    public long recordStartMillis = 0;
    public int cameraId = -1;
    public boolean videoMode;
    public Camera camera;
    public MediaRecorder recorder;
    /**
     * Path of the video file that startRecording prepared; the take button reads it after stopping
     * to build the preview entity.
     */
    public String outputPath;
    public Handler timerHandler = new Handler();
    /**
     * Shows elapsed recording time as m:ss and reposts itself each second until removeCallbacks is
     * called; for example, 75 seconds shows "1:15".
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            int elapsedSeconds = (int) ((System.currentTimeMillis() - timerBase) / 1000);
            int minutes = elapsedSeconds / 60;
            int seconds = elapsedSeconds % 60;
            tvTimer.setText(String.format(Locale.US, "%d:%02d", minutes, seconds));
            timerHandler.postDelayed(this, 1000);
        }
    };

    // An exact match wins; otherwise the closest aspect ratio among sizes at least 720 wide.
    public final Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int targetWidth, int targetHeight) {
        // The first entry always seeds the best candidate, even if it is under 720 wide or square,
        // because -1 marks that nothing is picked yet. Later entries replace it only with a
        // strictly smaller ratio difference. For target 1920x1080 (ratio 1.778) and sizes 640x480,
        // 1280x720, 960x720, the seed 640x480 differs by 0.444, 1280x720 by 0, so 1280x720 is
        // returned. A null list gives null, and an empty list makes the final get throw.
        double targetRatio = (double) targetWidth / targetHeight;
        if (sizes == null) return null;
        int optimalIndex = 0;
        double minRatioDiff = -1;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (size.width == targetWidth && size.height == targetHeight)
                return size;
            if (minRatioDiff == -1) {
                minRatioDiff = Math.abs((double) size.width / size.height - targetRatio);
                optimalIndex = i;
            } else if (size.width >= 720 && size.width != size.height) {
                double ratioDiff = Math.abs(Math.abs((double) size.width / size.height - targetRatio));
                if (ratioDiff < minRatioDiff) {
                    optimalIndex = i;
                    minRatioDiff = ratioDiff;
                }
            }
        }
        return sizes.get(optimalIndex);
    }

    /**
     * Configures and prepares the recorder but does not start it; the take button calls start.
     */
    public final void startRecording() {
        if (camera == null)
            openCamera();
        // MediaRecorder can use the camera only after it is unlocked, so this has to happen before
        // setCamera.
        camera.unlock();
        if (recorder == null)
            recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        try {
            // Sources are set first because MediaRecorder accepts a profile only after its
            // sources. If the 720p profile cannot be applied, the high-quality profile is used
            // instead with a higher bitrate.
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_720P));
            recorder.setVideoEncodingBitRate(1700000);
        } catch (Exception e) {
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            recorder.setVideoEncodingBitRate(2400000);
        }

        // 120000 ms is two minutes, and 150 * 1048576 is 157286400 bytes; both products fit in an
        // int.
        final int maxDurationInMs = 120000;
        final long maxFileSizeInBytes = 150 * 1048576;
        recorder.setMaxDuration(maxDurationInMs);
        recorder.setMaxFileSize(maxFileSizeInBytes);
        // The video size follows the preview size chosen for the screen, so the recorded frame
        // matches what is shown.
        final Camera.Size previewSize = chooseOptimalSize(previewSizes, screenWidth, screenHeight);
        Camera.Size videoSize = chooseOptimalSize(videoSizes, previewSize.width, previewSize.height);
        if (videoSize != null)
            recorder.setVideoSize(videoSize.width, videoSize.height);
        try {
            // Rotates the recorded video to match how the display and sensor are oriented.
            recorder.setOrientationHint(getDisplayOrientation());
        } catch (Exception e) {
            e.getMessage();
        }
        // Any existing file with the same millisecond-based name is removed before the recorder
        // writes to it.
        final String fileName = System.currentTimeMillis() + ".mp4";
        new DecimalFormat("#.##");
        final File mediaDirectory = new MediaUtils().getMediaDirectory(false, activity);
        final String outputPath = mediaDirectory != null ? mediaDirectory.getPath() : null;
        try {
            new File(outputPath, fileName).delete();
        } catch (Exception e) {
            e.getMessage();
        }
        this.outputPath = Uri.fromFile(new File(outputPath, fileName)).getPath();
        recorder.setOutputFile(this.outputPath);
        try {
            // A failed prepare is swallowed, so the recorder stays unprepared and a later start
            // will fail.
            recorder.prepare();
        } catch (Exception e) {
            e.getMessage();
        }
        activity.dismissProgress();
    }

    /**
     * Needs an opened camera, which openCamera provides before calling this.
     */
    public final void setupPreview() {
        previewSizes = camera.getParameters().getSupportedPreviewSizes();
        if (videoMode) {
            videoSizes = camera.getParameters().getSupportedVideoSizes();
        } else {
            pictureSizes = camera.getParameters().getSupportedPictureSizes();
        }
        try {
            camera.setPreviewDisplay(mSurfaceView.getHolder());
            // The preview is always rotated for portrait; the separate rotation parameter below
            // sets the orientation of captured pictures.
            camera.setDisplayOrientation(90);

            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(getDisplayOrientation());
            List<String> focusModes = camera.getParameters().getSupportedFocusModes();
            if (focusModes != null) {
                // Continuous focus is set only for the back camera, and only when it lists that
                // continuous mode.
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (videoMode && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    else if (!videoMode && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
            }
            Camera.Size previewSize = chooseOptimalSize(previewSizes, screenWidth, screenHeight);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            if (!videoMode) {
                Camera.Size pictureSize = chooseOptimalSize(pictureSizes, previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }

            camera.setParameters(parameters);

            // Fit the surface to the preview's aspect ratio within the screen bounds.
            int width = previewSize.width;
            int height = previewSize.height;
            // The swap is skipped only for a portrait screen with a landscape preview. In that
            // case width holds the long side and height the short side, matching the screen's
            // height and width.
            if (screenHeight <= screenWidth || width <= height) {
                int temp = width;
                width = height;
                height = temp;
            }
            // The long side is scaled to the screen height and the short side follows. If that is
            // too wide, both are shrunk to the screen width. For preview 1280x720 on a 1080x2340
            // screen, widthActual is 1316, which is over 1080, so the result becomes 1080x1920.
            float widthRatio = (float) width / (float) screenHeight;
            int widthActual = (int) ((float) height / widthRatio);
            int heightActual = screenHeight;
            if (widthActual > screenWidth) {
                float heightRatio = (float) widthActual / (float) screenWidth;
                heightActual = (int) ((float) screenHeight / heightRatio);
                widthActual = screenWidth;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
            params.width = widthActual;
            params.height = heightActual;
            mSurfaceView.setLayoutParams(params);
            camera.startPreview();

            // In video mode the progress indicator is dismissed at the end of startRecording
            // rather than here.
            if (videoMode) startRecording();
            else activity.dismissProgress();
        } catch (Exception e) {
            AppUtils.showMessage(activity, e.getMessage());
        }
    }

    /**
     * Releases the recorder and the camera. If the camera is already null or released, the
     * exception is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        try {
            camera.stopPreview();
            camera.lock();
            camera.release();
        } catch (Exception ignored) {

        }
    }

    /**
     * takePicture registers this fragment as the JPEG callback, so data holds the encoded image
     * bytes. They are written to a timestamped file and shown in a media preview. The camera is
     * then stopped and reopened so that a live preview returns.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            String fileName = System.currentTimeMillis() + ".png";
            DecimalFormat df = new DecimalFormat("#.##");
            File mediaDirectory = new MediaUtils().getMediaDirectory(false, activity);
            String outputPath = mediaDirectory != null ? mediaDirectory.getPath() : null;
            try {
                new File(outputPath, fileName).delete();
            } catch (Exception e) {
                e.getMessage();
            }
            Uri fileUri = Uri.fromFile(new File(outputPath, fileName));
            FileOutputStream fos = new FileOutputStream(fileUri.getPath());
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            MediaEntity mediaEntity = new MediaEntity();
            mediaEntity.setMediaType("image");
            mediaEntity.setData(fileUri.getPath());
            mediaEntity.setThumbnail(fileUri.getPath());
            app.util2.AppUtils.openMediaPreview(activity, mediaEntity, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopCamera();
        openCamera();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_camera;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        titleView.setText(R.string.title_camera);
        leftButton.setImageResource(R.drawable.ic_action_close);
        rightButton.setImageResource(R.drawable.ic_action_forward);
    }

    /**
     * Combines the display rotation with the sensor's mounting angle. For example, a back camera
     * at 90 with the display at 0 gives 90. A front camera at 270 with the display at 90 gives
     * (270 - 90 + 360) % 360 = 180.
     */
    public final int getDisplayOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The front camera's view is mirrored, so the display rotation is subtracted instead of
        // added.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            return (info.orientation - degrees + 360) % 360;
        return (info.orientation + degrees) % 360;
    }

    /**
     * Opening happens asynchronously, so camera is still unset when this returns. Callers must not
     * use it right after.
     */
    public final void openCamera() {
        // The 100 ms delay gives a camera released just before, as in a switch or after a photo,
        // time to free up.
        new Handler().postDelayed(() -> {
            try {
                camera = Camera.open(cameraId);
                setupPreview();
            } catch (Exception e) {
                AppUtils.showMessage(activity, e.getMessage());
            }
        }, 100);
    }

    /**
     * Safe to call repeatedly, because both fields are nulled at the end and a null camera returns
     * at once. With no camera, though, the recorder is left untouched.
     */
    public final void stopCamera() {
        if (camera == null) return;
        // Reset before release returns the recorder to its idle state first.
        if (recorder != null) {
            recorder.reset();
            recorder.release();
        }
        try {
            camera.stopPreview();
            camera.lock();
            camera.release();
        } catch (Exception ignored) {
        }
        recorder = null;
        camera = null;
    }
}
