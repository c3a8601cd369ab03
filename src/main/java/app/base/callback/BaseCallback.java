package app.base.callback;

import retrofit2.Call;
import retrofit2.Callback;

/*
    Callback to handle request result
 */
public abstract class BaseCallback<T> implements Callback<T> {

    /**
     * Failures do nothing here, so a subclass that needs to react to errors must override this
     * method.
     */
    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // Failures are ignored
    }
}
