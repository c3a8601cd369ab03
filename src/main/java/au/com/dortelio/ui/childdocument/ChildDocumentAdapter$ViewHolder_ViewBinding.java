/*
 * Fills a ChildDocumentAdapter.ViewHolder's icon and title fields and sends taps on the whole row
 * to the holder's onClick; ButterKnife.bind in the holder's constructor creates this binding.
 */
package au.com.dortelio.ui.childdocument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChildDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View itemDocumentView;

    public ChildDocumentAdapter$ViewHolder_ViewBinding(final ChildDocumentAdapter.ViewHolder viewHolder, View view) {
        viewHolder.imvType = Utils.findRequiredViewAsType(view, R.id.item_child_document_type, "field 'imvType'", ImageView.class);

        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.item_child_document_title, "field 'tvTitle'", TextView.class);
        // The row view is found by its own id, kept in itemDocumentView, and given the click
        // handler below.
        View rowView = Utils.findRequiredView(view, R.id.item_child_document, "method 'onClick'");
        itemDocumentView = rowView;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap reaches onClick once.
        rowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewHolder.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
