/*
 * Defines the Room table that stores saved logins for account switching. Each of the five string
 * columns is declared @NonNull, so Room creates them as NOT NULL, and the id column is the primary
 * key.
 */
package au.com.dortelio.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved login (row of tblAccount) offered for quick account switching.
 */
@Entity(tableName = "tblAccount")
public class DbAccountEntity {
    /**
     * The primary key is the account id, so the table holds at most one row per id.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;
    @NonNull
    @ColumnInfo(name = "FirstName")
    public String firstName;
    @NonNull
    @ColumnInfo(name = "SurName")
    public String surName;
    @NonNull
    @ColumnInfo(name = "Email")
    public String email;
    @NonNull
    @ColumnInfo(name = "Password")
    public String password;

    /**
     * Room can build rows through this constructor because its parameter names match the field
     * names.
     */
    public DbAccountEntity(@NonNull String id, @NonNull String firstName, @NonNull String surName,
                           @NonNull String email, @NonNull String password) {
        this.id = id;
        this.firstName = firstName;
        this.surName = surName;
        this.email = email;
        this.password = password;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public String getSurName() {
        return surName;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public String getPassword() {
        return password;
    }
}
