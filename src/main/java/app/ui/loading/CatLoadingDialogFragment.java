/*
 * Shows a loading dialog whose mouse and eyes spin and whose eyelids blink, with optional text and
 * a percentage label. onCreateDialog builds the dialog and its animations once and caches them in
 * fields. onPause stops the animations and onResume restarts them, and both rely on those fields
 * already being set. Each full mouse turn restarts the blink, and onDismiss drops the cached
 * dialog so the next call builds a fresh one.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import au.com.dortelio.ui.view.catloadinglibrary.EyelidView;
import au.com.dortelio.us.R;

public class CatLoadingDialogFragment extends androidx.fragment.app.DialogFragment {

    public View mouseView;
    public View leftEyeView;
    public View rightEyeView;

    public EyelidView leftEyelid;
    public EyelidView rightEyelid;

    public Animation mouseAnimation;
    public Animation leftEyeAnimation;
    public Animation rightEyeAnimation;
    /**
     * Must be set before onCreateDialog runs to appear. A null or empty value keeps the layout's
     * own text.
     */
    public String loadingText;
    /**
     * Cached dialog; while it is non-null, onCreateDialog returns it as is without rebuilding
     * views or animations.
     */
    public Dialog dialog;

    /**
     * Null until onCreateDialog runs, so a setPercentage call before then does nothing.
     */
    public TextView percentageView;
    public boolean cancelOnTouch = false;
    /**
     * Optional listener that is passed each dismiss event after the fragment's own handling.
     */
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (null == dialog) {
            dialog = new Dialog(getActivity(), R.style.cart_dialog);
            dialog.setContentView(R.layout.layout_cat_loading);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Rotates from 360 down to 0 degrees about the view's centre, turning once every 2000
            // ms without end.
            mouseAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
            mouseAnimation.setRepeatCount(Animation.INFINITE);
            mouseAnimation.setDuration(2000);

            leftEyeAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
            leftEyeAnimation.setRepeatCount(Animation.INFINITE);
            leftEyeAnimation.setDuration(2000);

            rightEyeAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
            rightEyeAnimation.setRepeatCount(Animation.INFINITE);
            rightEyeAnimation.setDuration(2000);

            // One linear interpolator is shared by all three rotations so each turn runs at
            // constant speed.
            LinearInterpolator lir = new LinearInterpolator();
            mouseAnimation.setInterpolator(lir);
            leftEyeAnimation.setInterpolator(lir);
            rightEyeAnimation.setInterpolator(lir);

            // Views are looked up through the window's decor view, which holds the content set
            // above, so setContentView must run first.
            View content = dialog.getWindow().getDecorView();

            mouseView = content.findViewById(R.id.mouse);
            leftEyeView = content.findViewById(R.id.eye_left);
            rightEyeView = content.findViewById(R.id.eye_right);
            leftEyelid = content.findViewById(R.id.eyelid_left);
            leftEyelid.setColor(Color.parseColor("#d0ced1"));
            leftEyelid.setFromFull(true);
            rightEyelid = content.findViewById(R.id.eyelid_right);
            rightEyelid.setColor(Color.parseColor("#d0ced1"));
            rightEyelid.setFromFull(true);
            TextView tvGradually = content.findViewById(R.id.graduallyTextView);
            percentageView = content.findViewById(R.id.tv_percentage);
            if (!TextUtils.isEmpty(loadingText)) {
                tvGradually.setText(loadingText);
            }

            // Only onAnimationRepeat acts; the start and end callbacks are left empty.
            mouseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Blink the eyelids again on every turn
                    leftEyelid.animator.start();
                    rightEyelid.animator.start();

                }
            });
        }
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets and clears all three rotations, then hides both eyelids and stops their animators
        // so that onResume can start them again.
        mouseAnimation.reset();
        leftEyeAnimation.reset();
        rightEyeAnimation.reset();

        mouseView.clearAnimation();
        leftEyeView.clearAnimation();
        rightEyeView.clearAnimation();

        leftEyelid.hidden = true;
        leftEyelid.animator.end();
        leftEyelid.animator.cancel();
        rightEyelid.hidden = true;
        rightEyelid.animator.end();
        rightEyelid.animator.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rotations are attached again each time because onPause cleared them.
        mouseView.setAnimation(mouseAnimation);
        leftEyeView.setAnimation(leftEyeAnimation);
        rightEyeView.setAnimation(rightEyeAnimation);
        // An eyelid restarts only when its animator is stopped, so a repeated call does not start its
        // animator twice.
        if (!leftEyelid.animator.isStarted()) {
            leftEyelid.hidden = false;
            leftEyelid.animator.start();
        }
        if (!rightEyelid.animator.isStarted()) {
            rightEyelid.hidden = false;
            rightEyelid.animator.start();
        }
    }

    public void setPercentage(int percentage) {
        // An OutOfMemoryError raised while formatting is swallowed, and the label keeps its old
        // text.
        try {
            if (percentage > 0 && null != percentageView) {
                // For example, 42 becomes "42%"; zero and negative values leave the label
                // unchanged.
                percentageView.setText(String.format("%s%%", percentage));
            }
        } catch (OutOfMemoryError ignored) {

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // Clearing the cache makes the next onCreateDialog build a new dialog, views and
        // animations instead of returning the dismissed one.
        this.dialog = null;
        // Requests garbage collection, which the JVM treats only as a hint.
        System.gc();

    }

}
