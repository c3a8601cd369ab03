/*
 * Wraps the tblAccount table in a small data-access object over one RoomDatabase. The constructor
 * prepares three reusable statements: an insert that binds five entity fields in column order, and
 * two deletes. insert, delete and deleteAll each run one of these inside their own transaction.
 * getAll does not touch the database itself; it hands a prepared select to AccountQueryCallable,
 * and rows are read only when the returned Single is subscribed.
 */
package app.db.account;

import au.com.dortelio.entity.DbAccountEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.List;

public final class AccountDaoImpl implements AccountDao {

    /**
     * Read directly by AccountQueryCallable to run the select, so it must stay reachable from
     * there.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DbAccountEntity> accountInsertAdapter;
    public final SharedSQLiteStatement deleteAccountStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public AccountDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.accountInsertAdapter = new EntityInsertionAdapter<DbAccountEntity>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, an entity whose id already exists fails with a constraint error
                // instead of overwriting the row, and the exception leaves insert before the
                // transaction is marked successful.
                return "INSERT OR ABORT INTO `tblAccount` (`id`,`FirstName`,`SurName`,`Email`,`Password`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(
                    final SupportSQLiteStatement statement,
                    final DbAccountEntity entity) {
                // A null field is bound as SQL NULL rather than skipped; since the table declares
                // every column NOT NULL, such an insert is rejected by SQLite.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getSurName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSurName());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEmail());
                }
                if (entity.getPassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPassword());
                }
            }
        };
        this.deleteAccountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from tblAccount where id = ? ";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tblAccount";
            }
        };
    }

    /**
     * endTransaction in finally closes the transaction on both paths but commits only if
     * setTransactionSuccessful was reached, so a failed insert leaves no partial row.
     */
    public void insert(final DbAccountEntity account) {
        database.beginTransaction();
        try {
            accountInsertAdapter.insert(account);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(final String id) {
        final SupportSQLiteStatement statement = deleteAccountStatement.acquire();
        // A null id binds NULL, and since id = NULL is never true in SQL, the delete then removes
        // no rows.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after endTransaction and inside finally so the shared statement is
            // handed back for reuse even when the delete throws.
            deleteAccountStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    /**
     * The 0 says the query has no arguments; each subscription to the Single runs this same query
     * object again, and the callable's finalize releases it.
     */
    public Single<List<DbAccountEntity>> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblAccount", 0);
        return Single.fromCallable(new AccountQueryCallable(this, query));
    }
}
