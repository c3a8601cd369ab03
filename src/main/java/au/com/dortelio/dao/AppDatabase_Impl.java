package au.com.dortelio.dao;

import app.db.account.AccountDao;
import app.db.account.AccountDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile makes the double-checked lock publish a fully built DAO, and at most one instance
     * is ever created.
     */
    public volatile AccountDao _accountDao;

    @Override
    public AccountDao getDao() {
        if (_accountDao != null) {
            return _accountDao;
        } else {
            synchronized(this) {
                if(_accountDao == null) {
                    _accountDao = new AccountDaoImpl(this);
                }
                return _accountDao;
            }
        }
    }
}
