package au.com.dortelio.ui.report.dailyinfo;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import app.common.listener.OnItemClickListener;
import app.base.list.BaseRecyclerAdapter;
import app.util.AppUtils;
import app.util.CentreConfig;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One row per child for a single meal type. Which controls a row shows depends on mealType and the
 * centre settings. Every edit is written straight back into the ReportEntity held in items, so the
 * list itself is the report being edited.
 */
public class DailyAdapter extends BaseRecyclerAdapter<ReportEntity> {

    /**
     * Shows at most one fraction digit, with grouping. For example, 3.0 shows as "3" and 1234.56
     * as "1,234.6". Used for the +/- counter text.
     */
    public final DecimalFormat decimalFormat;

    public DailyAdapter(Context context, List<ReportEntity> items, String mealType, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.mealType = mealType;
        this.listener = listener;
        this.decimalFormat = new DecimalFormat("#,##0.#");
    }

    /**
     * Compared by exact equality against localized resource strings. A value that matches none of
     * them leaves the row's visibilities untouched and writes nothing back.
     */
    public String mealType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_daily, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        ReportEntity reportModel = items.get(position);
        String note = null;
        String portion = "";
        // Meal types either use the portion spinner or a single tick box, depending on
        // isShowPortions. The note field is only switched on when notes are enabled and the device
        // is a tablet.
        if (mealType.equals(context.getString(R.string.breakfast)) || mealType
                .equals(context.getString(R.string.morning_tea)) || mealType
                .equals(context.getString(R.string.lunch_1)) || mealType.equals(context
                .getString(R.string.lunch)) || mealType.equals(context.getString(R.string.lunch_2))
                || mealType
                        .equals(context.getString(R.string.afternoon_tea)) || mealType.equals(
                context.getString(R.string.late_snack)) || mealType
                .equals(context.getString(R.string.dinner))) {
            if (CentreConfig.isShowNotes() && AppUtils.isTablet(context)) {
                vHolder.edtNote.setVisibility(View.VISIBLE);
            }
            vHolder.edtBottle.setVisibility(View.GONE);
            if (CentreConfig.isShowPortions()) {
                vHolder.checkBox.setVisibility(View.GONE);
                vHolder.llInput.setVisibility(View.GONE);
                vHolder.spnPortion.setVisibility(View.VISIBLE);
            } else {
                vHolder.llInput.setVisibility(View.GONE);
                vHolder.checkBox.setVisibility(View.VISIBLE);
                vHolder.spnPortion.setVisibility(View.GONE);
            }
        }
        // With bottle adjustment on, the bottle uses the numeric +/- input. Otherwise it uses the
        // free-text edtBottle field.
        if (mealType.equals(context.getString(R.string.daily_bottle))) {
            vHolder.spnPortion.setVisibility(View.GONE);
            vHolder.edtNote.setVisibility(View.GONE);
            vHolder.llInput.setVisibility(View.GONE);
            vHolder.checkBox.setVisibility(View.GONE);
            if (!CentreConfig.isBottleAdjustEnabled()) {
                vHolder.edtBottle.setVisibility(View.VISIBLE);
            } else {
                vHolder.edtBottle.setVisibility(View.GONE);
                vHolder.llInput.setVisibility(View.VISIBLE);
            }
        } else if (mealType.equals(context.getString(R.string.daily_sunscreen_am)) || mealType
                .equals(context.getString(R.string.daily_sunscreen_pm))
                || mealType.equals(context.getString(R.string.report_insect_repellent))) {
            vHolder.spnPortion.setVisibility(View.GONE);
            vHolder.edtNote.setVisibility(View.GONE);
            vHolder.edtBottle.setVisibility(View.GONE);
            vHolder.llInput.setVisibility(View.GONE);
            vHolder.checkBox.setVisibility(View.VISIBLE);
        } else if (mealType.equals(context.getString(R.string.water)) || mealType
                .equals(context.getString(R.string.milk))) {
            vHolder.spnPortion.setVisibility(View.GONE);
            vHolder.edtNote.setVisibility(View.GONE);
            vHolder.edtBottle.setVisibility(View.GONE);
            vHolder.checkBox.setVisibility(View.GONE);
            vHolder.llInput.setVisibility(View.VISIBLE);
        }
        // Defaults are applied before any field of reportModel is read below.
        AppUtils.applyMealDefaults(reportModel);
        String name = reportModel.getChild();
        // A "*" anywhere in the child name marks an allergy. It is stripped from the shown name
        // and replaced by the allergy icon. Both branches set the drawable so a recycled row never
        // keeps the icon.
        if (name.contains("*")) {
            name = name.replace("*", "");
            vHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_allergy, 0);
        } else {
            vHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        vHolder.tvName.setText(name);
        // The strike-through flag is cleared as well as set, because recycled views keep their
        // paint flags.
        if (reportModel.isInCentre()) {
            vHolder.tvName.setPaintFlags(vHolder.tvName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            vHolder.tvName.setPaintFlags(vHolder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        AppUtils.loadAvatar(context, vHolder.imvAvatar, reportModel.getChildId(), "children", false);
        // array[0] is always a numeric string from getPortionAndNote, so Integer.valueOf cannot
        // fail here. The spinner must be set before edtNote below, because clearing the note can
        // re-read the spinner selection.
        if (mealType.equals(context.getString(R.string.morning_tea))) {
            String[] array = getPortionAndNote(reportModel.getMorningTeaText(), reportModel
                    .getMorningTeaNote());
            vHolder.spnPortion.setSelection(Integer.valueOf(array[0]), false);
            // The raw stored value, not the spinner index, drives the tick box at the end of this
            // method.
            portion = reportModel.getMorningTeaText();
            note = array[1];
        } else if (mealType.equals(context.getString(R.string.lunch_1)) || mealType
                .equals(context.getString(R.string.lunch))) {
            String[] array = getPortionAndNote(reportModel.getLunch1Text(), reportModel.getLunch1Note());
            vHolder.spnPortion.setSelection(Integer.valueOf(array[0]), false);
            portion = reportModel.getLunch1Text();
            note = array[1];
        } else if (mealType.equals(context.getString(R.string.lunch_2))) {
            String[] array = getPortionAndNote(reportModel.getLunch2Text(), reportModel.getLunch2Note());
            vHolder.spnPortion.setSelection(Integer.valueOf(array[0]), false);
            portion = reportModel.getLunch2Text();
            note = array[1];
        } else if (mealType.equals(context.getString(R.string.afternoon_tea))) {
            String[] array = getPortionAndNote(reportModel.getAfternoonTeaText(), reportModel
                    .getAfternoonTeaNote());
            vHolder.spnPortion.setSelection(Integer.valueOf(array[0]), false);
            portion = reportModel.getAfternoonTeaText();
            note = array[1];
        } else if (mealType.equals(context.getString(R.string.dinner))) {
            String[] array = getPortionAndNote(reportModel.getDinnerText(), reportModel.getDinnerNote());
            vHolder.spnPortion.setSelection(Integer.valueOf(array[0]), false);
            portion = reportModel.getDinnerText();
            note = array[1];
        } else if (mealType.equals(context.getString(R.string.water))) {
            // setText fires onTextChanged, which writes the truncated int back into the entity.
            vHolder.edtWater.setText(AppUtils.formatDecimal(reportModel.getWater()));
        } else if (mealType.equals(context.getString(R.string.milk))) {
            vHolder.edtWater.setText(AppUtils.formatDecimal(reportModel.getMilk()));
        } else if (mealType.equals(context.getString(R.string.daily_bottle))) {
            if (CentreConfig.isBottleAdjustEnabled()) {
                vHolder.edtWater.setText(AppUtils.formatDecimal(reportModel.getBottle()));
            } else {
                vHolder.edtBottle.setText(reportModel.getBottleText());
            }
        } else if (mealType.equals(context.getString(R.string.daily_sunscreen_am))) {
            portion = reportModel.getSunScreenAm();
        } else if (mealType.equals(context.getString(R.string.daily_sunscreen_pm))) {
            portion = reportModel.getSunScreenPm();
        } else if (mealType.equals(context.getString(R.string.report_insect_repellent))) {
            portion = reportModel.getInsectRepellent();
        } else if (mealType.equals(context.getString(R.string.late_snack))) {
            String[] array =
                    getPortionAndNote(reportModel.getLateSnakeText(), reportModel.getLateSnackNote());
            vHolder.spnPortion.setSelection(Integer.valueOf(array[0]), false);
            portion = reportModel.getLateSnakeText();
            note = array[1];
        } else if (mealType.equals(context.getString(R.string.breakfast))) {
            String[] array =
                    getPortionAndNote(reportModel.getBreakfastText(), reportModel.getBreakfastNote());
            vHolder.spnPortion.setSelection(Integer.valueOf(array[0]), false);
            portion = reportModel.getBreakfastText();
            note = array[1];
        }
        // This fires onNoteChanged. An empty note with notes shown re-runs onPortionChanged, which
        // reads the spinner selection set above. Any other non-empty text is written back as the
        // note.
        vHolder.edtNote.setText(note);
        // In tick-box mode a row counts as done unless the value is null, empty, "no" or "0". For
        // example, "yes" or "0.5" is checked.
        if (!CentreConfig.isShowPortions() || mealType
                .equals(context.getString(R.string.daily_sunscreen_am)) || mealType
                .equals(context.getString(R.string.daily_sunscreen_pm))
                || mealType.equals(context.getString(R.string.report_insect_repellent))) {
            vHolder.checkBox.setChecked(portion != null && !portion.equals("no") && !portion
                    .isEmpty() && !portion.equals("0"));
        }
    }

    /**
     * Maps a stored portion/note pair to a spinner position (as a string) plus the note text left
     * to show. If both are null, the result is {"0", ""}. A named label with its matching value
     * maps to positions 7–13 and clears the note. Examples: ("1", "All") gives {"7", ""}, and
     * ("0.75", "Most") gives {"8", ""}. Other plain values 0.5–3 map to positions 1–6 and keep the
     * note, so ("1.5", "ate well") gives {"3", "ate well"}. Anything else gives position 0.
     * Portions compare as exact strings, so "1.0" falls to the default.
     */
    public final String[] getPortionAndNote(String
                                               portion, String note) {
        String[] array = new String[2];
        if (portion == null && note == null) {
            array[0] = "0";
            array[1] = "";
            return array;
        }
        if (note == null) note = "";
        if (portion == null) portion =
                "0";
        // The named labels are checked first, so "1" with note "All" becomes 7 rather than 2.
        if (note.equalsIgnoreCase(context.getString(R.string.all)) && portion.equals("1")) {
            array[0] = "7";
            array[1] = "";
        } else if (note.equalsIgnoreCase(context.getString(R.string.most)) && portion
                .equals("0.75")) {
            array[0] = "8";
            array[1] = "";
        } else if (note.equalsIgnoreCase(context.getString(R.string.some)) && portion
                .equals("0.25")) {
            array[0] = "9";
            array[1] = "";
        } else if (note.equalsIgnoreCase(context.getString(R.string.few_bites)) && portion
                .equals("0.5")) {
            array[0] = "10";
            array[1] = "";
        } else if (note.equalsIgnoreCase(context.getString(R.string.refused)) && portion
                .equals("0")) {
            array[0] = "11";
            array[1] = "";
        } else if (note.equalsIgnoreCase(context.getString(R.string.none)) && portion
                .equals("0")) {
            array[0] = "12";
            array[1] = "";
        } else if (note.equalsIgnoreCase(context
                .getString(R.string.not_present)) && portion.equals("0")) {
            // Not Present keeps the literal text "Not Present" as its note instead of clearing it.
            array[0] = "13";
            array[1] = "Not Present";
        } else {
            switch (portion) {
                case "0.5": {
                    array[0] = "1";
                    array[1] = note;
                    break;
                }
                case "1": {
                    array[0] = "2";
                    array[1] = note;
                    break;
                }
                case "1.5": {
                    array[0] = "3";
                    array[1] = note;
                    break;
                }
                case "2": {
                    array[0] = "4";
                    array[1] = note;
                    break;
                }
                case "2.5": {
                    array[0] = "5";
                    array[1] = note;
                    break;
                }
                case "3": {
                    array[0] = "6";
                    array[1] = note;
                    break;
                }
                default: {
                    array[0] = "0";
                    array[1] = note;
                    break;
                }
            }
        }
        return array;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_report_imv_avatar)
        public ImageView imvAvatar;
        @BindView(R.id.item_report_daily_cb)
        public CheckBox checkBox;
        @BindView(R.id.item_report_tv_name)
        public TextView tvName;
        @BindView(R.id.item_report_daily_ll_input)
        public LinearLayout llInput;
        @BindView(R.id.item_report_daily_btn_remove)
        public ImageView btnRemove;
        @BindView(R.id.item_report_daily_btn_add)
        public ImageView btnAdd;
        @BindView(R.id.item_report_daily_edt_water)
        public EditText edtWater;
        @BindView(R.id.item_report_daily_edt_bottle)
        public EditText edtBottle;
        @BindView(R.id.item_report_daily_edt_note)
        public EditText edtNote;
        @BindView(R.id.item_report_spn_portion)
        public Spinner spnPortion;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The portion positions returned by getPortionAndNote index into this
            // R.array.reportPortion list.
            AppUtils.setupSpinnerFromResource(context, spnPortion, R.layout
                    .item_spn_portion, R.array.reportPortion);
        }

        /**
         * Turns the selected label into the stored value and a fallback note. Does nothing unless
         * portions are enabled. Selecting "Most" with no typed note stores "0.75" with note
         * "Most". Reloading that pair gives position 8 again.
         */
        @OnItemSelected(R.id.item_report_spn_portion)
        public void onPortionChanged() {
            if (!CentreConfig.isShowPortions()) {
                return;
            }
            // A negative getAdapterPosition() means there is no row to write to.
            if (getAdapterPosition() < 0) {
                return;
            }
            ReportEntity reportModel = items.get(getAdapterPosition());
            String reportPortion = spnPortion.getSelectedItem().toString();
            String notes = edtNote.getText().toString();
            String portion = reportPortion;
            String note;
            String[] array = new String[2];
            if (reportPortion.equalsIgnoreCase(context.getString(R.string.all))) {
                reportPortion = "1";
            } else if (reportPortion.equalsIgnoreCase(context.getString(R.string.most))) {
                reportPortion = "0.75";
            } else if (reportPortion.equalsIgnoreCase(context.getString(R.string.some))) {
                reportPortion = "0.25";
            } else if (reportPortion
                    .equalsIgnoreCase(context.getString(R.string.few_bites))) {
                reportPortion = "0.5";
            } else if (reportPortion
                    .equalsIgnoreCase(context.getString(R.string.not_present))) {
                reportPortion = "0";
                // The value is 0, but the note records the absence.
                portion = "Not Present";
            } else if (reportPortion
                    .equalsIgnoreCase(context.getString(R.string.refused)) || reportPortion
                    .equalsIgnoreCase(context.getString(R.string.none))) {
                reportPortion = "0";
            } else {
                // Plain numeric labels are stored as-is, with no fallback note.
                portion = "";
            }
            // A typed note only counts when the note field is visible. Otherwise the label stands
            // in as the note.
            if (CentreConfig.isShowNotes() && AppUtils.isTablet(context)) {
                note = notes;
            } else {
                note = "";
            }
            array[0] = reportPortion;
            // Without a typed note, the selected portion label is stored as the note
            if (note == null || note.isEmpty()) {
                array[1] =
                        portion;
            } else {
                array[1] = note;
            }
            if (mealType.equals(context.getString(R.string.morning_tea))) {
                reportModel.setMorningTea(array[0]);
                reportModel.setMorningTeaNote(array[1]);
            } else if (mealType.equals(context.getString(R.string.lunch_1)) || mealType
                    .equals(context.getString(R.string.lunch))) {
                reportModel.setLunch1(array[0]);
                reportModel.setLunch1Note(array[1]);
            } else if (mealType.equals(context.getString(R.string.lunch_2))) {
                reportModel.setLunch2(array[0]);
                reportModel.setLunch2Note(array[1]);
            } else if (mealType.equals(context.getString(R.string.afternoon_tea))) {
                reportModel.setAfternoonTea(array[0]);
                reportModel.setAfternoonTeaNote(array[1]);
            } else if (mealType.equals(context.getString(R.string.dinner))) {
                reportModel.setDinner(array[0]);
                reportModel.setDinnerNote(array[1]);
            } else if (mealType.equals(context.getString(R.string.breakfast))) {
                reportModel.setBreakfast(array[0]);
                reportModel.setBreakfastNote(array[1]);
            } else if (mealType.equals(context.getString(R.string.late_snack))) {
                reportModel.setLateSnake(array[0]);
                reportModel.setLateSnackNote(array[1]);
            }
        }

        /**
         * Steps the count by one. Removing never goes below 0. An add that would pass 10 is
         * dropped, so 10 + 1 leaves 10. The result goes through edtWater, whose watcher stores it.
         * Meals other than the ones listed start from 0.
         */
        @OnClick({R.id.item_report_daily_btn_add, R.id.item_report_daily_btn_remove})
        public void onWaterClick(View view) {
            if (getAdapterPosition() < 0) {
                return;
            }
            ReportEntity reportModel = items.get(getAdapterPosition());
            double num = 0;
            if (mealType.equals(context.getString(R.string.water))) {
                num = reportModel.getWater();
            } else if (mealType.equals(context.getString(R.string.milk))) {
                num = reportModel.getMilk();
            } else if (mealType.equals(context.getString(R.string.daily_bottle))) {
                num = reportModel.getBottle();
            } else if (mealType.equals(context.getString(R.string.late_snack))) {
                num = reportModel.getLateSnake();
            }
            if (view.getId() == R.id.item_report_daily_btn_remove) {
                if (num > 0) {
                    num -= 1;
                }
            } else {
                num += 1;
            }
            if (num > 10) {
                return;
            }
            edtWater.setText(decimalFormat.format(num));
        }

        /**
         * Parses the typed amount. Empty or non-numeric text counts as 0. The int cast truncates,
         * so "2.7" stores 2. Only water, milk and bottle are stored.
         */
        @OnTextChanged(R.id.item_report_daily_edt_water)
        public void onTextChanged() {
            if (getAdapterPosition() < 0) return;
            ReportEntity reportModel = items.get(getAdapterPosition());
            String text = edtWater.getText().toString();
            double value = 0.0;
            try {
                value = Double.parseDouble(text);
            } catch (Exception ex) {
                // non-numeric input counts as zero
            }
            if (mealType.equals(context.getString(R.string.water))) {
                reportModel.setWater((int) value);
            } else if (mealType.equals(context.getString(R.string.milk))) {
                reportModel.setMilk((int) value);
            } else if (mealType.equals(context.getString(R.string.daily_bottle))) {
                reportModel.setBottle((int) value);
            }
        }

        @OnTextChanged(R.id.item_report_daily_edt_bottle)
        public void onBottleChanged() {
            if (getAdapterPosition() < 0) return;
            // Free-text bottle entry, stored trimmed.
            items.get(getAdapterPosition()).setBottle(edtBottle.getText().toString().trim());
        }

        /**
         * Clearing the note while notes are shown re-runs onPortionChanged, so the spinner label
         * fills the note again. Any other non-empty text is stored as the note for the current
         * meal.
         */
        @OnTextChanged(R.id.item_report_daily_edt_note)
        public void onNoteChanged() {
            String text = edtNote.getText().toString();
            if (text.isEmpty() && CentreConfig.isShowNotes() && AppUtils.isTablet(context)) {
                onPortionChanged();
            } else if (!text.isEmpty() && getAdapterPosition() >= 0) {
                ReportEntity reportModel = items.get(getAdapterPosition());
                if (mealType.equals(context.getString(R.string.morning_tea))) {
                    reportModel.setMorningTeaNote(text);
                } else if (mealType.equals(context.getString(R.string.lunch_1)) || mealType
                        .equals(context.getString(R.string.lunch))) {
                    reportModel.setLunch1Note(text);
                } else if (mealType.equals(context.getString(R.string.lunch_2))) {
                    reportModel.setLunch2Note(text);
                } else if (mealType.equals(context.getString(R.string.afternoon_tea))) {
                    reportModel.setAfternoonTeaNote(text);
                } else if (mealType.equals(context.getString(R.string.dinner))) {
                    reportModel.setDinnerNote(text);
                } else if (mealType.equals(context.getString(R.string.breakfast))) {
                    reportModel.setBreakfastNote(text);
                } else if (mealType.equals(context.getString(R.string.late_snack))) {
                    reportModel.setLateSnackNote(text);
                }
            }
        }

        /**
         * The click lands on the row layout, so the box is toggled by hand. The stored value is
         * "yes" or "", which onBindViewHolder reads back as checked or unchecked. For meals this
         * shares the field that holds portion values.
         */
        @OnClick(R.id.item_report_daily_ll)
        public void onCbClick() {
            if (getAdapterPosition() < 0 || checkBox.getVisibility() != View.VISIBLE) return;
            checkBox.setChecked(!checkBox.isChecked());
            ReportEntity reportModel = items.get(getAdapterPosition());
            String cbVal = checkBox.isChecked() ? "yes" : "";
            if (mealType.equals(context.getString(R.string.morning_tea))) {
                reportModel.setMorningTea(cbVal);
            } else if (mealType.equals(context.getString(R.string.lunch_1)) || mealType
                    .equals(context.getString(R.string.lunch))) {
                reportModel.setLunch1(cbVal);
            } else if (mealType.equals(context.getString(R.string.lunch_2))) {
                reportModel.setLunch2(cbVal);
            } else if (mealType.equals(context.getString(R.string.afternoon_tea))) {
                reportModel.setAfternoonTea(cbVal);
            } else if (mealType.equals(context.getString(R.string.dinner))) {
                reportModel.setDinner(cbVal);
            } else if (mealType.equals(context.getString(R.string.breakfast))) {
                reportModel.setBreakfast(cbVal);
            } else if (mealType.equals(context.getString(R.string.daily_sunscreen_am))) {
                reportModel.setSunScreenAm(cbVal);
            } else if (mealType.equals(context.getString(R.string.daily_sunscreen_pm))) {
                reportModel.setSunScreenPm(cbVal);
            } else if (mealType.equals(context.getString(R.string.report_insect_repellent))) {
                reportModel.setInsectRepellent(cbVal);
            } else if (mealType.equals(context.getString(R.string.late_snack))) {
                reportModel.setLateSnake(cbVal);
            }
        }

        /**
         * Passes the row's entity and the clicked view, always with 0 as the last argument.
         */
        @OnClick(R.id.item_report_tv_name)
        public void onNameClick(View view) {
            if (getAdapterPosition() < 0) return;
            ReportEntity reportModel = items.get(getAdapterPosition());
            listener.onItemClick(reportModel, view, 0);
        }
    }
}
