package au.com.dortelio.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import s.b.c;

public class PopupInfoAdapter$ItemHolder_ViewBinding implements Unbinder {

    public PopupInfoAdapter$ItemHolder_ViewBinding(final PopupInfoAdapter.ItemHolder target,
                                                   final View view) {

        // All six views are looked up on every row, so the layout must contain each of these ids,
        // including the avatar, name and type of the likes block.
        target.imvAvatar = c.d(view,
                               R.id.item_timeline_info_imv_avatar,
                               "field 'imvAvatar'",
                               ImageView.class);

        target.tvName = c.d(view,
                            R.id.item_timeline_info_tv_name,
                            "field 'tvName'",
                            TextView.class);

        target.tvType = c.d(view,
                            R.id.item_timeline_info_tv_type,
                            "field 'tvType'",
                            TextView.class);

        target.llItems = c.d(view,
                             R.id.item_timeline_info_ll,
                             "field 'llItems'",
                             LinearLayout.class);

        target.tvHeader = c.d(view,
                              R.id.item_timeline_info_tv_header,
                              "field 'tvHeader'",
                              TextView.class);

        target.tvOutcome = c.d(view,
                               R.id.item_timeline_info_tv_outcome,
                               "field 'tvOutcome'",
                               TextView.class);
    }
}
