/*
 * An AppCompat radio button with the same disabled alpha and typeface handling as CustomEditText,
 * plus a way to change the checked state without notifying anyone. It keeps its own copy of the
 * checked-change listener, recorded by the overridden setOnCheckedChangeListener, so setChecked
 * with notify false can detach the listener, change the state and reattach it.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.util.AppUtils;

public class CustomRadioButton extends AppCompatRadioButton {
	/**
	 * Last listener passed to setOnCheckedChangeListener; it is what gets reattached after a
	 * silent change, so it should be set through that setter rather than assigned directly.
	 */
	public CompoundButton.OnCheckedChangeListener checkedChangeListener;

	public CustomRadioButton(Context context) {
		super(context);
		refreshStyle();
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshStyle();
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		refreshStyle();
	}

	@SuppressWarnings("deprecation")
	public final void refreshStyle() {
		if (isEnabled() == false) {
			setAlpha(0.7f);
		} else {
			setAlpha(1f);
			if (isInEditMode()) return;
			Typeface typeface = getTypeface();
			if (typeface != null) {
				setTypeface(AppUtils.loadTypeface(getContext(),
						typeface.getStyle()));
			}
		}
	}

	/**
	 * With notify false the listener is removed for the duration of the change; for example
	 * setChecked(true, false) checks the button without calling checkedChangeListener.
	 */
	public void setChecked(boolean checked, boolean notify) {
		if (notify) {
			super.setChecked(checked);
		} else {
			super.setOnCheckedChangeListener(null);
			super.setChecked(checked);
			super.setOnCheckedChangeListener(checkedChangeListener);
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
	public void setOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
		super.setOnCheckedChangeListener(checkedChangeListener);
	}

	@Override
	public void setTextAppearance(int resid) {
		super.setTextAppearance(resid);
		refreshStyle();
	}

	/**
	 * The font is chosen by style alone, as in CustomEditText.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
		setTypeface(AppUtils.loadTypeface(getContext(), style));
	}

}
