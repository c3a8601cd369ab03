/*
 * An image view that shows its state through alpha alone: 0.5 while disabled, 0.7 while pressed
 * and 1 otherwise.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageButton extends AppCompatImageView {
	public CustomImageButton(Context context) {
		super(context);
	}

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setEnabled(boolean enabled) {
		setAlpha(enabled ? 1.0f : 0.5f);
		super.setEnabled(enabled);
	}

	/**
	 * Whichever of setEnabled or setPressed ran last decides the alpha; for example
	 * setPressed(false) after setEnabled(false) leaves alpha at 1.
	 */
	@Override
	public void setPressed(boolean pressed) {
		setAlpha(pressed ? 0.7f : 1.0f);
		super.setPressed(pressed);
	}

}
