/*
 * Fills the two view fields of a popup-info section holder, the list container and the header
 * text. It uses the same ids as the item holder because both holders come from one row layout.
 */
package au.com.dortelio.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PopupInfoAdapter$SectionHolder_ViewBinding implements Unbinder {

    /**
     * A missing id or a wrong view type makes the required lookup throw while the holder is being
     * built.
     */
    public PopupInfoAdapter$SectionHolder_ViewBinding(final PopupInfoAdapter.SectionHolder target,
                                                      final View view) {

        target.llItems = Utils.findRequiredViewAsType(view,
                             R.id.item_timeline_info_ll,
                             "field 'llItems'",
                             LinearLayout.class);

        target.tvHeader = Utils.findRequiredViewAsType(view,
                              R.id.item_timeline_info_tv_header,
                              "field 'tvHeader'",
                              TextView.class);
    }

    @Override
    public void unbind() {
    }
}
