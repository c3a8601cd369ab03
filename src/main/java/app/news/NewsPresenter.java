package app.news;

import java.util.List;
import java.util.concurrent.Executors;

import app.base.BaseViewModel;
import k.l.a.d;

import x.o.c.Intrinsics;

public final class NewsPresenter extends BaseViewModel<NewsView> {

    public final void loadNews() {
        ((NewsView) this.view).onViewReady();
        d dVar = new d();
        k.l.a.b bVar = new k.l.a.b() {
            @Override
            public void a(Exception exception) {
                Intrinsics.e(exception, "e");
                ((NewsView) NewsPresenter.this.view).dismissProgress();
            }

            @Override
            public void b(List<k.l.a.a> list) {
                Intrinsics.e(list, "list");
                NewsView newsView = (NewsView) NewsPresenter.this.view;
                // News is shown only while the view is still attached.
                if (newsView != null) {
                    newsView.showNews(list);
                    ((NewsView) NewsPresenter.this.view).dismissProgress();
                }
            }
        };
        Intrinsics.f(bVar, "onComplete");
        // The callback is set before the task is submitted, so the task sees it when it finishes.
        dVar.a = bVar;
        Intrinsics.f("https://www.sciencedaily.com/rss/mind_brain/parenting.xml", "url");
        // Each call creates a new single-thread executor for this feed.
        Executors.newSingleThreadExecutor().submit(new k.l.a.c(dVar, "https://www.sciencedaily.com/rss/mind_brain/parenting.xml"));
    }

}
