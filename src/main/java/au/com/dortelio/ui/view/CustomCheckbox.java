package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.util.AppUtils;

public class CustomCheckbox extends AppCompatCheckBox {
    public CustomCheckbox(Context context) {
        super(context);
        updateStyle();
    }

    public CustomCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateStyle();
    }

    public CustomCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateStyle();
    }

    /**
     * A disabled box is only dimmed and keeps its typeface. Layout-editor previews skip the
     * AppUtils font lookup.
     */
    public final void updateStyle() {
        if (!isEnabled()) {
            setAlpha(0.7f);
            return;
        }

        setAlpha(1.0f);

        if (isInEditMode()) {
            return;
        }
        Typeface typeface = getTypeface();

        if (typeface != null) {
            final int style = typeface.getStyle();
            setTypeface(AppUtils.loadTypeface(getContext(), style));
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        updateStyle();
    }

    /**
     * tf is ignored and the typeface comes from AppUtils by style. Only the one-argument
     * overload is called, so this does not recurse.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        setTypeface(AppUtils.loadTypeface(getContext(), style));
    }

    /**
     * The error text is ignored and only the icon is shown, on the right. It keeps its existing
     * bounds because setCompoundDrawables sets none.
     */
    @Override
    public void setError(CharSequence error, Drawable icon) {
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }
}
