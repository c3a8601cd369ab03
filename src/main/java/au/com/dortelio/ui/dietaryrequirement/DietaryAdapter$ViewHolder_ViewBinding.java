/*
 * Fills the six display views of a DietaryAdapter row holder from the inflated row. It also wires
 * clicks on the row layout to the holder's onItemClick through ButterKnife's debouncing listener,
 * which drops rapid repeated clicks. Every lookup is required, so a row layout missing any of
 * these ids fails when the holder is created.
 */
package au.com.dortelio.ui.dietaryrequirement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DietaryAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Keeps the row layout that carries the click listener.
	 */
	public View itemLayout;

	public DietaryAdapter$ViewHolder_ViewBinding(final DietaryAdapter.ViewHolder holder, final View view) {
		holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_dietary_tv_name, "field 'tvName'", TextView.class);
		holder.imvAvatar = Utils.findRequiredViewAsType(view, R.id.item_dietary_imv_avatar, "field 'imvAvatar'", ImageView.class);
		holder.tvAllergies = Utils.findRequiredViewAsType(view, R.id.item_dietary_tv_allergies, "field 'tvAllergies'", TextView.class);
		holder.tvAllergiesTitle = Utils.findRequiredViewAsType(view, R.id.item_dietary_tv_allergies_title, "field 'tvAllergiesTitle'", TextView.class);
		holder.tvSevereTitle = Utils.findRequiredViewAsType(view, R.id.item_dietary_tv_severe_title, "field 'tvSevereTitle'", TextView.class);
		holder.tvSevere = Utils.findRequiredViewAsType(view, R.id.item_dietary_tv_severe, "field 'tvSevere'", TextView.class);
		(itemLayout = Utils.findRequiredView(view, R.id.item_dietary_ll, "method 'onItemClick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View view) {
				holder.onItemClick(view);
			}
		});
	}
	
	public void unbind() {
	}
}
