/*
 * Shows one row per InfoEntity, with an icon chosen by file suffix and the title. The inner
 * ViewHolder reads the items and listener fields set in the constructor and reports a row tap to
 * that listener with the tapped entity.
 */
package au.com.dortelio.ui.childdocument;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ChildDocumentAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_document, parent, false);
        return new ViewHolder(view);
    }

    public ChildDocumentAdapter(Context context, List<InfoEntity> items) {
        this.context = context;
        this.items = items;
        // The context has to implement OnItemClickListener, or this cast throws
        // ClassCastException.
        listener = (OnItemClickListener) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        InfoEntity entity = (InfoEntity) items.get(position);

        // The ".pdf" suffix gives the PDF icon, and every other URL gets the image icon, matching
        // how ChildDocumentActivity opens each kind.
        if (entity.getMediaUrl().endsWith(".pdf")) {
            holder.imvType.setImageResource(R.drawable.ic_action_pdf);
        } else {
            holder.imvType.setImageResource(R.drawable.ic_type_image);
        }
        holder.tvTitle.setText(entity.getTitle());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_child_document_type)
        public ImageView imvType;

        @BindView(R.id.item_child_document_title)
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife finds the generated binding class named after this holder's class, which
            // fills imvType and tvTitle and wires the row click.
            ButterKnife.bind(this, view);
        }

        public void onClick() {
            // The position is NO_POSITION when the holder has been removed or the data changed
            // before layout; returning here avoids a bad index into items.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The view is passed as null and the position as 0; the activity's onItemClick uses
            // only the item.
            listener.onItemClick(items.get(getAdapterPosition()), null, 0);
        }
    }
}
