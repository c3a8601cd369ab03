/*
 * Renders folder sections and their documents for DocumentActivity, with headers and document rows
 * sharing one row layout. Each bind hides the parts of that layout its row type doesn't use and
 * sets visibility in both branches, because recycled holders keep whatever the last bind left.
 * Rows show the title, an expiry line that turns red once the expiry falls before today's
 * midnight, and a summary or notes line. A tap goes back to the activity, which must implement
 * OnItemClickListener.
 */
package au.com.dortelio.ui.documents.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.listener.OnItemClickListener;
import app.core.main.feature.ui.adapter.ItemHolder;
import app.core.main.feature.ui.adapter.SectionViewHolder;
import app.core.main.feature.ui.adapter.SectionedAdapter;
import app.core.main.feature.ui.adapter.model.SectionItem;
import app.util.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DocumentAdapter extends SectionedAdapter
{

    public Context              context;
    /**
     * Midnight, local time, at the start of the day the adapter was built; it is computed again
     * whenever a new adapter is created.
     */
    public Calendar             today;
    public
    OnItemClickListener listener;

    public DocumentAdapter(BaseActivity context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        // The cast throws ClassCastException if the activity is not an OnItemClickListener.
        this.listener = (OnItemClickListener) context;
        today = Calendar.getInstance();
        today.setTime(new Date());
        // Zeroing the time fields means an expiry at 09:00 today is not marked, while any time
        // yesterday is.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public void bindSection(SectionViewHolder sectionViewHolder, int section, SectionItem item) {
        SectionHolder holder = (SectionHolder) sectionViewHolder;
        // Sections are the BaseEntity objects built by DocumentActivity, each a folder title with
        // its documents.
        BaseEntity baseEntity = (BaseEntity) item;
        holder.tvDocument.setVisibility(View.GONE);
        holder.tvDate.setVisibility(View.GONE);
        holder.tvDatePhone.setVisibility(View.GONE);
        holder.tvDes.setVisibility(View.GONE);
        holder.tvHeader.setText(baseEntity.getGroupTitle());
        // Shows the less icon when expanded and the more icon when collapsed.
        holder.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                                                holder.expanded ? R
                                                                        .drawable.ic_expand_less : R.drawable
                                                                        .ic_expand_more,
                                                                0);
    }

    @Override
    public void bindItem(ItemHolder itemHolder, int section, int pos, Object data) {
        DocumentHolder holder = (DocumentHolder) itemHolder;
        SettingEntity entity = (SettingEntity) data;
        holder.tvHeader.setVisibility(View.GONE);
        holder.tvDocument.setText(entity.getTitle());
        // Without an expiry date, both date views are hidden.
        if (entity.getExpiryDate() != null) {
            String expiryText = String.format("%s : %s", context.getString(R.string.due_to_expiries),
                                     entity.getExpiryDate()
                                             .getDateString("MMM dd, yyyy"));
            // Tablets show the date in tvDate and phones in tvDatePhone, and the other view is
            // hidden.
            if (AppUtils.isTablet(context)) {
                holder.tvDate.setText(expiryText);
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDatePhone.setVisibility(View.GONE);
            } else {
                holder.tvDatePhone.setText(expiryText);
                holder.tvDate.setVisibility(View.GONE);
                holder.tvDatePhone.setVisibility(View.VISIBLE);

            }
            // The expiry is compared with today's midnight in milliseconds; e.g. an expiry at
            // 23:00 yesterday is below it and turns red.
            int color = androidx.core.content.ContextCompat.getColor(context, entity.getExpiryDate()
                    .getDate() < today.getTimeInMillis() ? R.color.red : R
                    .color.item_list_content);
            holder.tvDate.setTextColor(color);
            holder.tvDatePhone.setTextColor(color);
        } else {
            holder.tvDate.setVisibility(View.GONE);
            holder.tvDatePhone.setVisibility(View.GONE);
        }
        if ((entity.getNotes() != null && !entity.getNotes().isEmpty()) || (entity.getSummary() != null &&
                                                                                    !entity.getSummary()
                                                                                            .isEmpty())) {
            // Summary wins whenever it is non-empty. With summary "" and notes "x", the notes
            // are shown.
            String text = entity.getSummary() == null || entity.getSummary().isEmpty() ? entity.getNotes() : entity.getSummary();
            // Shown when either text is non-empty; hidden when both are null or empty.
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setText(text);
        } else {
            holder.tvDes.setVisibility(View.GONE);
        }
        // The position is always passed as 0; DocumentActivity.onItemClick ignores it.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(entity, v, 0));
    }

    @Override
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentHolder(view);
    }

    @Override
    public SectionViewHolder createSectionHolder(ViewGroup parent, int viewType) {
        // Headers inflate the document row layout; bindSection hides the views they don't use.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentAdapter.SectionHolder(view);
    }

    /**
     * Row for one SettingEntity; it is typed on BaseEntity, but bindItem casts its data to
     * SettingEntity.
     */
    public class DocumentHolder extends ItemHolder<BaseEntity>
    {

        @BindView(R.id.item_document_tv_doc) public TextView tvDocument;

        @BindView(R.id.item_document_tv_header) public TextView tvHeader;

        @BindView(R.id.item_document_tv_des) public TextView tvDes;

        @BindView(R.id.item_document_tv_date) public TextView tvDate;
        @BindView(R.id.item_document_tv_date_phone) public TextView tvDatePhone;

        public DocumentHolder(View v) {
            super(v);
            // ButterKnife.bind looks up DocumentAdapter$DocumentHolder_ViewBinding by name to fill
            // these fields.
            ButterKnife.bind(this, v);
        }
    }

    public class SectionHolder extends SectionViewHolder<BaseEntity, BaseEntity>
    {
        @BindView(R.id.item_document_tv_doc) public TextView tvDocument;

        @BindView(R.id.item_document_tv_header) public TextView tvHeader;

        @BindView(R.id.item_document_tv_des) public TextView tvDes;

        @BindView(R.id.item_document_tv_date) public TextView tvDate;
        @BindView(R.id.item_document_tv_date_phone) public TextView tvDatePhone;

        public SectionHolder(View view) {
            super(view);
            // The binding class is resolved from the binary name
            // DocumentAdapter$SectionHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        @Override
        public void setExpanded(boolean expanded) {
            tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.expanded ? R
                                                                     .drawable.ic_expand_less : R.drawable
                                                                     .ic_expand_more,
                                                             0);
        }
    }

}
