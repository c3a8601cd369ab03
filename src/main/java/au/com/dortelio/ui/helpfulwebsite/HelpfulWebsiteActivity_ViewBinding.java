/*
 * Wires up the list view of HelpfulWebsiteActivity. After the base binding runs, it finds
 * website_recycler_view in the given root and stores it in the activity's recyclerView field.
 * ButterKnife throws if the layout lacks that id or the view is not a RecyclerView.
 */
package au.com.dortelio.ui.helpfulwebsite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class HelpfulWebsiteActivity_ViewBinding extends BaseActivity_ViewBinding {
    public HelpfulWebsiteActivity target;

    public HelpfulWebsiteActivity_ViewBinding(HelpfulWebsiteActivity helpfulWebsiteActivity, View view) {
        super(helpfulWebsiteActivity, view);
        this.target = helpfulWebsiteActivity;
        helpfulWebsiteActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.website_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
}
