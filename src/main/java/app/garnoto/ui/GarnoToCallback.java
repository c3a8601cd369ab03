/*
 * Hands the result of a request for a list of GarnoToEntity to the GarnoToView held by
 * GarnoToPresenterHolder, dismissing progress whether the call fails or answers.
 */
package app.garnoto.ui;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.GarnoToEntity;
import retrofit2.Response;

import java.util.List;

public final class GarnoToCallback extends BaseCallback<List<GarnoToEntity>> {

    public final GarnoToPresenterHolder presenterHolder;

    public GarnoToCallback(GarnoToPresenterHolder presenterHolder) {
        this.presenterHolder = presenterHolder;
    }

    @Override
    public void onFailure(retrofit2.Call<List<GarnoToEntity>> call, Throwable t) {
        if(null != presenterHolder.view)
            presenterHolder.view.dismissProgress();
    }

    @Override
    public void onResponse(retrofit2.Call<List<GarnoToEntity>> call, Response<List<GarnoToEntity>> response) {
        // With no view attached, the list is dropped rather than kept for a later view.
        if(null != presenterHolder.view){
            presenterHolder.view.dismissProgress();
            // Retrofit's body() is null for a non-2xx response, so showChildGoals then receives
            // null.
            presenterHolder.view.showChildGoals(response.body());
        }
    }

}
