package app.feed.youtube;

import android.annotation.SuppressLint;

import au.com.dortelio.entity.YoutubeFeed;

import com.google.gson.Gson;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;

import v.a.o.Consumer;

import y.ResponseBody;

/**
 * Fetches the YouTube feed and hands its entries to the view.
 */
public final class FeedPresenter extends BaseViewModel<FeedView> {

    @SuppressLint("CheckResult")
    public final void loadFeeds() {
        // The view may be null here and in both callbacks, so every use is checked first.
        FeedView feedView = this.view;
        if (feedView != null) {
            feedView.onViewReady();
        }
        SleepServiceClient instance = new SleepServiceClient();
        instance.reportService.getYoutubeFeed()
                .e(v.a.l.b.a.a())
                .h(v.a.r.a.a_5)
                .f(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ResponseBody resp = (ResponseBody) o;
                        String respAsJson = new u.a.a.b(new u.a.a.b.b_2(resp.i()), null).toString();
                        // Gson maps the converted body text onto YoutubeFeed; entries sit under
                        // feed, so a missing feed gives showFeeds null.
                        YoutubeFeed youtubeFeed = new Gson().fromJson(respAsJson, YoutubeFeed.class);

                        FeedView feedView1 = FeedPresenter.this.view;
                        if (feedView1 != null) {
                            YoutubeFeed feed = youtubeFeed.getFeed();
                            feedView1.showFeeds(feed != null ? feed.getEntry() : null);
                        }

                        // Progress is dismissed after the entries are handed over; the error path
                        // dismisses it without showing anything.
                        FeedView feedView2 = FeedPresenter.this.view;
                        if (feedView2 != null) {
                            feedView2.dismissProgress();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object e) {
                        Throwable error = (Throwable) e;
                        FeedView feedView1 = FeedPresenter.this.view;
                        if (feedView1 != null) {
                            feedView1.dismissProgress();
                        }
                    }
                }, v.a.p.b.a.b, v.a.p.b.a.c);
    }


}
