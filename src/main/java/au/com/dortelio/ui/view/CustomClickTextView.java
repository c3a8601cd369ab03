/*
 * A CustomTextView that dims itself to 70% opacity while disabled or pressed. Each constructor,
 * setEnabled and every invalidate call set alpha from the enabled state alone. setPressed applies
 * the pressed alpha before passing the state on.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class CustomClickTextView extends CustomTextView {
    public CustomClickTextView(Context context) {
        super(context);
        updateAlpha();
    }

    public CustomClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateAlpha();
    }

    public CustomClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateAlpha();
    }

    @Override
    public void setPressed(boolean pressed) {
        // Alpha is set before super so the pressed look comes with the state change; a later
        // invalidate on an enabled view resets it to 1.
        setAlpha(pressed ? 0.7f : 1.0f);
        super.setPressed(pressed);
    }

    @Override
    public void invalidate() {
        // Recomputes alpha after every invalidate call, which clears any pressed dimming on an
        // enabled view.
        super.invalidate();
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    public final void updateAlpha() {
        setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }
}
