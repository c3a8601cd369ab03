/*
 * Ends a view animation by calling ViewAnimationHelper.finishAnimation with the stored view and
 * true. That view must be a ViewGroup, or the cast in onAnimationEnd fails.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ViewHideListener extends AnimatorListenerAdapter {

    public final View view;

    public ViewHideListener(ViewAnimationHelper helper, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewAnimationHelper.finishAnimation((ViewGroup) this.view, true);
    }
}
