/*
 * Holds one attendance record that Gson builds from the server's JSON. Each field is mapped from a
 * lowercase key through its @SerializedName, and the getters return the fields as stored. Sign-in
 * data and sign-out data sit side by side, so a record can have its sign-in half filled while the
 * sign-out half is still empty.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One sign-in/sign-out pair of a child's attendance: who signed the child in and out, when, and
 * the two signatures. Any part may be null while the child is not yet signed in or out.
 */
public class AttendanceEntity extends BaseEntity {
    /**
     * Gson fills each field from the key named here, so the Java name may differ from the key, as
     * with "signinparent" for signInPerson; a key the JSON lacks leaves the field null.
     */
    @SerializedName("signinparent")
    public String signInPerson;
    @SerializedName("signinparentid")
    public String signInPersonId;
    @SerializedName("signin")
    public DateEntity signInTime;
    @SerializedName("signaturein")
    public String signatureIn;
    @SerializedName("signoutparent")
    public String signOutPerson;
    @SerializedName("signoutparentid")
    public String signOutPersonId;
    @SerializedName("signout")
    public DateEntity signOutTime;
    @SerializedName("signatureout")
    public String signatureOut;

    /**
     * Sets all eight fields in the order sign-in person, id, time, signature, then the same four
     * for sign-out; nulls are stored as given.
     */
    public AttendanceEntity(String signInPerson, String signInPersonId, DateEntity signInTime, String signatureIn,
                            String signOutPerson, String signOutPersonId, DateEntity signOutTime, String signatureOut) {
        this.signInPerson = signInPerson;
        this.signInPersonId = signInPersonId;
        this.signInTime = signInTime;
        this.signatureIn = signatureIn;
        this.signOutPerson = signOutPerson;
        this.signOutPersonId = signOutPersonId;
        this.signOutTime = signOutTime;
        this.signatureOut = signatureOut;
    }

    public String getSignInPerson() {
        return signInPerson;
    }

    public String getSignInPersonId() {
        return signInPersonId;
    }

    public DateEntity getSignInTime() {
        return signInTime;
    }

    public String getSignOutPerson() {
        return signOutPerson;
    }

    public String getSignOutPersonId() {
        return signOutPersonId;
    }

    public DateEntity getSignOutTime() {
        return signOutTime;
    }
}
