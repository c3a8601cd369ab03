package app.db.account;

import android.database.Cursor;

import au.com.dortelio.dao.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import r.w.i;
import r.w.o.c;

public class AccountDatabaseOpenHelper extends i.a {
    public final AppDatabase_Impl database;

    public AccountDatabaseOpenHelper(AppDatabase_Impl appDatabase_impl, int version) {
        super(version);
        database = appDatabase_impl;
    }

    @Override
    public void a(r.y.a.b _db) {
        final r.y.a.f.a frameworkDb = (r.y.a.f.a) _db;
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `tblAccount` (`id` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `SurName` TEXT NOT NULL, `Email` TEXT NOT NULL, `Password` TEXT NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b951e52474645d71008a04858bbff2c')");
    }

    @Override
    public i.b b(r.y.a.b _db) {
        final HashMap<String, c.a> _columnsTblAccount = new HashMap<String, c.a>(5);
        _columnsTblAccount.put("id", new c.a("id", "TEXT", true, 1, null, 1));
        _columnsTblAccount.put("FirstName", new c.a("FirstName", "TEXT", true, 0, null, 1));
        _columnsTblAccount.put("SurName", new c.a("SurName", "TEXT", true, 0, null, 1));
        _columnsTblAccount.put("Email", new c.a("Email", "TEXT", true, 0, null, 1));
        _columnsTblAccount.put("Password", new c.a("Password", "TEXT", true, 0, null, 1));
        final HashSet<c.b> _foreignKeysTblAccount = new HashSet<c.b>(0);
        final HashSet<c.d> _indicesTblAccount = new HashSet<c.d>(0);
        final c _infoTblAccount = new c("tblAccount", _columnsTblAccount, _foreignKeysTblAccount, _indicesTblAccount);
        final r.y.a.f.a frameworkDb = (r.y.a.f.a) _db;

        // Columns as they exist on disk
        final HashMap<String, c.a> existingColumns = new HashMap<String, c.a>();
        Cursor cursor = frameworkDb.e(new r.y.a.a("PRAGMA table_info(`tblAccount`)"));
        try {
            if (cursor.getColumnCount() > 0) {
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int primaryKeyIndex = cursor.getColumnIndex("pk");
                int defaultValueIndex = cursor.getColumnIndex("dflt_value");
                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    boolean notNull = cursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = cursor.getInt(primaryKeyIndex);
                    String defaultValue = cursor.getString(defaultValueIndex);
                    existingColumns.put(name, new c.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            cursor.close();
        }

        // Foreign keys as they exist on disk
        final HashSet<c.b> existingForeignKeys = new HashSet<c.b>();
        cursor = frameworkDb.e(new r.y.a.a("PRAGMA foreign_key_list(`tblAccount`)"));
        try {
            int idIndex = cursor.getColumnIndex("id");
            int seqIndex = cursor.getColumnIndex("seq");
            int tableIndex = cursor.getColumnIndex("table");
            int onDeleteIndex = cursor.getColumnIndex("on_delete");
            int onUpdateIndex = cursor.getColumnIndex("on_update");
            List<c.c_2> mappings = c.a(cursor);
            int count = cursor.getCount();
            for (int position = 0; position < count; position++) {
                cursor.moveToPosition(position);
                if (cursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = cursor.getInt(idIndex);
                ArrayList<String> columnNames = new ArrayList<String>();
                ArrayList<String> referenceColumnNames = new ArrayList<String>();
                for (c.c_2 mapping : mappings) {
                    if (mapping.e == id) {
                        columnNames.add(mapping.g);
                        referenceColumnNames.add(mapping.h);
                    }
                }
                existingForeignKeys.add(new c.b(cursor.getString(tableIndex), cursor.getString(onDeleteIndex),
                        cursor.getString(onUpdateIndex), columnNames, referenceColumnNames));
            }
        } finally {
            cursor.close();
        }

        // Indices as they exist on disk; null when they cannot be read
        HashSet<c.d> existingIndices;
        cursor = frameworkDb.e(new r.y.a.a("PRAGMA index_list(`tblAccount`)"));
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int originIndex = cursor.getColumnIndex("origin");
            int uniqueIndex = cursor.getColumnIndex("unique");
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                existingIndices = null;
            } else {
                existingIndices = new HashSet<c.d>();
                while (cursor.moveToNext()) {
                    if (!"c".equals(cursor.getString(originIndex))) {
                        continue;
                    }
                    c.d index = c.b(frameworkDb, cursor.getString(nameIndex), cursor.getInt(uniqueIndex) == 1);
                    if (index == null) {
                        existingIndices = null;
                        break;
                    }
                    existingIndices.add(index);
                }
            }
        } finally {
            cursor.close();
        }

        final c _existingTblAccount = new c("tblAccount", existingColumns, existingForeignKeys, existingIndices);
        if (!_infoTblAccount.equals(_existingTblAccount)) {
            return new i.b(false, "tblAccount(au.com.dortelio.entity.DbAccountEntity).\n"
                    + " Expected:\n" + _infoTblAccount + "\n"
                    + " Found:\n" + _existingTblAccount);
        }
        return new i.b(true, null);
    }
}
