package app.db.account;

import android.database.Cursor;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.util2.n;
import r.w.j;

public class AccountQueryCallable implements Callable<List<DbAccountEntity>> {
    public final AccountDaoImpl accountDao;
    public final j queryStatement;

    public AccountQueryCallable(AccountDaoImpl accountDao, j queryStatement) {
        this.accountDao = accountDao;
        this.queryStatement = queryStatement;
    }

    @Override
    public List<DbAccountEntity> call() {
        try (final Cursor cursor =
                accountDao.database.h(queryStatement, null)) {
            final int cursorColumnIndexId = n.n(cursor, "id");
            final int cursorColumnIndexFirstName = n.n(cursor, "FirstName");
            final int cursorColumnIndexSurName = n.n(cursor, "SurName");
            final int cursorColumnIndexEmail = n.n(cursor, "Email");
            final int cursorColumnIndexPassword = n.n(cursor, "Password");
            final List<DbAccountEntity> accountList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String id = cursor.getString(cursorColumnIndexId);
                final String firstName = cursor.getString(cursorColumnIndexFirstName);
                final String surName = cursor.getString(cursorColumnIndexSurName);
                final String email = cursor.getString(cursorColumnIndexEmail);
                final String password = cursor.getString(cursorColumnIndexPassword);
                DbAccountEntity account = new DbAccountEntity(id,firstName,surName,email,password);
                accountList.add(account);
            }
            return accountList;
        }
    }

    // Returns the query to the shared pool, trimming the pool once it grows past 15 entries.
    public void finalize() {
        synchronized (j.m) {
            j.m.put(queryStatement.k, queryStatement);
            if (j.m.size() > 15) {
                int toRemove = j.m.size() - 10;
                Iterator<Integer> iterator = j.m.descendingKeySet().iterator();
                while (toRemove-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }
}
