/*
 * Fetches an RSS feed asynchronously and pushes the parsed articles to the NewsView. loadNews
 * calls onViewReady before the fetch starts. The parser then reports back through the two
 * callbacks, both of which close progress.
 */
package app.news;

import java.util.List;

import app.base.BaseViewModel;
import com.prof.rssparser.Article;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;

import kotlin.jvm.internal.Intrinsics;

public final class NewsPresenter extends BaseViewModel<NewsView> {

    public final void loadNews() {
        // Unlike the callbacks, this call has no null check, so a view must be attached before
        // loadNews is called.
        this.view.onViewReady();
        Parser parser = new Parser();
        OnTaskCompleted onCompleted = new OnTaskCompleted() {
            @Override
            public void onError(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "e");
                // The view is checked here because it may have detached while the feed was
                // loading.
                NewsView newsView = NewsPresenter.this.view;
                if (newsView != null) {
                    newsView.dismissProgress();
                }
            }

            @Override
            public void onTaskCompleted(List<Article> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                NewsView newsView = NewsPresenter.this.view;
                if (newsView != null) {
                    newsView.showNews(list);
                    NewsPresenter.this.view.dismissProgress();
                }
            }
        };
        // The listener must be registered before execute so the result is not missed.
        parser.onFinish(onCompleted);
        // Each call fetches the feed with a new parser.
        parser.execute(app.base.callback.ApiClient.route("https://www.sciencedaily.com/rss/mind_brain/parenting.xml"));
    }

}
