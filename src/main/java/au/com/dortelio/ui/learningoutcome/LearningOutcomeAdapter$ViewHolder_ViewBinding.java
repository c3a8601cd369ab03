/*
 * Connects one learning-outcome row's views to the fields and click handlers of a
 * LearningOutcomeAdapter.ViewHolder. The constructor looks up each view by id in the row, casts it
 * to its widget type and stores it on the holder. It then sends taps on the header layout to
 * onHeaderCheck and taps on the item layout to onItemClick.
 */
package au.com.dortelio.ui.learningoutcome;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LearningOutcomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the header layout that carries the click listener, kept alongside the holder's own typed
   * field.
   */
  public View viewHeader;
  public View viewItem;

  public LearningOutcomeAdapter$ViewHolder_ViewBinding(final LearningOutcomeAdapter.ViewHolder target,
      View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_outcome_tv, "field 'tvTitle'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.item_outcome_tv_header, "field 'tvHeader'", TextView.class);
    View view;
    // Fetched as a plain View first so the same object can be cast into rlHeader and also receive
    // the listener; the description string is what the lookup reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.item_outcome_rl_header, "field 'rlHeader' and method 'onHeaderCheck'");
    target.rlHeader = Utils.castView(view, R.id.item_outcome_rl_header, "field 'rlHeader'", RelativeLayout.class);
    viewHeader = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap toggles the header once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_outcome_ll, "field 'llItem' and method 'onItemClick'");
    target.llItem = Utils.castView(view, R.id.item_outcome_ll, "field 'llItem'", LinearLayout.class);
    viewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_outcome_cb, "field 'checkBox'", CheckBox.class);
    target.cbHeader = Utils.findRequiredViewAsType(source, R.id.item_outcome_cb_header, "field 'cbHeader'", CheckBox.class);
    target.tvAchieved = Utils.findRequiredViewAsType(source, R.id.item_outcome_tv_achieved, "field 'tvAchieved'", TextView.class);
  }

  public void unbind() {}
}
