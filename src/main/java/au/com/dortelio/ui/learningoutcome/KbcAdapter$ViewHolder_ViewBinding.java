/*
 * Binds a list row's checkbox and thumbnail to its view holder and routes clicks on the row to the
 * holder's onItemClick. The holder's constructor creates this binding.
 */
package au.com.dortelio.ui.learningoutcome;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KbcAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The row view that carries the click listener, kept on the binding after construction.
     */
    public View rowView;

    public KbcAdapter$ViewHolder_ViewBinding(final KbcAdapter.ViewHolder viewHolder, View source) {

        viewHolder.checkBox = Utils.findRequiredViewAsType(source, R.id.item_kbc_cb, "field 'checkBox'", CheckBox.class);
        viewHolder.imvKbc = Utils.findRequiredViewAsType(source, R.id.item_kbc_imv_thumb, "field 'imvKbc'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.item_kbc_rl, "method 'onItemClick'");
        this.rowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                viewHolder.onItemClick();
            }
        });
    }

    /**
     * Unbinding leaves the holder's fields, the row listener and rowView unchanged.
     */
    @Override
    public void unbind() {
    }
}
