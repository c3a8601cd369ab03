/*
 * Binds each evacuation row's views into an EvacuationAdapter.ViewHolder and routes its clicks. A
 * tap on the details area calls onItemClick, and a tap on the check box calls onItemChecked. The
 * two clickable views are kept in fields so unbind can remove their listeners.
 */
package au.com.dortelio.ui.evacuation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EvacuationAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View viewCheckBox;
    public View viewDetails;

    public EvacuationAdapter$ViewHolder_ViewBinding(final
        EvacuationAdapter.ViewHolder target, final View source)
    {
        target.tvName = Utils.findRequiredViewAsType(source,
            R.id.item_evacuation_tv_name,
            "field 'tvName'",
            TextView.class);
        target.imvAvatar = Utils.findRequiredViewAsType(source,
            R.id.item_evacuation_imv_avatar,
            "field 'imvAvatar'",
            ImageView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source,
            R.id.item_evacuation_tv_header,
            "field 'tvHeader'",
            TextView.class);
        // llDetails is both a bound field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source,
            R.id.item_evacuation_ll,
            "field 'llDetails' and method 'onItemClick'");
        target.llDetails = Utils.castView(view,
            R.id.item_evacuation_ll,
            "field 'llDetails'",
            LinearLayout.class);
        viewDetails = view;
        view.setOnClickListener(new
            DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
        View checkBoxView = Utils.findRequiredView(source,
            R.id.item_evacuation_cb,
            "field 'checkBox' and method 'onItemChecked'");
        target.checkBox = Utils.castView(checkBoxView,
            R.id.item_evacuation_cb,
            "field 'checkBox'",
            CheckBox.class);
        viewCheckBox = checkBoxView;
        // A click toggles the check box's own state and, through onItemChecked, the model's flag.
        // The rebind that follows sets the box from the model.
        checkBoxView.setOnClickListener(new
            DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemChecked();
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source,
            R.id.item_evacuation_tv_status,
            "field 'tvStatus'",
            TextView.class);
    }
    /**
     * Removes the two listeners and drops these references; the holder's view fields stay set.
     */
    @Override
    public void unbind() {
        this.viewDetails.setOnClickListener(null);
        this.viewDetails = null;
        this.viewCheckBox.setOnClickListener(null);
        this.viewCheckBox = null;
    }
}
