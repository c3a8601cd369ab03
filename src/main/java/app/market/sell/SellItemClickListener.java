/*
 * Handles a pick from the price popup on the add-item screen. Picking the entry equal to the sell
 * string clears the price field, focuses it and keeps the keyboard visible so a price can be
 * typed. Any other entry is copied into the price field with the keyboard hidden. The popup is
 * dismissed in both cases.
 */
package app.market.sell;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import app.ids.ViewIds;
import app.util.AppUtils;

import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.us.R;

import kotlin.jvm.internal.Intrinsics;

public final class SellItemClickListener implements AdapterView.OnItemClickListener {

    public final AddSellItemActivity activity;
    public final String[] items;
    public final ListPopupWindow popup;

    public SellItemClickListener(AddSellItemActivity activity, String[] items,
                                 ListPopupWindow popup) {
        this.activity = activity;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The match reads the text at the tapped position, so items must be the same array, in the
        // same order, as the one shown in the list.
        if (Intrinsics.areEqual(items[position], activity.getString(R.string.sell))) {
            ((CustomEditText) activity.getViewById(ViewIds.add_market_item_tv_price)).setText("");
            ((CustomEditText) activity.getViewById(ViewIds.add_market_item_tv_price)).requestFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                    SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            AppUtils.hideKeyboard(activity);
            ((CustomEditText) activity.getViewById(ViewIds.add_market_item_tv_price)).setText(items[position]);
        }
        popup.dismiss();
    }
}
