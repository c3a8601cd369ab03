package app.garnoto.ui;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.GarnoToEntity;
import c0.c0_2;

import java.util.List;

/**
 * Progress is dismissed on success and on failure. Nothing happens when the holder's view is null.
 */
public final class GarnoToCallback extends BaseCallback<List<GarnoToEntity>> {

    public final GarnoToPresenterHolder presenterHolder;

    public GarnoToCallback(GarnoToPresenterHolder presenterHolder) {
        this.presenterHolder = presenterHolder;
    }

    @Override
    public void onFailure(c0.d<List<GarnoToEntity>> call, Throwable t) {
        if(null != presenterHolder.view)
            presenterHolder.view.dismissProgress();
    }

    @Override
    public void onResponse(c0.d<List<GarnoToEntity>> call, c0_2<List<GarnoToEntity>> response) {
        if(null != presenterHolder.view){
            presenterHolder.view.dismissProgress();
            // The list is passed on without checking it for null.
            presenterHolder.view.showChildGoals(response.b);
        }
    }

}
