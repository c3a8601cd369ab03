/*
 * Binds the handover screen's views to the activity's fields and wires up their listeners. Every
 * lookup is required, so a layout that lacks any of these ids fails when the binding is built.
 * Each of the four time fields gets the same two hooks. A click opens a time picker on that field,
 * and a text watcher shows the field's clear icon only while it holds text. Each clear icon
 * empties its time field, which fires the watcher and hides the icon again. The note and comment
 * fields are only bound and get no listeners.
 */
package au.com.dortelio.ui.handover;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import app.util.Navigator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HandOverActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled in here; every listener below acts on it.
   */
  public HandOverActivity target;

  /**
   * The bound views and their watchers are kept on the binding so they stay reachable after the
   * constructor returns.
   */
  public View timeWokeView;
  public TextWatcher timeWokeWatcher;
  public View timeBreakfastView;
  public TextWatcher timeBreakfastWatcher;
  public View timeSytalioView;
  public TextWatcher timeSytalioWatcher;
  public View timeBottleView;
  public TextWatcher timeBottleWatcher;
  public View clearTimeView;
  public View clearBfView;
  public View clearSytalioView;
  public View clearBottleView;

  public HandOverActivity_ViewBinding(HandOverActivity target, View source) {
    // The base binding runs before any of this screen's views are looked up.
    super(target, source);

    this.target = target;

    // The child spinner and the second spinner are found under the report list's ids.
    target.spnChild = Utils.findRequiredViewAsType(source, R.id.report_list_spn_room, "field 'spnChild'", Spinner.class);
    target.spnHidden = Utils.findRequiredViewAsType(source, R.id.report_list_spn_filter, "field 'spnHidden'", Spinner.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.report_list_ll_filter, "field 'llFilter'", LinearLayout.class);
    // The description string only feeds the error raised when the view is missing, naming every
    // field and method that depend on it.
    View timeWokeView = Utils
        .findRequiredView(source, R.id.handover_edt_time_woke, "field 'edtTimeWoke', method 'onDateFieldClicked', and method 'onWokeTimeChanged'");
    target.edtTimeWoke = Utils.castView(timeWokeView, R.id.handover_edt_time_woke, "field 'edtTimeWoke'", EditText.class);
    this.timeWokeView = timeWokeView;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a single tap opens
    // only one picker.
    timeWokeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an EditText before it is handed to the picker.
        EditText editText = Utils.castParam(p0, "doClick", 0, "onDateFieldClicked", 0, EditText.class);
        Navigator.INSTANCE.showTimePicker(target, editText);
      }
    });
    // This watcher reads target.imvClearTime, which is only bound further down. It relies on no
    // text change happening before the constructor has finished.
    this.timeWokeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Typing "07:30" makes the text non-empty and shows the icon. Clearing it back to "" hides
        // the icon.
        target.imvClearTime.setVisibility(p0.toString().isEmpty() ? View.GONE : View.VISIBLE);
      }

      // Only onTextChanged matters here. The interface requires the other two callbacks, and they
      // do nothing.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) timeWokeView).addTextChangedListener(this.timeWokeWatcher);
    // Breakfast time repeats the woke-time pattern with its own icon, imvClearBf.
    View timeBreakfastView = Utils.findRequiredView(source, R.id.handover_edt_time_breakfast, "field 'edtTimeBreakfast', method 'onDateFieldClicked', and method 'onBfTimeChanged'");
    target.edtTimeBreakfast = Utils.castView(timeBreakfastView, R.id.handover_edt_time_breakfast, "field 'edtTimeBreakfast'", EditText.class);
    this.timeBreakfastView = timeBreakfastView;
    timeBreakfastView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        EditText editText = Utils.castParam(p0, "doClick", 0, "onDateFieldClicked", 0, EditText.class);
        Navigator.INSTANCE.showTimePicker(target, editText);
      }
    });
    this.timeBreakfastWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.imvClearBf.setVisibility(p0.toString().isEmpty() ? View.GONE : View.VISIBLE);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) timeBreakfastView).addTextChangedListener(this.timeBreakfastWatcher);
    // Sytalio time follows the same pattern with imvClearSytalio.
    View timeSytalioView = Utils.findRequiredView(source, R.id.handover_edt_time_sytalio, "field 'edtTimeSytalio', method 'onDateFieldClicked', and method 'onSytalioTimeChanged'");
    target.edtTimeSytalio = Utils.castView(timeSytalioView, R.id.handover_edt_time_sytalio, "field 'edtTimeSytalio'", EditText.class);
    this.timeSytalioView = timeSytalioView;
    timeSytalioView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        EditText editText = Utils.castParam(p0, "doClick", 0, "onDateFieldClicked", 0, EditText.class);
        Navigator.INSTANCE.showTimePicker(target, editText);
      }
    });
    this.timeSytalioWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The sytalio clear icon follows the sytalio time field the same way.
        target.imvClearSytalio.setVisibility(p0.toString().isEmpty() ? View.GONE : View.VISIBLE);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) timeSytalioView).addTextChangedListener(this.timeSytalioWatcher);
    // Bottle time follows the same pattern with imvClearBottle.
    View timeBottleView = Utils.findRequiredView(source, R.id.handover_edt_time_bottle, "field 'edtTimeBottle', method 'onDateFieldClicked', and method 'onBottleTimeChanged'");
    target.edtTimeBottle = Utils.castView(timeBottleView, R.id.handover_edt_time_bottle, "field 'edtTimeBottle'", EditText.class);
    this.timeBottleView = timeBottleView;
    timeBottleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        EditText editText = Utils.castParam(p0, "doClick", 0, "onDateFieldClicked", 0, EditText.class);
        Navigator.INSTANCE.showTimePicker(target, editText);
      }
    });
    this.timeBottleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.imvClearBottle.setVisibility(p0.toString().isEmpty() ? View.GONE : View.VISIBLE);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) timeBottleView).addTextChangedListener(this.timeBottleWatcher);
    // The note and comment fields have no listeners; the activity reads them only when sending.
    target.edtBreakfast = Utils.findRequiredViewAsType(source, R.id.handover_edt_breakfast, "field 'edtBreakfast'", EditText.class);
    target.edtSytalio = Utils.findRequiredViewAsType(source, R.id.handover_edt_sytalio, "field 'edtSytalio'", EditText.class);
    target.edtBottle = Utils.findRequiredViewAsType(source, R.id.handover_edt_bottle, "field 'edtBottle'", EditText.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.handover_edt_comment, "field 'edtComment'", EditText.class);
    View clearTimeView = Utils.findRequiredView(source, R.id.handover_imv_clear_time, "field 'imvClearTime' and method 'onClearTimeClick'");
    target.imvClearTime = Utils.castView(clearTimeView, R.id.handover_imv_clear_time, "field 'imvClearTime'", ImageView.class);
    this.clearTimeView = clearTimeView;
    // Setting the text to "" fires timeWokeWatcher, which hides this icon. That chain depends on
    // the watcher registered above.
    clearTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edtTimeWoke.setText("");
      }
    });
    View clearBfView = Utils.findRequiredView(source, R.id.handover_imv_clear_bf, "field 'imvClearBf' and method 'onClearBfClick'");
    target.imvClearBf = Utils.castView(clearBfView, R.id.handover_imv_clear_bf, "field 'imvClearBf'", ImageView.class);
    this.clearBfView = clearBfView;
    // Clears only the breakfast time, and the breakfast note keeps its text.
    clearBfView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edtTimeBreakfast.setText("");
      }
    });
    View clearSytalioView = Utils.findRequiredView(source, R.id.handover_imv_clear_sytalio, "field 'imvClearSytalio' and method 'onClearSytalioClick'");
    target.imvClearSytalio = Utils.castView(clearSytalioView, R.id.handover_imv_clear_sytalio, "field 'imvClearSytalio'", ImageView.class);
    this.clearSytalioView = clearSytalioView;
    clearSytalioView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This clears only the sytalio time. The sytalio note is left untouched.
        target.edtTimeSytalio.setText("");
      }
    });
    View clearBottleView = Utils.findRequiredView(source, R.id.handover_imv_clear_bottle, "field 'imvClearBottle' and method 'onClearBottleClick'");
    target.imvClearBottle = Utils.castView(clearBottleView, R.id.handover_imv_clear_bottle, "field 'imvClearBottle'", ImageView.class);
    this.clearBottleView = clearBottleView;
    // Clears only the bottle time, leaving the bottle note unchanged.
    clearBottleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edtTimeBottle.setText("");
      }
    });
  }
}
