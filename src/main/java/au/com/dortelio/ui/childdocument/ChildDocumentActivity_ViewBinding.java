/*
 * Assigns ChildDocumentActivity's list and empty-state text view from the inflated layout, after
 * the base binding has run.
 */
package au.com.dortelio.ui.childdocument;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class ChildDocumentActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ChildDocumentActivity target;

    public ChildDocumentActivity_ViewBinding(ChildDocumentActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class, so
        // both fields are non-null once the constructor returns.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.child_document_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.child_document_tv_empty, "field 'tvEmpty'", TextView.class);
    }
}
