/*
 * Makes a link in message text clickable. A link that matches the YouTube pattern opens the view's
 * media preview at the position of the matching entry in the comma-separated mMediaUrl; any other
 * link opens in a custom tab through Navigator.
 */
package app.messageview;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.Navigator;
import app.util2.AppUtils;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

import java.util.Iterator;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class UrlClickableSpan extends ClickableSpan {
	public final BaseActivity activity;
	public final MessageView  messageView;
	public final String       url;
	public UrlClickableSpan(MessageView view, String url, BaseActivity activity) {
		this.messageView = view;
		this.url = url;
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		Intrinsics.checkNotNullParameter(widget, "widget");
		String target = url;
		Intrinsics.checkNotNullParameter(target, "url");
		if (Pattern
				.compile(
					"(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
				.matcher(target)
				.find()) {
			String mediaUrl = messageView.mMediaUrl;
			if (mediaUrl != null) {
				// Entries are split on commas without trimming, so a space after a comma stays in
				// the entry and takes part in the contains check.
				Iterable urls = kotlin.text.StringsKt
									.split(mediaUrl, new String[] {","}, false, 0);
				int index = 0;
				Iterator it = urls.iterator();
				while (it.hasNext()) {
					Object element = it.next();
					String candidate = (String)element;
					Intrinsics.checkNotNullParameter(candidate, "url");
					if (Pattern.compile(
							"(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
							.matcher(candidate)
							.find() &&
						kotlin.text.StringsKt
							.contains(url, (String)element, false)) {
						Context context = messageView.getContext();
						String	link = messageView.mMediaUrl;
						if (link != null) {
							// The whole mMediaUrl is passed with the index, not the matched entry
							// alone.
							AppUtils.openRemotePreview(context, link, index);
							return;
						}
						Intrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
						throw null;
					}

					++index;
					continue;
				}
				// If no entry qualifies, the click does nothing.
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
			throw null;
		}

		Navigator.Actions.openInCustomTab(activity, url);
	}
}
