/*
 * Does the same lookups as the item binding, but for DocumentAdapter.SectionHolder, because
 * section headers inflate the same item_document layout and need the same five ids.
 * ButterKnife.bind in the holder's constructor reaches this class through the holder's binary name
 * plus "_ViewBinding". unbind leaves the fields set.
 */
package au.com.dortelio.ui.documents.list;

import android.view.View;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DocumentAdapter$SectionHolder_ViewBinding implements Unbinder {
  public DocumentAdapter$SectionHolder_ViewBinding(DocumentAdapter.SectionHolder target,
      View source) {
    target.tvDocument = Utils.findRequiredViewAsType(source, R.id.item_document_tv_doc, "field 'tvDocument'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.item_document_tv_header, "field 'tvHeader'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.item_document_tv_des, "field 'tvDes'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_document_tv_date, "field 'tvDate'", TextView.class);
    target.tvDatePhone = Utils.findRequiredViewAsType(source, R.id.item_document_tv_date_phone, "field 'tvDatePhone'", TextView.class);
  }

  @Override public void unbind() {
  }
}
