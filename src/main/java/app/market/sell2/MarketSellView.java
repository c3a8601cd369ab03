/*
 * Receives a loaded listing page, or null on failure, along with the refresh flag.
 */
package app.market.sell2;

import au.com.dortelio.entity.MarketEntity;

import app.base.ViewModelView;

import java.util.List;

public interface MarketSellView extends ViewModelView {
  void showMarketList(
      List<MarketEntity> items,
      boolean isRefreshed);
}
