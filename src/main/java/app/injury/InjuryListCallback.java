package app.injury;

import au.com.dortelio.entity.InjuryEntity;

import c0.c0_2;

import app.base.callback.BaseCallback;

import java.util.List;

public class InjuryListCallback extends BaseCallback<List<InjuryEntity>> {

    public final InjuryPresenter presenter;

    public InjuryListCallback(InjuryPresenter injuryPresenter) {
        this.presenter = injuryPresenter;
    }

    @Override
    public void b(c0.d<List<InjuryEntity>> call, c0_2<List<InjuryEntity>> response) {
        // With no view attached, the loaded list is dropped.
        if (presenter.view == null) return;

        presenter.view.showInjuries(response.b);
        presenter.view.dismissProgress();
    }

    @Override
    public void a(c0.d<List<InjuryEntity>> call, Throwable t) {
        if (presenter.view == null) return;

        // A failure only hides the progress, and whatever list was shown stays.
        presenter.view.dismissProgress();
    }
}
