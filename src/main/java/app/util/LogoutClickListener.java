package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.ui.AuthActivity;

import v.a.l.b.a;
import v.a.m.b;
import v.a.p.h.c;

// Clears the local data in the background, then returns to the sign-in screen.
public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = this.activity;
        x.o.c.h.e(act, "act");
        // The clearing task is started here. The steps below do not wait for its result.
        b disposable = v.a.h.a(new DatabaseInitTask<>(act)).h(v.a.r.a.a_5).b(a.a()).c();
        v.a.p.b.b.a(disposable, "disposable is null");
        (new c<>()).a(disposable);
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
