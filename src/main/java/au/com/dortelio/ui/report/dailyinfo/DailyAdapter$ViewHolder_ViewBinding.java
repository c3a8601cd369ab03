package au.com.dortelio.ui.report.dailyinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects ViewHolder fields and handler methods to the views of one row. unbind reverses every
 * connection.
 */
public class DailyAdapter$ViewHolder_ViewBinding
        implements Unbinder {
    private DailyAdapter.ViewHolder target;
    public View tvNameView;
    public View btnAddView;
    public View btnRemoveView;
    public View edtWaterView;
    public View edtBottleView;
    public View edtNoteView;
    public View spnPortionView;
    public View llCbView;

    /**
     * The text watchers fire on every change to the text, including setText in onBindViewHolder.
     * Binding a row therefore writes its shown values back into the entity through the ViewHolder
     * handlers.
     */
    public DailyAdapter$ViewHolder_ViewBinding(final DailyAdapter.ViewHolder target, final View source) {
        this.target = target;
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_report_daily_cb, "field 'checkBox'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.item_report_tv_name, "field 'tvName' and method 'onNameClick'");
        target.tvName = Utils.castView(view, R.id.item_report_tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        // Name clicks go to onNameClick with the clicked view.
        view.setOnClickListener((DebouncingOnClickListener) new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onNameClick(view);
            }
        });
        target.llInput = Utils.findRequiredViewAsType(source, R.id
                .item_report_daily_ll_input, "field 'llInput'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id
                .item_report_daily_btn_add, "field 'btnAdd' and method 'onWaterClick'");
        target.btnAdd = Utils.castView(view, R.id
                .item_report_daily_btn_add, "field 'btnAdd'", ImageView.class);
        btnAddView = view;
        // Add and remove share onWaterClick, which tells them apart by view id.
        view.setOnClickListener((DebouncingOnClickListener) new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onWaterClick(view);
            }
        });
        view = Utils.findRequiredView(source, R
                .id.item_report_daily_btn_remove, "field 'btnRemove' and method 'onWaterClick'");
        target.btnRemove = Utils.castView(view, R.id
                .item_report_daily_btn_remove, "field 'btnRemove'", ImageView.class);
        btnRemoveView = view;
        view.setOnClickListener((DebouncingOnClickListener) new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onWaterClick(view);
            }
        });
        view = Utils.findRequiredView(source, R
                .id.item_report_daily_edt_water, "field 'edtWater' and method 'onTextChanged'");
        target.edtWater = Utils.castView(view, R.id
                .item_report_daily_edt_water, "field 'edtWater'", EditText.class);
        edtWaterView = view;
        ((TextView) view).addTextChangedListener((TextWatcher) (waterWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                target.onTextChanged();
            }

            public void afterTextChanged(final Editable editable) {
            }
        }));
        target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.item_report_imv_avatar, "field 'imvAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id
                .item_report_daily_edt_bottle, "field 'edtBottle' and method 'onBottleChanged'");
        target.edtBottle = Utils.castView(view, R.id
                .item_report_daily_edt_bottle, "field 'edtBottle'", EditText.class);
        edtBottleView = view;
        ((TextView) view).addTextChangedListener((TextWatcher) (bottleWatcher = new TextWatcher() {
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                target.onBottleChanged();
            }

            public void afterTextChanged(final Editable editable) {
            }
        }));
        view = Utils.findRequiredView(source, R
                .id.item_report_daily_edt_note, "field 'edtNote' and method 'onNoteChanged'");
        target.edtNote = Utils.castView(view, R.id
                .item_report_daily_edt_note, "field 'edtNote'", EditText.class);
        edtNoteView = view;
        ((TextView) view).addTextChangedListener((TextWatcher) (noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                target.onNoteChanged();
            }

            public void afterTextChanged(final Editable editable) {
            }
        }));
        view = Utils.findRequiredView(source, R
                .id.item_report_spn_portion, "field 'spnPortion' and method 'onPortionChanged'");
        target.spnPortion = Utils.castView(view, R.id
                .item_report_spn_portion, "field 'spnPortion'", Spinner.class);
        spnPortionView = view;
        ((AdapterView) view).setOnItemSelectedListener((AdapterView.OnItemSelectedListener)
                new AdapterView.OnItemSelectedListener() {
                    public void onNothingSelected(final AdapterView<?> adapterView) {
                    }

                    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
                        target.onPortionChanged();
                    }
                });
        (llCbView = Utils.findRequiredView(source, R.id.item_report_daily_ll, "method 'onCbClick'")).setOnClickListener((DebouncingOnClickListener) new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onCbClick();
            }
        });
    }

    public TextWatcher waterWatcher;
    public TextWatcher bottleWatcher;
    public TextWatcher noteWatcher;

    /**
     * May run only once. A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        final DailyAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views, so a repeat call fails at the check above.
        this.target = null;
        target.checkBox = null;
        target.tvName = null;
        target.llInput = null;
        target.btnAdd = null;
        target.btnRemove = null;
        target.edtWater = null;
        target.imvAvatar = null;
        target.edtBottle = null;
        target.edtNote = null;
        target.spnPortion = null;
        ((TextView) this.tvNameView).setOnClickListener((DebouncingOnClickListener) null);
        this.tvNameView = null;
        this.btnAddView.setOnClickListener((DebouncingOnClickListener) null);
        this.btnAddView = null;
        this.btnRemoveView.setOnClickListener((DebouncingOnClickListener) null);
        this.btnRemoveView = null;
        ((TextView) this.edtWaterView).removeTextChangedListener(this.waterWatcher);
        this.waterWatcher = null;
        this.edtWaterView = null;
        ((TextView) this.edtBottleView).removeTextChangedListener(this.bottleWatcher);
        this.bottleWatcher = null;
        this.edtBottleView = null;
        ((TextView) this.edtNoteView).removeTextChangedListener(this.noteWatcher);
        this.noteWatcher = null;
        this.edtNoteView = null;
        ((AdapterView) this.spnPortionView).setOnItemSelectedListener((AdapterView.OnItemSelectedListener) null);
        this.spnPortionView = null;
        this.llCbView.setOnClickListener((DebouncingOnClickListener) null);
        this.llCbView = null;
    }
}
