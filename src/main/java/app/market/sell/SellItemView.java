package app.market.sell;

import app.base.ViewModelView;

/**
 * Screen contract told when an item add or update finishes.
 */
public interface SellItemView extends ViewModelView {

    void showResult(boolean ok, boolean update);
}
