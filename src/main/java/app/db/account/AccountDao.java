package app.db.account;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Saved accounts (tblAccount). AccountDaoImpl is its implementation; inserts, single deletes
 * and the account list go through the implementation's statements directly.
 */
@Dao
public interface AccountDao {
    /** Removes every saved account. */
    @Query("DELETE FROM tblAccount")
    void deleteAll();
}
