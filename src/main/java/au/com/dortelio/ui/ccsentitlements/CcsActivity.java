/*
 * Loads CCS entitlements for the current centre and user and hands the response to a generic list
 * presenter. initPage attaches the view and calls onViewReady through the presenter. It then runs
 * the request on an IO thread and delivers the result on the main thread. Success and failure each
 * go to a consumer that wraps the presenter. The subscription sits in a composite that onDestroy
 * disposes before the base teardown.
 */
package au.com.dortelio.ui.ccsentitlements;

import android.os.Bundle;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import app.base.callback.SleepServiceClient;
import app.ui.list.ListView;
import app.ui.list.ListPresenter;
import app.ui.list.RefreshOnError;
import app.ui.list.RefreshOnSuccess;
import app.util.CustomPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CcsActivity extends BaseViewModelActivity<ListView, ListPresenter> implements ListView {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        attachView(this);
        ListPresenter presenter = (ListPresenter) presenterHolder.presenter;
        presenter.view.onViewReady();
        // Each value defaults to an empty string when nothing is stored, so the request still
        // runs, with blank fields.
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        String userId = CustomPreferences.getString("pref_user_id", "");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        Disposable disposable = new SleepServiceClient().reportService
                .getEntitlements(centreId, userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshOnSuccess<>(presenter),
                        new RefreshOnError<>(presenter));
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ccs_entitlements;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // INVISIBLE hides the right button but keeps its space in the toolbar, and the left button
        // shows a back icon. No title is set here.
        btnBarRight.setVisibility(View.INVISIBLE);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public Class<ListPresenter> getViewModelClass() {
        return ListPresenter.class;
    }
}
