/*
 * Binds the two views DocumentActivity declares with @BindView, after super has run the base
 * binding. Each lookup by id fails at once if the view is absent or of another type, so the layout
 * must contain both ids.
 */
package au.com.dortelio.ui.documents.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class DocumentActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DocumentActivity target;

  public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.document_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.document_search_view, "field 'searchView'", SearchView.class);
  }
}
