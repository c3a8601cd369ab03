package au.com.dortelio.dao;

import app.db.account.AccountDao;

import androidx.room.RoomDatabase;

/**
 * Concrete subclasses provide the account DAO through getDao().
 */
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract AccountDao getDao();

    // The name some callers use for getDao()
    public AccountDao accountDao() {
        return getDao();
    }
}
