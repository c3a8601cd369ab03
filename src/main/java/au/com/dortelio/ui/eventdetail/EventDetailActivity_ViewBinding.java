/*
 * Connects the activity's fields to views in the inflated layout and sends taps on the three
 * response buttons to onResponseBtnClick. The constructor looks up each view by id and casts it to
 * its field's type. Each lookup carries a description string that ButterKnife puts into the
 * exception when a view is missing or of the wrong type.
 */
package au.com.dortelio.ui.eventdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    public EventDetailActivity target;
    public View goingView;
    public View maybeView;
    public View notAttendingView;

    public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
        // The base binding runs first so the views shared with the base activity are bound before
        // this screen's own.
        super(target, source);
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.event_detail_imv, "field 'imageView'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.event_detail_tv_title, "field 'tvTitle'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.event_detail_tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.event_detail_tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.event_detail_tv_description, "field 'tvDescription'", TextView.class);
        target.tvCounter = Utils.findRequiredViewAsType(source, R.id.event_detail_rvsp_counter, "field 'tvCounter'", TextView.class);
        target.llRsvp = Utils.findRequiredViewAsType(source, R.id.ll_event_detail_rsvp, "field 'llRsvp'", LinearLayout.class);
        // Each button is looked up once as a plain View for the listener, and castView then checks
        // it as a TextView for the field.
        View view = Utils.findRequiredView(source, R.id.event_detail_btn_going, "field 'btnGoing' and method 'onResponseBtnClick'");
        target.btnGoing = Utils.castView(view, R.id.event_detail_btn_going, "field 'btnGoing'", TextView.class);
        goingView = view;
        // ButterKnife's debouncing listener drops further taps until the main thread has handled
        // this one, so a quick double tap sends one response.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the tapped view is a TextView, naming both methods in its
                // error if the cast fails.
                target.onResponseBtnClick(Utils.castParam(p0, "doClick", 0, "onResponseBtnClick", 0, TextView.class));
            }
        });
        // Maybe and Not Attending repeat the Going pattern; all three share one handler, which
        // decides by the button text.
        view = Utils.findRequiredView(source, R.id.event_detail_btn_maybe, "field 'btnMaybe' and method 'onResponseBtnClick'");
        target.btnMaybe = Utils.castView(view, R.id.event_detail_btn_maybe, "field 'btnMaybe'", TextView.class);
        maybeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResponseBtnClick(Utils.castParam(p0, "doClick", 0, "onResponseBtnClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.event_detail_btn_not_attending, "field 'btnNotAttending' and method 'onResponseBtnClick'");
        target.btnNotAttending = Utils.castView(view, R.id.event_detail_btn_not_attending, "field 'btnNotAttending'", TextView.class);
        notAttendingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResponseBtnClick(Utils.castParam(p0, "doClick", 0, "onResponseBtnClick", 0, TextView.class));
            }
        });
    }
}
