/*
 * Wires the daily report fragment's views when constructed: the superclass binding runs first,
 * then the check-all box is stored on the fragment, and the filter spinner gets a listener that
 * forwards every selection to the fragment's onItemSelected without saying which item was picked.
 */
package au.com.dortelio.ui.report.dailyinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class DailyFragment_ViewBinding extends BaseFragment_ViewBinding {
    public View                      filterSpinner;

    public DailyFragment_ViewBinding(final DailyFragment fragment, View view) {
        super(fragment, view);

        fragment.cbCheckAll = Utils.findRequiredViewAsType(view, R.id.report_list_cb_all,
                "field 'cbCheckAll'", CheckBox.class);

        // The spinner is kept in a field so it stays reachable after construction;
        // findRequiredView throws if the layout lacks this id.
        filterSpinner = Utils.findRequiredView(view, R.id.report_list_spn_filter,
                "method 'onItemSelected'");
        ((AdapterView<?>) filterSpinner).setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                            int arg2, long arg3) {
                        fragment.onItemSelected();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }
}
