/*
 * Runs the prepared account select and turns each cursor row into a DbAccountEntity, producing the
 * list that AccountDaoImpl.getAll emits through its Single. The query object stays with the
 * callable for its whole lifetime, so repeated calls reuse it until finalize runs.
 */
package app.db.account;

import android.database.Cursor;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public class AccountQueryCallable implements Callable<List<DbAccountEntity>> {
    public final AccountDaoImpl accountDao;
    public final RoomSQLiteQuery queryStatement;

    public AccountQueryCallable(AccountDaoImpl accountDao, RoomSQLiteQuery queryStatement) {
        this.accountDao = accountDao;
        this.queryStatement = queryStatement;
    }

    @Override
    public List<DbAccountEntity> call() {
        // Try-with-resources closes the cursor whether reading succeeds or throws; the null
        // argument passes no cancellation signal.
        try (final Cursor cursor =
                accountDao.database.query(queryStatement, null)) {
            // Columns are looked up by name once, before the loop, and a missing column throws
            // instead of yielding -1.
            final int cursorColumnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorColumnIndexFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "FirstName");
            final int cursorColumnIndexSurName = CursorUtil.getColumnIndexOrThrow(cursor, "SurName");
            final int cursorColumnIndexEmail = CursorUtil.getColumnIndexOrThrow(cursor, "Email");
            final int cursorColumnIndexPassword = CursorUtil.getColumnIndexOrThrow(cursor, "Password");
            // The list is sized to the row count up front; an empty table yields an empty list,
            // not null.
            final List<DbAccountEntity> accountList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String id = cursor.getString(cursorColumnIndexId);
                final String firstName = cursor.getString(cursorColumnIndexFirstName);
                final String surName = cursor.getString(cursorColumnIndexSurName);
                final String email = cursor.getString(cursorColumnIndexEmail);
                final String password = cursor.getString(cursorColumnIndexPassword);
                // Constructor arguments follow the order id, first name, surname, email, password.
                DbAccountEntity account = new DbAccountEntity(id,firstName,surName,email,password);
                accountList.add(account);
            }
            return accountList;
        }
    }

    // Returns the query to the shared pool, trimming the pool once it grows past 15 entries.
    public void finalize() {
        queryStatement.release();
    }
}
