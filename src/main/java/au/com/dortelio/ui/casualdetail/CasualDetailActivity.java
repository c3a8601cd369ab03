/*
 * Shows a centre's casual bookings in a list. It fetches the casuals and the casual waitlist in
 * parallel, merges them, and hands the result to the presenter's refreshCasuals. initPage attaches
 * this activity as the view, sets up the list, then starts the combined request. showCasuals
 * builds a fresh adapter for each list it receives. The subscription is held in a composite that
 * onDestroy disposes, so a response that arrives after the screen closes is dropped.
 */
package au.com.dortelio.ui.casualdetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.base.callback.SleepServiceClient;
import app.ui.casual.CasualWaitlistPresenter;
import app.ui.casual.CasualWaitlistView;
import app.util.AppUtils;
import app.util.CustomPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CasualDetailActivity extends BaseViewModelActivity<CasualWaitlistView, CasualWaitlistPresenter> implements CasualWaitlistView {

    @BindView(R.id.casual_detail_recycler_view)
    public RecyclerView recyclerView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        attachView(this);
        AppUtils.setupLinearLayoutManager(this, recyclerView, true, true, R.drawable.divider_line_primary);
        // The presenter is read only after attachView, from the holder that the base class fills.
        CasualWaitlistPresenter presenter = (CasualWaitlistPresenter) presenterHolder.presenter;
        presenter.view.onViewReady();
        String uid = CustomPreferences.getString("pref_user_id", "");
        String tkn = CustomPreferences.getString("pref_user_tkn", "");

        // zip waits for one emission from each request and pairs them, and mergeWithWaitlist
        // combines the pair into one list. If either call fails, the error handler only dismisses
        // progress and the list stays as it was. Both requests use the same centre id, user id and
        // token from preferences, each defaulting to an empty string.
        Disposable disposable = Observable.zip(new SleepServiceClient().apiService.getCasuals(CustomPreferences.getString("pref_centre_id", ""), uid, tkn).subscribeOn(Schedulers.io()),
                new SleepServiceClient().apiService.getCasualWaitlist(CustomPreferences.getString("pref_centre_id", ""), uid, tkn).subscribeOn(Schedulers.io()),
                (casuals, waitlist) -> CasualWaitlistPresenter.mergeWithWaitlist(CasualDetailActivity.this, (List) casuals, waitlist))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responses -> presenter.refreshCasuals((List) responses), throwable -> dismissProgress());
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_casual_detail;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        tvBarTitle.setText(R.string.casual_detail);
        btnBarRight.setVisibility(View.INVISIBLE);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public Class<CasualWaitlistPresenter> getViewModelClass() {
        return CasualWaitlistPresenter.class;
    }

    @Override
    public void showCasuals(List<CasualEntity> casuals) {
        // A null list leaves any adapter that is already set in place.
        if (casuals == null) {
            return;
        }
        recyclerView.setAdapter(new CasualDetailAdapter(casuals));
    }
}
