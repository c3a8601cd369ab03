/*
 * Callback that loads the room list: it turns the response body into rooms for a RoomsListener.
 * The body goes through the shared response handler, and on success the JSON is parsed as a list
 * of RoomEntity. A parse error reaches onRoomsFailed, as does a network failure; the callback is
 * called with neither when the handler reports no success.
 */
package app.util;

import android.app.Activity;

import com.google.gson.Gson;

import app.base.callback.BaseCallback;

import okhttp3.ResponseBody;

public final class RoomListCallback extends BaseCallback<ResponseBody> {

    public final Activity activity;
    public final RoomsListener callback;

    public RoomListCallback(Activity activity, RoomsListener callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(
            retrofit2.Call<ResponseBody> call,
            retrofit2.Response<ResponseBody> response
    ) {

        app.util2.AppUtils.handleResponse(activity, response.body(), (success, json) -> {
            if (success) {
                try {
                    // RoomListToken supplies the generic List type that Gson needs, which a plain
                    // class literal cannot carry.
                    callback.onRoomsLoaded(new Gson()
                            .fromJson(json, new RoomListToken(this).getType()));
                } catch (Exception e) {
                    callback.onRoomsFailed(e);
                }
            }
        });
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        callback.onRoomsFailed(t);

    }
}
