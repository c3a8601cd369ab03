/*
 * Fills the six view fields of a popup-info item holder from its inflated row, so the holder needs
 * no lookups of its own. ButterKnife.bind finds this class by the holder's binary name plus
 * "_ViewBinding" and runs this constructor once for each holder it binds.
 */
package au.com.dortelio.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PopupInfoAdapter$ItemHolder_ViewBinding implements Unbinder {

    /**
     * Each lookup searches the given row view for one id and casts the result. If an id is missing
     * from the layout or names another view type, findRequiredViewAsType throws, and its message
     * uses the quoted field description.
     */
    public PopupInfoAdapter$ItemHolder_ViewBinding(final PopupInfoAdapter.ItemHolder target,
                                                   final View view) {

        target.imvAvatar = Utils.findRequiredViewAsType(view,
                               R.id.item_timeline_info_imv_avatar,
                               "field 'imvAvatar'",
                               ImageView.class);

        target.tvName = Utils.findRequiredViewAsType(view,
                            R.id.item_timeline_info_tv_name,
                            "field 'tvName'",
                            TextView.class);

        target.tvType = Utils.findRequiredViewAsType(view,
                            R.id.item_timeline_info_tv_type,
                            "field 'tvType'",
                            TextView.class);

        target.llItems = Utils.findRequiredViewAsType(view,
                             R.id.item_timeline_info_ll,
                             "field 'llItems'",
                             LinearLayout.class);

        target.tvHeader = Utils.findRequiredViewAsType(view,
                              R.id.item_timeline_info_tv_header,
                              "field 'tvHeader'",
                              TextView.class);

        target.tvOutcome = Utils.findRequiredViewAsType(view,
                               R.id.item_timeline_info_tv_outcome,
                               "field 'tvOutcome'",
                               TextView.class);
    }

    /**
     * Nothing is released here, so the bound fields keep their views for the holder's lifetime.
     */
    @Override
    public void unbind() {
    }
}
