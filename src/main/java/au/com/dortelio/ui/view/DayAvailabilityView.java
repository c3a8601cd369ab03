/*
 * A row view for one day's availability, inflated from item_day_availability with its children
 * bound by DayAvailabilityView_ViewBinding. setDayAvailability drives the display: a zero vacancy
 * disables the row and shows the notification icon, whose click, wired in the binding, opens an
 * alert dialog that calls onAlertDialogClick and from there the listener set with
 * setOnNotificationClick. Enabled and selected state are written to the child views and read back
 * from llItem rather than kept on this layout.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DayAvailabilityView extends RelativeLayout {

	public View.OnClickListener notificationClickListener;
	public DayAvailabilityEntity dayAvailability;

	@BindView(R.id.item_day_avai_tv_day)
	public TextView tvDay;

	@BindView(R.id.item_day_avai_tv_status)
	public TextView tvStatus;

	@BindView(R.id.item_day_avai_ll)
	public LinearLayout llItem;

	@BindView(R.id.item_day_imv_notification)
	public ImageView imvNotification;

	@BindView(R.id.item_day_avai_tv_room)
	public TextView tvRoomName;

	public DayAvailabilityView(Context context) {
		super(context);
		initView(context);
	}

	public DayAvailabilityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DayAvailabilityView(Context context, AttributeSet attrs,
							   int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public final void initView(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_day_availability, this, true);
		// Inflating with attachToRoot true returns this view itself, so the bind fills this view's
		// fields from its own children.
		ButterKnife.bind(v, v);
	}

	private void setEnable(boolean enable) {
		tvDay.setEnabled(enable);
		llItem.setEnabled(enable);
		tvStatus.setEnabled(enable);
		tvRoomName.setEnabled(enable);

	}

	/**
	 * Enabled state lives in llItem, which setEnable updates together with the text views.
	 */
	@Override
	public boolean isEnabled() {
		return llItem.isEnabled();
	}

	/**
	 * Callback handler alert dialog
	 */
	public void onAlertDialogClick(DialogInterface dialog, int button) {
		// The dialog and button index are not checked, and the listener receives a null view, so
		// it must not rely on its argument.
		if (notificationClickListener != null) {
			notificationClickListener.onClick(null);
		}
	}

	public DayAvailabilityEntity getDayAvailability() {
		return dayAvailability;
	}

	@Override
	public boolean isSelected() {
		return llItem.isSelected();
	}

	public void setDayAvailability(DayAvailabilityEntity dayAvailability) {
		this.dayAvailability = dayAvailability;
		// Example: vacancy 0 disables the row, shows the icon and picks the unavailable text; any
		// other value, even a negative one, enables it with the available text and hides the icon.
		int vacancy = dayAvailability.getVacancy();
		if (vacancy != 0) {
			setEnable(true);
			imvNotification.setVisibility(View.GONE);
		} else {
			setEnable(false);
			imvNotification.setVisibility(View.VISIBLE);
		}
		String day = dayAvailability.getDay();
		int status = dayAvailability.getVacancy() == 0 ? R.string.unavailable : R.string.available;
		String roomName = dayAvailability.getRoomName();
		tvDay.setText(day);
		tvRoomName.setVisibility(roomName != null && !roomName.isEmpty() ? View.VISIBLE : View.GONE);
		tvStatus.setText(status);
		tvRoomName.setText(roomName);
	}

	@Override
	public void setSelected(boolean selected) {
		tvDay.setSelected(selected);
		llItem.setSelected(selected);
		tvStatus.setSelected(selected);
	}

	public void setOnNotificationClick(View.OnClickListener notificationClickListener) {
		this.notificationClickListener = notificationClickListener;
	}
}
