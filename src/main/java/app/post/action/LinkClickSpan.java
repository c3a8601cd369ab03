/*
 * Clickable span for a link in post text: YouTube links open the remote preview at their place in
 * a comma-separated url list, and all other links open in a custom tab.
 */
package app.post.action;

import android.text.style.ClickableSpan;
import android.view.View;

import app.util.Navigator;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.util2.AppUtils;

import java.util.regex.Pattern;

public final class LinkClickSpan extends ClickableSpan {
    public final String url;
    public final String urlList;
    public final BaseActivity activity;

    public LinkClickSpan(String url, String urlList, BaseActivity activity) {
        super();
        this.url = url;
        this.urlList = urlList;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                .matcher(url).find()) {
            int index = 0;
            for (String string : urlList.split(",", -1)) {
                if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                        .matcher(string).find() && url.contains(string)) {
                    AppUtils.openRemotePreview(activity, urlList, index);
                    return;
                }
                index++;
            }
            // A YouTube url with no matching entry does nothing.
            return;
        }
        Navigator.Actions.openInCustomTab(activity, url);
    }
}
