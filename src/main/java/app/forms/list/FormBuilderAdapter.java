/*
 * Shows form builder entries in a RecyclerView: each row displays a form's name and description. A
 * row click is forwarded to the listener with the form, the clicked view and its position. The
 * listener is the Context passed to the constructor, so that context must implement
 * OnItemClickListener. Rows are inflated from item_form_builder and bound by position from the
 * shared items list, which the holder's click handler also reads.
 */
package app.forms.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;

import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormBuilderAdapter extends BaseRecyclerAdapter {

    public FormBuilderAdapter(Context ctx, List<FormBuilderEntity> forms) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(forms, "forms");
        context = ctx;
        items = forms;
        // Casting here means a context that does not implement the listener fails at construction,
        // not at the first click.
        listener = (OnItemClickListener) context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_form_builder, viewGroup, false);
        // The string only labels the exception thrown if inflation returns null.
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026m_builder, parent, false)");
        return new FormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final FormViewHolder formViewHolder = (FormViewHolder) holder;
        // Rows are recycled, so both texts are set on every bind to overwrite the previous form's
        // values.
        final FormBuilderEntity item = (FormBuilderEntity) items.get(position);
        formViewHolder.nameView.setText(item.getFormName());
        formViewHolder.descriptionView.setText(item.getFormDescription());
    }

    public final class FormViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public final TextView descriptionView;

        public FormViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CustomClickTextView tv_name = view.findViewById(ViewIds.item_form_tv_name);
            Intrinsics.checkNotNullExpressionValue(tv_name, "view.item_form_tv_name");
            nameView = tv_name;
            CustomClickTextView tv_description = view.findViewById(ViewIds.item_form_tv_description);
            Intrinsics.checkNotNullExpressionValue(tv_description, "view.item_form_tv_description");
            descriptionView = tv_description;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    final OnItemClickListener listener = FormBuilderAdapter.this.listener;
                    // The position is NO_POSITION while the holder is being removed or before
                    // layout settles; the click is then dropped instead of indexing -1.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final FormBuilderEntity item = (FormBuilderEntity) FormBuilderAdapter.this.items.get(position);
                    listener.onItemClick(item, view, position);
                }

            });
        }
    }
}
