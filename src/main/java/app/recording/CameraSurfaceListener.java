/*
 * Records the camera surface view's height and width into the fragment on the first global layout,
 * then stops listening.
 */
package app.recording;

import android.view.ViewTreeObserver;

import au.com.dortelio.ui.camera.CameraFragment;

public class CameraSurfaceListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

    public final CameraFragment fragment;

    public CameraSurfaceListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, so the sizes are read at most once per registration.
        fragment.mSurfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Existing dimensions are kept once screenHeight is nonzero.
        if (fragment.screenHeight == 0) {
            fragment.screenHeight = fragment.mSurfaceView.getHeight();
            fragment.screenWidth = fragment.mSurfaceView.getWidth();
        }
    }
}
