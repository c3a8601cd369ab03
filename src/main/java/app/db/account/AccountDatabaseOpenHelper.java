/*
 * Supplies the open-time hooks for the account schema: creating, dropping and checking tables, and
 * announcing the opened database. createAllTables builds tblAccount with five non-null text
 * columns keyed on id and records an identity row in room_master_table. onValidateSchema compares
 * the live table with the expected layout, and onOpen passes the opened database on to the
 * AppDatabase_Impl held from construction.
 */
package app.db.account;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import au.com.dortelio.dao.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AccountDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public AccountDatabaseOpenHelper(AppDatabase_Impl appDatabase_impl, int version) {
        super(version);
        database = appDatabase_impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase frameworkDb = _db;
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `tblAccount` (`id` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `SurName` TEXT NOT NULL, `Email` TEXT NOT NULL, `Password` TEXT NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, overwriting any earlier identity value
        // rather than failing on the primary key.
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b951e52474645d71008a04858bbff2c')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only tblAccount is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `tblAccount`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        database.onDatabaseOpened(_db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column is TEXT and not null; id alone has primary key position 1 and the
        // rest 0, matching the CREATE TABLE statement in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTblAccount = new HashMap<String, TableInfo.Column>(5);
        _columnsTblAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblAccount.put("FirstName", new TableInfo.Column("FirstName", "TEXT", true, 0, null, 1));
        _columnsTblAccount.put("SurName", new TableInfo.Column("SurName", "TEXT", true, 0, null, 1));
        _columnsTblAccount.put("Email", new TableInfo.Column("Email", "TEXT", true, 0, null, 1));
        _columnsTblAccount.put("Password", new TableInfo.Column("Password", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAccount = new TableInfo("tblAccount", _columnsTblAccount, _foreignKeysTblAccount, _indicesTblAccount);
        // Columns, foreign keys and indices as they exist on disk
        final TableInfo _existingTblAccount = TableInfo.read(_db, "tblAccount");
        // TableInfo equality covers columns, foreign keys and indices, so any difference, such as
        // a nullable column or an extra index on disk, fails validation and the message shows both
        // layouts.
        if (!_infoTblAccount.equals(_existingTblAccount)) {
            return new RoomOpenHelper.ValidationResult(false, "tblAccount(au.com.dortelio.entity.DbAccountEntity).\n"
                    + " Expected:\n" + _infoTblAccount + "\n"
                    + " Found:\n" + _existingTblAccount);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
