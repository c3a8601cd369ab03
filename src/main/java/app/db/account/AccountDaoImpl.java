package app.db.account;

import au.com.dortelio.entity.DbAccountEntity;

import r.w.c;
import r.w.h;
import r.w.m;
import r.y.a.f.f;

public final class AccountDaoImpl implements AccountDao {

    public final h database;
    public final c<DbAccountEntity> accountInsertAdapter;
    public final m deleteAccountStatement;
    public final m deleteAllStatement;

    public AccountDaoImpl(final h database) {
        this.database = database;
        this.accountInsertAdapter = new c<DbAccountEntity>(database) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `tblAccount` (`id`,`FirstName`,`SurName`,`Email`,`Password`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void d(
                    final f statement,
                    final DbAccountEntity entity) {
                if (entity.getId() == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, entity.getId());
                }
                if (entity.getFirstName() == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, entity.getFirstName());
                }
                if (entity.getSurName() == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, entity.getSurName());
                }
                if (entity.getEmail() == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, entity.getEmail());
                }
                if (entity.getPassword() == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, entity.getPassword());
                }
            }
        };
        this.deleteAccountStatement = new m(database) {
            @Override
            public String b() {
                final String query = "DELETE from tblAccount where id = ? ";
                return query;
            }
        };
        this.deleteAllStatement = new m(database) {
            @Override
            public String b() {
                final String query = "DELETE FROM tblAccount";
                return query;
            }
        };
    }
}
