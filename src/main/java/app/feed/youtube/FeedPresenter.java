/*
 * Loads a YouTube XML feed over the network and shows its entries on the attached FeedView.
 * loadFeeds first signals onViewReady. On success it converts the XML body to JSON, parses it with
 * Gson, passes the entry list (or null) to showFeeds and dismisses progress. On error it only logs
 * and dismisses progress.
 */
package app.feed.youtube;

import android.annotation.SuppressLint;
import android.util.Log;

import au.com.dortelio.entity.YoutubeFeed;

import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class FeedPresenter extends BaseViewModel<FeedView> {

    @SuppressLint("CheckResult")
    public final void loadFeeds() {
        FeedView feedView = this.view;
        if (feedView != null) {
            feedView.onViewReady();
        }
        // subscribeOn moves the request to the io scheduler wherever it sits in the chain, and
        // observeOn delivers results on the main thread. The Disposable is not kept, so each
        // callback re-reads view and checks it for null.
        new SleepServiceClient().reportService.getYoutubeFeed()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseBody resp = (ResponseBody) o;
                        // An exception from reading, converting or parsing here disposes the
                        // stream and goes to the error consumer below.
                        String respAsJson = new XmlToJson.Builder(resp.string()).build().toString();
                        YoutubeFeed youtubeFeed = new Gson().fromJson(respAsJson, YoutubeFeed.class);

                        FeedView listView = FeedPresenter.this.view;
                        if (listView != null) {
                            YoutubeFeed feed = youtubeFeed.getFeed();
                            listView.showFeeds(feed != null ? feed.getEntry() : null);
                        }

                        FeedView progressView = FeedPresenter.this.view;
                        if (progressView != null) {
                            progressView.dismissProgress();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object e) {
                        Throwable error = (Throwable) e;
                        Log.e("FeedPresenter", "Failed to load YouTube feed", error);
                        FeedView progressView = FeedPresenter.this.view;
                        if (progressView != null) {
                            progressView.dismissProgress();
                        }
                    }
                });
    }


}
