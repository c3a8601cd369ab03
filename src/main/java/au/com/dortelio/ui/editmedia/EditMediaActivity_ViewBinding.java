/*
 * Binds the four views of the media editing screen to EditMediaActivity's fields after the base
 * binding has run, so the activity's fields are set before they are used.
 */
package au.com.dortelio.ui.editmedia;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class EditMediaActivity_ViewBinding extends BaseActivity_ViewBinding {
    public EditMediaActivity target;

    public EditMediaActivity_ViewBinding(EditMediaActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if its id is missing or the view has a different type,
        // naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.edit_media_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rvPeople = Utils.findRequiredViewAsType(source, R.id.edit_media_recycler_view_people, "field 'rvPeople'", RecyclerView.class);
        target.spnRoom = Utils.findRequiredViewAsType(source, R.id.edit_media_spn_room, "field 'spnRoom'", Spinner.class);
        target.lbTagging = Utils.findRequiredViewAsType(source, R.id.edit_media_lb_tagging, "field 'lbTagging'", TextView.class);
    }
}
