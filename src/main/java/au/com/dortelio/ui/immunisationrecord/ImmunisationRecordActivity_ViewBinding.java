/*
 * Binds the immunisation screen's time spinner and media grid from the inflated activity view,
 * after the base activity binding has set its own fields. Binding throws if either view id is
 * missing or names another view type.
 */
package au.com.dortelio.ui.immunisationrecord;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class ImmunisationRecordActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Keeps the activity passed to the constructor.
     */
    public ImmunisationRecordActivity activity;

    public ImmunisationRecordActivity_ViewBinding(final ImmunisationRecordActivity activity,
                                                  final View view) {
        // The base binding runs first, so its fields are set before the two below.
        super(activity, view);
        this.activity = activity;

        activity.spnTime = Utils.findRequiredViewAsType(view,
                                    R.id.immunisation_spn_time,
                                    "field 'spnTime'",
                                    Spinner.class);

        activity.recyclerView = Utils.findRequiredViewAsType(view,
                                    R.id.immunisation_recycler_view,
                                    "field 'recyclerView'",
                                    RecyclerView.class);
    }
}
