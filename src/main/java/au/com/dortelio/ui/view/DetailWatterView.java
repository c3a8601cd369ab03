/*
 * A centred row showing a count as coffee icons, or a plain string. Each setter clears the row
 * first, so calls replace rather than append.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.us.R;

import androidx.core.content.ContextCompat;

public class DetailWatterView extends LinearLayout {

	public DetailWatterView(Context context) {
		super(context);
		initLayout();
	}

	public DetailWatterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public DetailWatterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public final void initLayout() {
		setGravity(Gravity.CENTER);
	}

	public void setNumOfMeal(int number_of_meal) {
		removeAllViews();
		// Above three the row becomes one icon plus a count label: 5 gives the icon followed by "
		// x 5" in the primary colour at 16sp.
		if (number_of_meal > 3) {
			ImageView img = new ImageView(getContext());
			img.setImageResource(R.drawable.ic_coffee);
			addView(img);
			CustomTextView text = new CustomTextView(getContext());
			text.setTextColor(ContextCompat.getColor(getContext(),
					R.color.colorPrimary));
			text.setText(String.format(" x %s", number_of_meal));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			addView(text);
		}
		else {
			// Three or fewer give one icon each; zero or a negative count leaves the row empty.
			for (int i = 0; i < number_of_meal; i++) {
				ImageView img = new ImageView(getContext());
				img.setImageResource(R.drawable.ic_coffee);
				addView(img);
			}
		}
	}

	/**
	 * Replaces any icons with the given string in the item_list_content colour at 16sp.
	 */
	public void setText(String number) {
		removeAllViews();
		CustomTextView txt = new CustomTextView(getContext());
		txt.setText(number);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txt.setTextColor(ContextCompat.getColor(
				getContext(), R.color.item_list_content));
		addView(txt);
	}
}
