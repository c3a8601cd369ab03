/*
 * Fills the five view fields of a tagged-list row holder from an inflated item_likes row: the
 * avatar, name, type, list container and header text. ButterKnife.bind locates this class by the
 * holder's binary name plus "_ViewBinding".
 */
package au.com.dortelio.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TaggedAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Every id is required. A missing view or a view of another type makes the lookup throw while
     * the holder is created, and the message names the field.
     */
    public TaggedAdapter$ViewHolder_ViewBinding(final TaggedAdapter.ViewHolder target,
                                                final View view) {

        target.imvAvatar = Utils.findRequiredViewAsType(view,
                               R.id.item_likes_imv_avatar,
                               "field 'imvAvatar'",
                               ImageView.class);

        target.tvName = Utils.findRequiredViewAsType(view,
                            R.id.item_likes_tv_name,
                            "field 'tvName'",
                            TextView.class);

        target.tvType = Utils.findRequiredViewAsType(view,
                            R.id.item_likes_tv_type,
                            "field 'tvType'",
                            TextView.class);

        target.llItems = Utils.findRequiredViewAsType(view,
                             R.id.item_likes_ll,
                             "field 'llItems'",
                             LinearLayout.class);

        target.tvHeader = Utils.findRequiredViewAsType(view,
                              R.id.item_likes_tv_header,
                              "field 'tvHeader'",
                              TextView.class);
    }

    /**
     * Leaves the fields set, since there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
