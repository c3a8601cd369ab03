/*
 * Binds the newsletter list field on the activity once the base binding has run.
 */
package au.com.dortelio.ui.newsletter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class NewsletterActivity_ViewBinding extends BaseActivity_ViewBinding {
    public NewsletterActivity target;

    public NewsletterActivity_ViewBinding(NewsletterActivity newsletterActivity, View view) {
        super(newsletterActivity, view);
        this.target = newsletterActivity;
        // If the layout has no newsletter_recycler_view, or that view is not a RecyclerView, this
        // throws an error naming field 'recyclerView'.
        newsletterActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.newsletter_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
}
