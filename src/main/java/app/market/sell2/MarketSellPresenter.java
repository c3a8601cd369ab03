/*
 * Loads pages of up to 20 market listings for a filter and hands them to MarketSellView. Success
 * and failure both dismiss the progress indicator first. Then they show the list, which is null on
 * failure, and pass isRefresh through unchanged.
 */
package app.market.sell2;

import android.annotation.SuppressLint;

import app.base.BaseViewModel;
import app.base.callback.ApiClient;
import app.util.CustomPreferences;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class MarketSellPresenter extends BaseViewModel<MarketSellView> {

  @SuppressLint("CheckResult") public void loadMarkets(final boolean isRefresh, String filter, int offset) {
    // A null filter throws NullPointerException before any request is made.
    Intrinsics.checkNotNullParameter(filter, "filter");
    new ApiClient().centreApi.getSwapshopItems(CustomPreferences.getString("pref_user_id", ""), CustomPreferences.getString("pref_user_tkn", ""), filter, 20, offset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
          @Override public void accept(Object o) {
            List it = (List) o;
            MarketSellView baseView = MarketSellPresenter.this.view;
            if (baseView != null) {
                baseView.dismissProgress();
            }
            MarketSellView marketView = MarketSellPresenter.this.view;
            if (marketView != null) {
                marketView.showMarketList(it, isRefresh);
            }
          }
      }, new Consumer() {
          @Override public void accept(Object o) {
            Throwable it = (Throwable) o;
            MarketSellView baseView = MarketSellPresenter.this.view;
            if (baseView != null) {
               baseView.dismissProgress();
            }
            MarketSellView marketView = MarketSellPresenter.this.view;
            if (marketView != null) {
               marketView.showMarketList(null, isRefresh);
            }
          }
      });
  }

  /**
   * Mask bits mark defaulted arguments: bit value 1 forces isRefresh to false, and bit value 4
   * forces offset to 0. Bit value 2 leaves filter as given. With mask 5, an isRefresh of true and
   * an offset of 42 become false and 0.
   */
  public static void loadMarketsWithDefaults(MarketSellPresenter presenter, boolean isRefresh, String filter, int offset, int mask) {
    if ((mask & 1) != 0) {
      isRefresh = false;
    }

    if ((mask & 4) != 0) {
      offset = 0;
    }
    presenter.loadMarkets(isRefresh, filter, offset);
  }
}
