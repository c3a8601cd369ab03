package app.util;

import android.app.Activity;

import com.google.gson.Gson;

import app.base.callback.BaseCallback;

import y.m0;

public final class RoomListCallback extends BaseCallback<m0> {

    public final Activity activity;
    public final RoomsListener callback;

    public RoomListCallback(Activity activity, RoomsListener callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void b(
            c0.d<m0> call,
            c0.c0_2<m0> response
    ) {

        r.t.n.u(activity, response.b, (success, json) -> {
            if (success) {
                try {
                    callback.onRoomsLoaded(new Gson()
                            .fromJson(json, new RoomListToken(this).getType()));
                } catch (Exception ignore) {

                }
            }
        });
    }

    @Override
    public void a(c0.d<m0> call, Throwable t) {
        callback.onRoomsFailed(t);

    }
}
