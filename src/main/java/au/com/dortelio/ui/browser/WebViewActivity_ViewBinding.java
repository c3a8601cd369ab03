/*
 * Looks up WebViewActivity's views in the inflated layout after the base binding runs, and wires
 * the left toolbar button. Each required lookup throws if its id is missing, naming the field in
 * the message.
 */
package au.com.dortelio.ui.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WebViewActivity target;

  public View viewToolbarBtnLeft;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_wv, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_btn_left, "field 'btnBarLeft' and method 'onBack'");
    target.btnBarLeft = Utils.castView(view, R.id.toolbar_btn_left, "field 'btnBarLeft'", ImageButton.class);
    viewToolbarBtnLeft = view;
    // A debounced tap finishes the activity directly instead of going through onBackPressed, so
    // this button never steps back through WebView history, whichever icon it shows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'tvTitle'", TextView.class);
  }
}
