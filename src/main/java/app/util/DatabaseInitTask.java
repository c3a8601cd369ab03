package app.util;

import android.app.Activity;
import android.content.Context;

import au.com.dortelio.dao.AppDatabase;

import app.db.account.AccountDao;

import java.util.concurrent.Callable;

/**
 * Opens the shared database if needed, then deletes every account row. Always returns 1.
 */
public final class DatabaseInitTask<V> implements Callable {

    public final Activity activity;

    @Override
    public Object call() {
        Context context = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Builds the shared instance on first use from the application context, so the instance
        // does not hold the activity.
        if(AppDatabase.instance == null){
            synchronized (AppDatabase.class) {
                if (AppDatabase.instance == null) {
                Context appContext = context.getApplicationContext();
                AppDatabase.instance =
                        androidx.room.Room.databaseBuilder(appContext, AppDatabase.class, "OwnaDb").build();
                }
            }
        }
        AppDatabase db = AppDatabase.instance;
        // A missing database or dao skips the delete without failing.
        if (db != null) {
            AccountDao dao = db.getDao();
            if (dao != null) {
                dao.deleteAll();
            }
        }
        return 1;
    }

    public DatabaseInitTask( Activity activity) {
        this.activity = activity;
    }
}
