/*
 * An AppCompat edit text that dims itself to 70% alpha while disabled and, outside the layout
 * editor, replaces its typeface with the one AppUtils.loadTypeface returns for the current style.
 * The swap runs after construction, after each setTextAppearance call and on every two-argument
 * setTypeface call.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppUtils;

public class CustomEditText extends AppCompatEditText {

	public CustomEditText(Context context) {
		super(context);
		refreshStyle();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshStyle();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		refreshStyle();
	}

	/**
	 * Only the style of the current typeface, for example bold, is carried over and the family is
	 * replaced; in the layout editor just the alpha is set.
	 */
	@SuppressWarnings("deprecation")
	public final void refreshStyle() {
		if (isEnabled() == false) {
			setAlpha(0.7f);
		} else {
			setAlpha(1f);
			if (isInEditMode()) return;
			Typeface typeface = getTypeface();
			if (typeface != null) setTypeface(AppUtils.loadTypeface(getContext(), typeface.getStyle()));
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setAlpha(isEnabled() ? 1.0f : 0.7f);
	}

	@Override
	public void setError(CharSequence error, Drawable icon) {
		// only the icon is shown, the error text is not displayed
		setCompoundDrawables(null, null, icon, null);
	}

	@Override
	public void setTextAppearance(int resid) {
		super.setTextAppearance(resid);
		refreshStyle();
	}

	/**
	 * The passed typeface is ignored and only style picks the font; the one-argument setTypeface
	 * used here is not overridden by this class.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
		setTypeface(AppUtils.loadTypeface(getContext(), style));
	}

}
