/*
 * RecyclerView adapter for a bottle report: each row shows a child's name and avatar, a note field
 * and an amount spinner. Row edits are written straight into the ReportEntity at the holder's
 * current position, so the list given to the constructor ends up holding what was entered.
 * amountOptions is built in the constructor before any holder exists, and both the spinner
 * listener and onBindViewHolder rely on its layout: index 0 is blank and index i holds i−1 tenths.
 */
package app.report.bottle;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.us.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BottleReportAdapter extends BaseRecyclerAdapter<ReportEntity> {

    /**
     * Listeners are attached once per holder and look up the row through getAdapterPosition on
     * each event, so a recycled holder writes to whichever item it shows now.
     */
    public final class BottleViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ImageView avatarView;

        public EditText noteEdit;

        public Spinner amountSpinner;

        public BottleViewHolder(View itemView) {
            super(itemView);

            CustomClickTextView nameText = itemView.findViewById(ViewIds.item_report_tv_name);
            this.nameView = nameText;
            CircularImageView avatarImage = itemView.findViewById(ViewIds.item_report_imv_avatar);
            this.avatarView = avatarImage;
            Spinner amountSpinnerView = itemView.findViewById(ViewIds.item_report_bottle_spn);
            this.amountSpinner = amountSpinnerView;
            CustomEditText noteEditText = itemView.findViewById(ViewIds.item_report_bottle_edt_note);
            this.noteEdit = noteEditText;

            // amountOptions is already filled here, because holders are created only after the
            // adapter constructor has run.
            AppUtils.setupStringSpinner(context, this.amountSpinner, R.layout.item_spn_bottle, amountOptions);

            this.amountSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // getAdapterPosition returns NO_POSITION (-1) while the holder has no valid
                    // position, so events then are ignored rather than indexing out of range.
                    if (getAdapterPosition() >= items.size() ||
                            getAdapterPosition() < 0) {
                        return;
                    }
                    ReportEntity report = items.get(getAdapterPosition());
                    // The blank entry trims to an empty string and leaves the stored amount
                    // unchanged; a label such as "0.3" becomes 0.3.
                    String amount = amountSpinner.getSelectedItem().toString().trim();
                    if (!TextUtils.isEmpty(amount)) {
                        report.setAmount(Double.parseDouble(amount));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            this.noteEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same position guard as the spinner, since text events can arrive while the
                    // holder is unbound.
                    if (getAdapterPosition() >= items.size() ||
                            getAdapterPosition() < 0) {
                        return;
                    }
                    ReportEntity info = items.get(getAdapterPosition());
                    // The watcher also fires on programmatic setText, including the one in
                    // onBindViewHolder.
                    info.setNote(noteEdit.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_report_bottle, parent, false);

        return new BottleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BottleViewHolder.
        BottleViewHolder bottleViewHolder = (BottleViewHolder) holder;

        ReportEntity bottle = items.get(position);
        bottleViewHolder.nameView.setText(bottle.getChild());
        AppUtils.loadAvatar(context, bottleViewHolder.avatarView,
                bottle.getChildId(), "children", false);
        // Setting the text here runs the holder's TextWatcher, which writes the shown note back
        // into this item.
        bottleViewHolder.noteEdit.setText(bottle.getNote());

        // Index 0 is the blank entry, so an amount sits one past its tenths; the added half rounds
        // the quotient before the (int) cast truncates it.
        bottleViewHolder.amountSpinner.setSelection((int) (bottle.getAmount() / 0.1f + 1.5));
    }

    /**
     * Spinner labels shared by every holder; for example amount 0.3 gives 0.3/0.1f + 1.5 ≈ 4.49,
     * so index 4, whose label is "0.3".
     */
    public final List<String> amountOptions;

    /**
     * The given list is kept, not copied here, so holder edits change the caller's ReportEntity
     * objects.
     */
    // The rows, under the name the bottle report screen uses
    public final List<ReportEntity> getMItems() {
        return items;
    }

    /**
     * context, items and listener are inherited fields assigned here after super().
     */
    public BottleReportAdapter(Context context, OnItemClickListener listener, List<? extends ReportEntity> reports) {
        super();
        this.context = context;
        // The unchecked cast lets a list of a ReportEntity subtype be stored; the shown code only
        // reads elements from it and mutates them.
        this.items = (List<ReportEntity>) reports;
        this.listener = listener;
        this.amountOptions = new ArrayList<>();
        // A blank entry, then amounts from 0.0 to 8.0 in steps of 0.1
        amountOptions.add("");
        for (double amount = 0.0; amount <= 8; amount += 0.1d) {
            // Formatting with "%.1f" hides the drift of the repeated 0.1 additions, and Locale.US
            // keeps a dot separator, which Double.parseDouble in the holder reads back.
            amountOptions.add(String.format(Locale.US, "%.1f", amount));
        }
    }
}
