/*
 * An AppCompat text view whose typeface is replaced by AppUtils.loadTypeface for the requested
 * style, except in the layout editor, at construction, after setTextAppearance and on any
 * two-argument setTypeface call.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppUtils;

public class CustomTextView extends AppCompatTextView {

	public CustomTextView(Context context) {
		super(context);
		applyFont();
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}

	@SuppressWarnings("deprecation")
	public final void applyFont() {
		if (isInEditMode()) return;
		Typeface typeface = getTypeface();
		if (typeface != null) setTypeface(AppUtils.loadTypeface(getContext(), typeface.getStyle()));
	}

	public void setFont(int style) {
		if (isInEditMode()) return;
		setTypeface(AppUtils.loadTypeface(getContext(), style));
	}

	@Override
	public void setTextAppearance(int resid) {
		super.setTextAppearance(resid);
		applyFont();
	}

	/**
	 * The typeface argument is dropped and, in the layout editor, so is the style, because setFont
	 * returns early there.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
		setFont(style);
	}

}
