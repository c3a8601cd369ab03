package app.ui.waitlist;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import c0.c0_2;
import c0.d;

/**
 * Ends the progress on either outcome and reports success to the waitlist view.
 */
public class WaitListCallback extends BaseCallback<BaseEntity> {

    public final WaitListPresenter presenter;

    public WaitListCallback(WaitListPresenter viewModel) {
        this.presenter = viewModel;
    }

    @Override
    public void a(@NonNull d<BaseEntity> call, @NonNull Throwable t) {
        presenter.view.dismissProgress();
    }

    @Override
    public void b(@NonNull d<BaseEntity> call, @NonNull c0_2<BaseEntity> response) {
        presenter.view.dismissProgress();
        // Success needs a non-null body whose result is exactly "added_to_waitlist"; anything else
        // reports false.
        presenter.view.onWaitListAdded(response.b != null && response.b.getResult().equals("added_to_waitlist"));
    }
}
