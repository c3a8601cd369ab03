/*
 * Finds the casual detail layout's list view and stores it in the activity's recyclerView field
 * after the base binding has run. The lookup throws at construction if the layout has no view with
 * that id or the view is not a RecyclerView.
 */
package au.com.dortelio.ui.casualdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class CasualDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CasualDetailActivity target;

    public CasualDetailActivity_ViewBinding(CasualDetailActivity casualDetailActivity, View view) {
        super(casualDetailActivity, view);
        this.target = casualDetailActivity;
        casualDetailActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.casual_detail_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
}
