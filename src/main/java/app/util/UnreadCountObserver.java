package app.util;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class UnreadCountObserver implements SingleObserver<List<?>> {

    public final Context context;

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<?> result) {
        // Sends the list size as the unread count. Errors and subscription are ignored.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("intent_update_unread_notification").putExtra("intent_unread_notification", result.size()));
    }

    public UnreadCountObserver(Context context) {
        this.context = context;
    }
}
