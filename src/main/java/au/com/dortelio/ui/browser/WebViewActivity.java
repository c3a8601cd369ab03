/*
 * Shows a web page in a WebView, set up from intent extras: the URL, the toolbar title, whether
 * the left button shows a menu or a back icon, and a program id that enables a feedback button.
 * initPage reads the extras, sets up the toolbar, shows a loading dialog and starts the load, and
 * the WebViewClient dismisses that dialog when a page finishes. Back presses walk the WebView
 * history before leaving. The right toolbar button opens FeedbackActivity with the same program
 * id.
 */
package au.com.dortelio.ui.browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import app.util.AppUtils;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.feedback.FeedbackActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

public class WebViewActivity extends BaseActivity {

  @BindView(R.id.toolbar_btn_left) public ImageButton btnBarLeft;
  @BindView(R.id.toolbar_txt_title) public TextView tvTitle;
  @BindView(R.id.web_view_wv) public WebView webView;

  public boolean hasMenu;
  public String customProgram;

  @Override
  public int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void initPage(Bundle savedInstanceState) {

    String url = getIntent().getStringExtra("intent_web_url");
    String title = getIntent().getStringExtra("intent_web_title");
    hasMenu = getIntent().getBooleanExtra("intent_have_menu", false);
    customProgram = getIntent().getStringExtra("intent_web_custom_program");

    tvTitle.setText(title);

    btnBarLeft.setImageResource(hasMenu ? R.drawable.ic_action_menu
        : R.drawable.ic_action_back);

    // The feedback button is shown only when feedback is allowed and a non-empty program id was
    // passed; otherwise it is removed with GONE.
    if (AppUtils.isFeedbackAllowed()
        && customProgram != null
        && !customProgram.isEmpty()) {

      btnBarRight.setImageResource(R.drawable.ic_action_feedback);

    } else {

      btnBarRight.setVisibility(View.GONE);
    }

    // With no URL the page stays blank, and returning before showLoading means no dialog is left
    // open with nothing to dismiss it.
    if (url == null
        || url.isEmpty()) {
      return;
    }

    showLoading();

    // PDFs are shown through the Google Docs viewer
    if (url.endsWith(".pdf")) {

      url = String.format(
          "http://docs.google.com/gview?embedded=true&url=%s",
          Uri.encode(url, ":/"));
    }

    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setSupportZoom(true);
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    webView.loadUrl(url);
  }

  public WebViewClient webViewClient = new WebViewClient() {

    @Override
    public void onPageFinished(WebView view, String url) {
      // Dismissing can throw if the dialog is no longer attached; the exception is swallowed so
      // this per-page callback never crashes the screen.
      try {
        loadingDialog.dismiss();
      } catch (Exception ex) {

      }
    }
  };

  @Override
  public void onBackPressed() {
    // Back first steps through pages visited inside the WebView and leaves the activity only when
    // there is no history left.
    if (webView.canGoBack()) {
      webView.goBack();

    } else {

      getOnBackPressedDispatcher().onBackPressed();
    }
  }

  @Override
  public void onBarRightClick() {

    Intent intent = new Intent(this, FeedbackActivity.class);
    intent.putExtra("intent_curriculum_program_id", customProgram);
    startActivity(intent);
  }
}
