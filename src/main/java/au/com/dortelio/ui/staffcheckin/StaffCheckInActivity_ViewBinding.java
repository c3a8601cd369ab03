/*
 * Binds the room list RecyclerView into StaffCheckInActivity after the base toolbar bindings;
 * findRequiredViewAsType throws if staff_check_in_recycler_view is missing or of another type.
 */
package au.com.dortelio.ui.staffcheckin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class StaffCheckInActivity_ViewBinding extends BaseActivity_ViewBinding {
  public StaffCheckInActivity target;

  public StaffCheckInActivity_ViewBinding(StaffCheckInActivity target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.staff_check_in_recycler_view, "field 'recyclerView'",
        RecyclerView.class);
  }
}
