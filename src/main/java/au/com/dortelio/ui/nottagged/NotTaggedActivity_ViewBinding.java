/*
 * Binds the list and the empty-message text fields on the activity once the base binding has run.
 */
package au.com.dortelio.ui.nottagged;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class NotTaggedActivity_ViewBinding extends BaseActivity_ViewBinding {
    public NotTaggedActivity target;

    public NotTaggedActivity_ViewBinding(NotTaggedActivity notTaggedActivity, View view) {
        super(notTaggedActivity, view);
        this.target = notTaggedActivity;
        notTaggedActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.not_tagged_recycler_view, "field 'recyclerView'", RecyclerView.class);
        // If the layout lacks not_tagged_empty, or that view is not a TextView, this throws an
        // error naming field 'tvAllTagged'.
        notTaggedActivity.tvAllTagged = Utils.findRequiredViewAsType(view, R.id.not_tagged_empty, "field 'tvAllTagged'", TextView.class);
    }
}
