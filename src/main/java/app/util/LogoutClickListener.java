package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.ui.AuthActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

// Clears the local data in the background, then returns to the sign-in screen.
public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(act, "act");
        // The clearing task is started here. The steps below do not wait for its result.
        Disposable disposable = io.reactivex.Single.fromCallable(new DatabaseInitTask<>(act)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        (new CompositeDisposable()).add(disposable);
        // Clears the saved user before leaving; the centre config is cleared below.
        AppUtils.saveUser(null);
        Intent notificationIntent = new Intent(act, AuthActivity.class);
        this.activity.startActivity(notificationIntent);
        CentreConfig.saveConfig(null);
        // Finishes only after starting the sign-in screen, so the user cannot return to this one.
        act.finish();
    }

    public LogoutClickListener(Activity activity) {
        this.activity = activity;
    }
}
