/*
 * Routes clicks from the child detail screen by the integer type fixed at construction. Type 0
 * opens the overflow popup menu, type 1 starts the photo-picking flow and type 2 shows the contact
 * list dialog, each acting on the ChildDetailFragment held as target. For type 0 the whole menu is
 * inflated first, then items are removed depending on whether the user is a parent and on feature
 * flags read from CustomPreferences.
 */
package au.com.dortelio.ui.childdetail;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.ids.ViewIds;
import app.childdetail.ChildDetailMenuListener;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import au.com.dortelio.us.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; initViews passes 0 for the more button, 1 for the edit button
     * and 2 for the emergency contact text.
     */
    public final int type;
    /**
     * Each handled type casts this to ChildDetailFragment, so another class here fails with a
     * ClassCastException on click.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        boolean isAccessible = true;
        switch (type) {
            case 0:
                ChildDetailFragment fragment = (ChildDetailFragment) this.target;
                // The child is set only when the detail broadcast arrives, so a tap before then
                // opens no menu.
                if (fragment.child != null) {
                    PopupMenu popupMenu = new PopupMenu(fragment.mAct, (ImageView) fragment.findViewCached(ViewIds.child_detail_imv_more), Gravity.END);
                    popupMenu.setOnMenuItemClickListener(new ChildDetailMenuListener(fragment));
                    popupMenu.inflate(R.menu.child_detail);
                    // Parents lose the note, private note and create report items, and keep sign,
                    // ongoing medication and immunisation only as the flags allow; other users
                    // always lose those three instead.
                    if (AppUtils.isParentUser()) {
                        if (!CustomPreferences.getBoolean("PREF_CONFIG_CC_SS", false)) {
                            popupMenu.getMenu().removeItem(R.id.item_menu_sign_cwa);
                        }
                        popupMenu.getMenu().removeItem(R.id.child_detail_more_note);
                        popupMenu.getMenu().removeItem(R.id.child_detail_more_create_report);
                        popupMenu.getMenu().removeItem(R.id.child_detail_more_note_private);
                        if (!CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false)) {
                            popupMenu.getMenu().removeItem(R.id.item_menu_on_going_medication);
                        }
                        if (CustomPreferences.getBoolean("PREF_CONFIG_HIDE_IMMUNISATION", false)) {
                            popupMenu.getMenu().removeItem(R.id.item_menu_immunisation);
                        }
                    } else {
                        popupMenu.getMenu().removeItem(R.id.item_menu_sign_cwa);
                        popupMenu.getMenu().removeItem(R.id.item_menu_immunisation);
                        popupMenu.getMenu().removeItem(R.id.item_menu_on_going_medication);
                        // For non-parents, private notes stay only on the premium or premium plus
                        // package or when the private note flag is on.
                        if (CentreConfig.isPremiumPackage() || CentreConfig.isPremiumPlusPackage() || CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false)) {
                            isAccessible = true;
                        } else {
                            isAccessible = false;
                        }
                        if (!isAccessible) {
                            popupMenu.getMenu().removeItem(R.id.child_detail_more_note_private);
                        }
                    }
                    // These removals run for both kinds of user, after the per-role removals
                    // above.
                    if (!CustomPreferences.getBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false)) {
                        popupMenu.getMenu().removeItem(R.id.item3);
                        popupMenu.getMenu().removeItem(R.id.child_detail_more_create_report);
                    }
                    // This also runs for parents, whose ongoing medication item already depended
                    // on the same flag.
                    if (!CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false)) {
                        popupMenu.getMenu().removeItem(R.id.item_menu_child_create_medical);
                        popupMenu.getMenu().removeItem(R.id.item_menu_child_medical);
                    }
                    if (CustomPreferences.getBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", false)) {
                        popupMenu.getMenu().removeItem(R.id.item_menu_child_goals);
                    }
                    if (CustomPreferences.getBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", false)) {
                        popupMenu.getMenu().removeItem(R.id.item_menu_child_docs);
                    }
                    popupMenu.show();
                    return;
                }
                return;
            case 1:
                ChildDetailFragment.showImageOptions((ChildDetailFragment) this.target);
                return;
            case 2:
                ChildDetailFragment.showLikesDialog((ChildDetailFragment) this.target, v);
                return;
            default:
                throw null;
        }
    }
}
