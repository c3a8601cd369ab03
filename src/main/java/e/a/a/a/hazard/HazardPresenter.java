package e.a.a.a.hazard;

import android.annotation.SuppressLint;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.callback.SleepServiceClient;
import app.net.service.CentreApi;
import app.util.CustomPreferences;

import java.util.List;

import v.a.o.d;

import x.o.c.h;

/**
 * Loads the centre's hazard list for the logged-in user and hands it to HazardView.
 */
public final class HazardPresenter extends BaseViewModel<HazardView> {
    /**
     * The value returned by f(...) is not kept; the suppression silences the lint check for that.
     */
    @SuppressLint({"CheckResult"})
    public final void loadHazards() {
        // This call has no null check, so a view must be attached when loading starts.
        this.view.onViewReady();
        CentreApi centreApi = new SleepServiceClient().reportService;
        // Missing preferences are sent as empty strings, not skipped.
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        h.d(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");
        String userId = CustomPreferences.getString("pref_user_id", "");
        h.d(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        h.d(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        centreApi.getHazards(centreId, userId, token).h(v.a.r.a.a_5).e(v.a.l.b.a.a()).f(new d() {
            @Override // v.a.o.d
            public final void a(Object obj) {
                List list = (List) obj;
                HazardPresenter hazardPresenter = HazardPresenter.this;
                ViewModelView viewModelView = hazardPresenter.view;
                // The view can be null by the time a response arrives, so each handler checks it
                // first.
                if (viewModelView != null) {
                    ((HazardView) viewModelView).dismissProgress();
                    HazardView hazardView2 = (HazardView) hazardPresenter.view;
                    h.d(list, "it");
                    hazardView2.showHazards(list);
                }
            }
        }, new d() {
            @Override // v.a.o.d
            public final void a(Object obj) {
                HazardPresenter hazardPresenter = HazardPresenter.this;
                ViewModelView viewModelView = hazardPresenter.view;
                // A failed load only ends progress; the previous list stays as it was.
                if (viewModelView != null) {
                    ((HazardView) viewModelView).dismissProgress();
                }
            }
        }, v.a.p.b.a.b, v.a.p.b.a.c);
    }
}
