/*
 * Lists checklist types with a tick and sign-off details for entities whose status is "SignedOff",
 * and a due time with an overdue warning for the rest. The warning joins the shared checkDate with
 * each entity's due text and parses it with dateFormat, so checkDate is expected as "yyyy-MM-dd"
 * and due as "HH:mm". Row clicks reach listener through ListTypeAdapter$ViewHolder_ViewBinding.
 */
package au.com.dortelio.ui.checklist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ListTypeAdapter extends BaseRecyclerAdapter<ChecklistEntity> {
    /**
     * Day shared by all rows, combined with each due time to get the moment that row falls due.
     */
    public String checkDate;
    /**
     * Locale.US keeps the parse independent of the device locale.
     */
    public SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public ListTypeAdapter(
        final OnItemClickListener listener,
        List<ChecklistEntity> items,
        final String checkDate) {
        this.checkDate = checkDate;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
        return new ViewHolder(app.util.JsonUtils.inflate(
            parent, R.layout.item_checklist_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final ChecklistEntity entity = items.get(position);
        holder.tvType.setText(entity.getListType());
        // Hidden first so a recycled row never keeps an old warning; only the overdue branch below
        // shows it.
        holder.imvWarning.setVisibility(View.GONE);
        boolean signOff = false;
        String time = "";
        // Null-safe and exact: only the status "SignedOff" counts as signed off.
        if (entity.getStatus() != null && entity.getStatus()
            .equals("SignedOff")) {
            holder.imvCheck.setVisibility(View.VISIBLE);
            signOff = true;
            List<ChecklistEntity> checkLists = entity.getSignOff();
            // Uses only the first sign-off record, showing the staff name on one line and the
            // added time in parentheses on the next, formatted with the "hh:mma" pattern. With no
            // records the time stays empty.
            if (checkLists != null && checkLists.size() != 0)
                time = String.format(
                    Locale.US, "%s\n(%s)",
                    checkLists.get(0).getStaffName(),
                    checkLists.get(0).getDateAdded()
                        .getDateString("hh:mma")
                );
        } else holder.imvCheck.setVisibility(View.GONE);
        // A null or empty due hides the due label and skips the warning.
        if (entity.getDue() != null && !entity.getDue().isEmpty()) {
            holder.tvDue.setVisibility(View.VISIBLE);
            holder.tvDue.setText(String.format("Due by %s", entity.getDue()));
            // Signed-off rows never show the warning, since it was hidden above.
            if (!signOff) {
                try {
                    // Example: checkDate, a space and a due of "17:00" parse to 17:00 on that day,
                    // and if that moment has already passed the row shows the warning.
                    if (dateFormat.parse(String.format(
                        "%s %s", checkDate,
                        entity.getDue())).getTime() < System.currentTimeMillis())
                        holder.imvWarning.setVisibility(View.VISIBLE);
                    else holder.imvWarning.setVisibility(View.GONE);
                } catch (ParseException e) {
                    // Due text that does not parse, such as "5pm", hides the warning instead of
                    // failing the bind.
                    holder.imvWarning.setVisibility(View.GONE);
                }
            }
        } else holder.tvDue.setVisibility(View.GONE);
        // Set on every bind, so a recycled row loses a previous entity's sign-off text.
        holder.tvTime.setText(time);
    }

    /**
     * Fields are filled by ButterKnife.bind via ListTypeAdapter$ViewHolder_ViewBinding. The
     * adapter field gives its click listener access to items and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_checklist_tv_type)
        public TextView tvType;
        @BindView(R.id.item_checklist_imv_check)
        public ImageView imvCheck;
        @BindView(R.id.item_checklist_tv_time)
        public TextView tvTime;
        @BindView(R.id.item_checklist_tv_due)
        public TextView tvDue;
        @BindView(R.id.item_checklist_imv_warming)
        public ImageView imvWarning;

        // Enclosing adapter, reached from the generated view binding
        final ListTypeAdapter adapter = ListTypeAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
