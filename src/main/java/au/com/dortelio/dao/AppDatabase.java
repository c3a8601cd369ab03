package au.com.dortelio.dao;

import app.db.account.AccountDao;

import r.w.h;

/**
 * Concrete subclasses provide the account DAO through getDao().
 */
public abstract class AppDatabase extends h {

    public static AppDatabase instance;

    public abstract AccountDao getDao();
}
