/*
 * Room database backed by one account table. getDao hands out a single lazily built DAO, and
 * createOpenHelper wires Room's schema checks into the SQLite open helper. The invalidation
 * tracker watches tblAccount for changes, and onDatabaseOpened must run once the file is open so
 * queries and change tracking have a database to use.
 */
package au.com.dortelio.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.account.AccountDao;
import app.db.account.AccountDaoImpl;
import app.db.account.AccountDatabaseOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so a DAO published under the lock by one thread is seen fully built by threads
     * that read it without the lock.
     */
    public volatile AccountDao _accountDao;

    @Override
    public AccountDao getDao() {
        if (_accountDao != null) {
            return _accountDao;
        } else {
            synchronized(this) {
                // Checked again inside the lock so that two threads which both saw null create
                // only one DAO.
                if(_accountDao == null) {
                    _accountDao = new AccountDaoImpl(this);
                }
                return _accountDao;
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1, with the same identity hash passed as both the identity and the legacy
        // hash; an opened database whose stored hash differs fails Room's open check.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration,
                new AccountDatabaseOpenHelper(this, 1), "4b951e52474645d71008a04858bbff2c",
                "4b951e52474645d71008a04858bbff2c");
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are given, so tblAccount is the only table observed for
        // changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "tblAccount");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete blocks on disk.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            beginTransaction();
            db.execSQL("DELETE FROM `tblAccount`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // Called by the open helper once the database is open, so queries and the invalidation
    // tracker can use it.
    public void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
