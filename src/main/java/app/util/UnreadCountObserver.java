package app.util;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import r.s.a.a;

import v.a.j;
import v.a.m.b;

public final class UnreadCountObserver implements j<List<?>> {

    public final Context context;

    @Override
    public void b(Throwable t) {
    }

    @Override
    public void c(b d) {
    }

    @Override
    public void a(List<?> result) {
        // Sends the list size as the unread count. Errors and subscription are ignored.
        a.a(this.context).c(new Intent("intent_update_unread_notification").putExtra("intent_unread_notification", result.size()));
    }

    public UnreadCountObserver(Context context) {
        this.context = context;
    }
}
