/*
 * Fetches a market item and its comments, and posts new comments, sending each outcome to the
 * attached CommentListView. Every request reads the user id and token from CustomPreferences, runs
 * on the io scheduler and delivers on the main thread. Every callback checks view for null first,
 * so a detached view drops the result.
 */
package app.market.comment;

import android.annotation.SuppressLint;

import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.MarketEntity;

import app.base.BaseViewModel;
import app.base.callback.ApiClient;
import app.util.CustomPreferences;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class CommentPresenter extends BaseViewModel<CommentListView> {
  @SuppressLint(
      "CheckResult") public void loadComments(String itemId) {
    // A null itemId throws NullPointerException before any request is built.
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    // Asks for at most 100 comments from offset 0. subscribeOn takes effect on the source wherever
    // it sits in the chain, so the request still runs on io.
    new ApiClient().centreApi.getSwapshopComments
        (itemId, CustomPreferences.getString("pref_user_id", ""),
        CustomPreferences.getString("pref_user_tkn", ""), 100, 0).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
          @Override public void accept(Object o) {
            List it = (List) o;
            CommentListView commentView = CommentPresenter.this.view;
            if (commentView != null) {
              commentView.showComments(it);
            }
          }
        }, new Consumer() {
      @Override public void accept(Object o) {
        Throwable it = (Throwable) o;
        CommentListView commentView = CommentPresenter.this.view;
        if (commentView != null) {
          // A failure reaches the view as a null list rather than as an error.
          commentView.showComments(null);
        }
      }
    });
  }

  @SuppressLint(
      "CheckResult") public void loadMarketItem(String itemId) {
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    // The item id comes last here, unlike the comments call, where it comes first.
    new ApiClient().centreApi.getSwapshopItem
        (CustomPreferences.getString("pref_user_id", ""),
        CustomPreferences.getString("pref_user_tkn", ""), itemId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
          @Override public void accept(Object o) {
            List it = (List) o;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // Only the first element is shown; an empty reply calls nothing on the view.
            if (!it.isEmpty()) {
              CommentListView commentView = CommentPresenter.this.view;
              if (commentView != null) {
                commentView.showMarket((MarketEntity) it.get(0));
              }
            }
          }
      }, new Consumer() {
          @Override public void accept(Object o) {
              Throwable it = (Throwable) o;
              CommentListView commentView = CommentPresenter.this.view;
              if (commentView != null) {
               // A failure is reported as a null item.
               commentView.showMarket(null);
              }
          }
      });
  }

  /**
   * Posts one comment on a market item. The reply goes to CommentPostCallback and a failure to
   * CommentErrorCallback, both of which report through onCommentPosted.
   */
  @SuppressLint("CheckResult") public void postMarketComment(String itemId, CommentEntity comment) {
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    JsonObject item = new JsonObject();
    item.addProperty("ItemId", itemId);
    item.addProperty("Comment", comment.getComment());
    item.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
    item.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
    item.addProperty("Username", comment.getUser());
    item.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
    // The request body wraps the fields in a "comment" object: {"comment": {"ItemId": ...,
    // "Comment": ..., ...}}.
    JsonObject body = new JsonObject();
    body.add("comment", item);
    new ApiClient().centreApi.addSwapshopComment(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        .subscribe(new CommentPostCallback<>(this, comment), new CommentErrorCallback<>(this));
  }
}
