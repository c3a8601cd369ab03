/*
 * Resizes a HomeColorView whenever its level changes, filling the parent's width and taking the
 * reported height.
 */
package app.messageview;

import android.widget.LinearLayout;

import au.com.dortelio.ui.view.HomeColorView;

public final class HomeColorListener implements HomeColorView.LevelChangeListener {
	public final HomeColorView view;

	public HomeColorListener(HomeColorView view) {
		this.view = view;
	}

	@Override
	public final void onLevelChanged(int height) {
		// Only the height follows the level.
		LinearLayout.LayoutParams params =
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		// A fresh LayoutParams replaces any margins or weight the view had before.
		view.setLayoutParams(params);
	}
}
