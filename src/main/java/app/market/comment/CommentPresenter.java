package app.market.comment;

import android.annotation.SuppressLint;

import au.com.dortelio.entity.MarketEntity;

import app.base.BaseViewModel;
import app.base.callback.ApiClient;
import app.util.CustomPreferences;

import java.util.List;

import v.a.l.b.AndroidSchedulers;
import v.a.o.Consumer;
import v.a.p.b.Functions;
import v.a.r.Schedulers;

import x.o.c.Intrinsics;

public final class CommentPresenter extends BaseViewModel<CommentListView> {
  /**
   * Fetches at most 100 comments from offset 0. Later comments are never requested. A failure is
   * reported as a null list.
   */
  @SuppressLint(
      "CheckResult") public void loadComments(String itemId) {
    Intrinsics.e(itemId, "itemId");
    new ApiClient().service.getSwapshopComments
        (itemId, CustomPreferences.getString("pref_user_id", ""),
        CustomPreferences.getString("pref_user_tkn", ""), 100, 0).e(AndroidSchedulers.mainThread()).h(Schedulers.a).f(new Consumer() {
          @Override public void accept(Object o) {
            List it = (List) o;
            CommentListView commentView = (CommentListView) CommentPresenter.this.view;
            if (commentView != null) {
              commentView.showComments(it);
            }
          }
        }, new Consumer() {
      @Override public void accept(Object o) {
        Throwable it = (Throwable) o;
        CommentListView commentView = (CommentListView) CommentPresenter.this.view;
        if (commentView != null) {
          commentView.showComments(null);
        }
      }
    }, Functions.b, Functions.c);
  }

  /**
   * Only the first element of the result is shown. An empty result calls nothing on the view,
   * while a failure calls showMarket(null).
   */
  @SuppressLint(
      "CheckResult") public void loadMarketItem(String itemId) {
    Intrinsics.e(itemId, "itemId");
    new ApiClient().service.getSwapshopItem
        (CustomPreferences.getString("pref_user_id", ""),
        CustomPreferences.getString("pref_user_tkn", ""), itemId).e(AndroidSchedulers.mainThread()).h(Schedulers.a).f(new Consumer() {
          @Override public void accept(Object o) {
            List it = (List) o;
            Intrinsics.d(it, "it");
            // On an empty list the view is not told anything, so it must not wait for showMarket
            // here.
            if (!it.isEmpty()) {
              CommentListView commentView = (CommentListView) CommentPresenter.this.view;
              if (commentView != null) {
                commentView.showMarket((MarketEntity) it.get(0));
              }
            }
          }
      }, new Consumer() {
          @Override public void accept(Object o) {
              Throwable it = (Throwable) o;
              CommentListView commentView = (CommentListView) CommentPresenter.this.view;
              if (commentView != null) {
               commentView.showMarket(null);
              }
          }
      }, Functions.b, Functions.c);
  }
}
