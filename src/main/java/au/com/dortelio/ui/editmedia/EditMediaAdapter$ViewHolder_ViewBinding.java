/*
 * Binds the edit-media item's views to the holder's fields and sends taps on the add and remove
 * buttons to the holder's handlers. The constructor looks up each view by id as a required view,
 * so the layout must contain every id or binding fails with the given description. It keeps the
 * two clickable views so that unbind can detach their listeners.
 */
package au.com.dortelio.ui.editmedia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View btnAddView;
    public View btnRemoveView;
    public EditMediaAdapter$ViewHolder_ViewBinding(final EditMediaAdapter.ViewHolder holder, View view) {
        holder.imvPreview = Utils.findRequiredViewAsType(view, R.id.item_edit_media_imv_preview, "field 'imvPreview'", ImageView.class);
        View btn_btnAddView = Utils.findRequiredView(view, R.id.item_edit_media_btn_add, "field 'btnAdd' and method 'onThumbClick'");
        holder.btnAdd = Utils.castView(btn_btnAddView, R.id.item_edit_media_btn_add, "field 'btnAdd'", ImageView.class);
        // Kept so unbind can clear this button's listener. The holder's own field is left set.
        this.btnAddView = btn_btnAddView;
        // The debouncing listener ignores a second tap that arrives before it re-enables itself,
        // so a quick double tap calls the handler once.
        btn_btnAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onThumbClick();
            }
        });
        View btn_btnRemoveView = Utils.findRequiredView(view, R.id.item_edit_media_btn_remove, "field 'btnRemove' and method 'onRemoveClick'");
        holder.btnRemove = Utils.castView(btn_btnRemoveView, R.id.item_edit_media_btn_remove, "field 'btnRemove'", ImageView.class);
        // Kept for unbind, like the add button.
        this.btnRemoveView = btn_btnRemoveView;
        btn_btnRemoveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onRemoveClick();
            }
        });
        holder.btnPlay = Utils.findRequiredViewAsType(view, R.id.item_edit_media_play, "field 'btnPlay'", ImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_edit_media_tv_name, "field 'tvName'", TextView.class);
    }

    /**
     * Nulls both kept views after removing their listeners, so call it once per binding.
     */
    @Override
    public void unbind() {
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnRemoveView.setOnClickListener(null);
        btnRemoveView = null;
    }
}
