/*
 * A centred row of meal icons rebuilt from scratch on each setNumOfMeal call: whole meals become
 * full icons and a quarter, half or three-quarter remainder adds one partial icon. A zero count
 * with a status text shows a single status icon instead.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.us.R;

public class DetailFoodView extends LinearLayout {

	public DetailFoodView(Context context) {
		super(context);
		initLayout();
	}

	public DetailFoodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public DetailFoodView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public final void initLayout() {
		setGravity(Gravity.CENTER);
	}

	public void setNumOfMeal(double number_of_meal, String mealTxt) {
		removeAllViews();
		// A text other than the two matched values still adds one ImageView with no image.
		if (number_of_meal == 0 && mealTxt != null) {
			ImageView img = new ImageView(getContext());
			if (mealTxt.equals("Refused")) {
				img.setImageResource(R.drawable.ic_food_refused);
			}
			else if (mealTxt.equals("Not Present")) {
				img.setImageResource(R.drawable.ic_food_na);
			}
			addView(img);
			return;
		}
		double wholeMeal = 1;
		int fullMeals = (int) (number_of_meal / wholeMeal);
		for (int i = 0; i < fullMeals; i++) {
			ImageView img = new ImageView(getContext());
			img.setImageResource(R.drawable.ic_food_full);
			addView(img);
		}
		// Example: 2.75 gives two full icons and ic_food_75, while 2 or 2.3 leave the final
		// ImageView without an image, since only exact quarters match.
		double mod = number_of_meal % wholeMeal;
		ImageView img = new ImageView(getContext());
		if (mod == 0.25) {
			img.setImageResource(R.drawable.ic_food_25);
		}
		else if (mod == 0.5) {
			img.setImageResource(R.drawable.ic_food_50);
		}
		else if (mod == 0.75) {
			img.setImageResource(R.drawable.ic_food_75);
		}
		addView(img);
	}
}
