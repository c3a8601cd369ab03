/*
 * Holds one person record from the server's JSON. Gson fills it through the @SerializedName keys,
 * and the parents and assigned children come in as nested UserEntity lists. Most members are plain
 * getters and a few setters over public fields, so callers may read either way. getDob turns the
 * loosely typed dob into a DateEntity, and getName falls back to first name plus surname when no
 * name is set. clone makes a partial copy of the identity and name values, and sneakyThrow lets it
 * rethrow any failure without a throws clause.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * BaseEntity supplies the id and checked state that clone copies; Cloneable satisfies
 * Object.clone's check should the super.clone() call reach it.
 */
public class UserEntity extends BaseEntity implements Cloneable {

    /**
     * Primitive flags like this default to false when the key is absent, so a missing value reads
     * the same as false.
     */
    public boolean allergies;

    public boolean attending;

    public boolean friday;

    /**
     * With no annotation, Gson uses the field name itself as the key, so this reads friday2
     * exactly as spelled.
     */
    public boolean friday2;

    /**
     * Gson matches keys case-sensitively, so camel-case fields need the lowercase JSON key given
     * here to be filled.
     */
    @SerializedName("friday2alt")
    public boolean friday2Alt;

    @SerializedName("fridayalt")
    public boolean fridayAlt;

    @SerializedName("incentre")
    public boolean inCentre;

    /**
     * No annotation, so the JSON key is isRoomObject as written; setRoomObject changes the same
     * value locally.
     */
    public boolean isRoomObject;

    public boolean medication;

    @SerializedName("monday")
    public boolean monday;

    @SerializedName("monday2")
    public boolean monday2;

    @SerializedName("monday2alt")
    public boolean monday2Alt;

    @SerializedName("mondayalt")
    public boolean mondayAlt;

    @SerializedName("nappies")
    public boolean nappies;

    @SerializedName("nopost")
    public boolean noPost;

    @SerializedName("postapprover")
    public boolean postApprover;

    public boolean saturday;

    public boolean saturday2;

    @SerializedName("socialmedia")
    public boolean socialMedia;

    public boolean sunday;

    public boolean sunday2;

    public boolean thursday;

    public boolean thursday2;

    @SerializedName("thursday2alt")
    public boolean thursday2Alt;

    @SerializedName("thursdayalt")
    public boolean thursdayAlt;

    public boolean tuesday;

    public boolean tuesday2;

    @SerializedName("tuesday2alt")
    public boolean tuesday2Alt;

    @SerializedName("tuesdayalt")
    public boolean tuesdayAlt;

    public boolean wednesday;

    public boolean wednesday2;

    @SerializedName("wednesday2alt")
    public boolean wednesday2Alt;
    @SerializedName("wednesdayalt")
    public boolean wednesdayAlt;

    /**
     * Left null when the key is absent; getChildren returns this same list, so edits through it
     * change the entity.
     */
    public List<ReportEntity> children;

    public List<ReportEntity> sleep;

    /**
     * Primitive int, so an absent key leaves 0 and callers cannot tell missing from zero.
     */
    public int day;

    /** Either a "yyyy-MM-dd" string or a map holding the epoch millis. */
    public Object dob;

    public String address;

    public String alias;

    @SerializedName("allergiesdescription")
    public String allergiesDescription;

    public String child;

    public String company;

    @SerializedName("contactno")
    public String contactNo;

    public String crn;

    @SerializedName("dateadded")
    public DateEntity dateAdded;

    @SerializedName("datetime")
    public DateEntity datetime;

    @SerializedName("email")
    public String email;

    @SerializedName("emergencycontact")
    public String emergencyContact;

    @SerializedName("emergencycontactno")
    public String emergencyContactNo;

    @SerializedName("firstname")
    public String firstName;

    /**
     * Several fields on one declaration, each keyed by its own field name; name, when non-null,
     * overrides the composed name in getName.
     */
    public String info, location, name, reason, wwcc;

    @SerializedName("homephone")
    public String homePhone;

    @SerializedName("profile")
    public String profile;

    @SerializedName("leavetype")
    public String leaveType;

    @SerializedName("middlename")
    public String middlenName;

    @SerializedName("sytalio")
    public String sytalio;

    public String sytalioTime;

    @SerializedName("nappytype")
    public String sytalioType;

    @SerializedName("nextofkin")
    public String nextOfKin;

    public String organisation;

    public String password, relationship;

    public String phone;

    @SerializedName("picture")
    public String picture;

    public String postcode;

    @SerializedName("rprank")
    public int rpRank;

    @SerializedName("roomid")
    public String roomId;

    @SerializedName("roomid2")
    public String roomId2;

    /**
     * The value key is written on output; alternate also accepts room on input, and if both keys
     * appear Gson keeps whichever it reads last.
     */
    @SerializedName(alternate = "room", value = "roomname")
    public String roomName;

    @SerializedName("roomname2")
    public String roomName2;

    public String state;

    /**
     * Accepts either status or Status on input and writes status.
     */
    @SerializedName(alternate = "Status", value = "status")
    public String status;

    @SerializedName("suburb")
    public String suburb;

    @SerializedName("surname")
    public String surname;

    @SerializedName("taxid")
    public String taxId;

    @SerializedName("usertype")
    public String userType;

    @SerializedName("bankaccount")
    public String bankAccount;

    @SerializedName("bankbsb")
    public String bankBsb;

    /**
     * The JSON key bookings maps to a single BookingEntity here, not a list.
     */
    @SerializedName("bookings")
    public BookingEntity booking;

    @SerializedName("centre")
    public String centre;

    @SerializedName("centreid")
    public String centreId;

    @SerializedName("childid")
    public String childId;

    @SerializedName("contactnoprivate")
    public boolean contactNoPrivate;

    @SerializedName("statusdate")
    public DateEntity statusDate;

    /**
     * A plain id key in the JSON also lands in this field, as does parentid.
     */
    @SerializedName(alternate = "id", value = "parentid")
    public String parentId;

    @SerializedName(alternate = "parent", value = "parentname")
    public String parentName;

    @SerializedName("photoid")
    public String photoId;

    @SerializedName("severemedicalcondition")
    public String severeMedicalCondition;

    @SerializedName("staff")
    public String staff;

    /**
     * Accepts StaffId as well as staffid on input; staffName below follows the same pattern.
     */
    @SerializedName(alternate = "StaffId", value = "staffid")
    public String staffId;

    @SerializedName(alternate = "StaffName", value = "staffname")
    public String staffName;

    @SerializedName("stafftype")
    public String staffType;

    @SerializedName("token")
    public String token;

    @SerializedName("userid")
    public String userId;

    @SerializedName("username")
    public String username;

    @SerializedName("visitorpicture")
    public String visitorPicture;

    @SerializedName("workphone")
    public String workPhone;

    /**
     * Nested records of this same type, parsed recursively by Gson; null when the key is absent.
     */
    @SerializedName("assignedchildren")
    public List<UserEntity> assignedChildren;

    @SerializedName("parents")
    public List<UserEntity> parents;

    @SerializedName("nappyrashcream")
    public boolean sytalioRashCream;

    @SerializedName("user")
    public String user;

    /**
     * No-arg constructor used by clone; every field starts at its Java default.
     */
    public UserEntity() {
    }

    /**
     * Sets only info; every other field keeps its default.
     */
    public UserEntity(String info) {
        this.info = info;
    }

    @Override
    public UserEntity clone() {
        try {
            // The object super.clone() returns is not used; the call matters only for any
            // exception it raises.
            super.clone();
            UserEntity clone = new UserEntity();
            clone.setId(getId());
            clone.setSurname(surname);
            clone.setChecked(isChecked());
            clone.setFirstName(firstName);
            clone.setName(name);
            return clone;
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged through sneakyThrow, so clone
            // declares nothing.
            throw sneakyThrow(throwable);
        }
    }

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        return alias;
    }

    public String getAllergiesDescription() {
        return allergiesDescription;
    }

    public List<UserEntity> getAssignedChildren() {
        return assignedChildren;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankBsb() {
        return bankBsb;
    }

    public BookingEntity getBooking() {
        return booking;
    }

    public String getCentre() {
        return centre;
    }

    public String getCentreId() {
        return centreId;
    }

    public String getChild() {
        return child;
    }

    public String getChildId() {
        return childId;
    }

    public List<ReportEntity> getChildren() {
        return children;
    }

    public String getCompany() {
        return company;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getCrn() {
        return crn;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public DateEntity getDatetime() {
        return datetime;
    }

    public int getDay() {
        return day;
    }

    /**
     * Builds a fresh DateEntity on every call from whichever shape dob holds; a null dob gives
     * null.
     */
    @SuppressWarnings("unchecked")
    public DateEntity getDob() {
        if (dob == null)
            return null;
        if (dob instanceof String) {
            try {
                // SimpleDateFormat is lenient and uses the default time zone, so "2019-03-05"
                // gives local midnight of that day and "2019-13-01" rolls over to January 2020;
                // text after the date is ignored.
                final Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse((String) dob);
                return new DateEntity(parse.getTime());
            } catch (ParseException e) {
                // An unparseable string yields the current time rather than null, so a non-null
                // string dob always produces a date.
                return new DateEntity(System.currentTimeMillis());
            }
        } else {
            // Any non-String value is taken as a map, which is what Gson builds for a JSON object
            // in an Object field, with numbers as Double; another type throws ClassCastException.
            final Map<String, Double> obj = (Map<String, Double>) dob;
            final Object[] values = obj.values().toArray();
            // Only the first value in the map's iteration order is read and truncated to long,
            // e.g. {"time": 1.5E12} gives 1500000000000; an empty map throws
            // ArrayIndexOutOfBoundsException.
            return new DateEntity(((Double) values[0]).longValue());
        }

    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyContactNo() {
        return emergencyContactNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getInfo() {
        return info;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getLocation() {
        return location;
    }

    public String getMiddlenName() {
        return middlenName;
    }

    public String getName() {
        // A null name is composed as first name, space, surname, e.g. "Ann" and "Lee" give "Ann
        // Lee"; a missing part prints as "null", so "Ann" alone gives "Ann null". An empty but
        // non-null name is returned as it is.
        return name == null ? String.format(Locale.US, "%s %s", firstName, surname) : name;
    }

    public String getSytalio() {
        return sytalio;
    }

    public String getSytalioTime() {
        return sytalioTime;
    }

    public String getSytalioType() {
        return sytalioType;
    }

    public String getNextOfKin() {
        return nextOfKin;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public List<UserEntity> getParents() {
        return parents;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPicture() {
        return picture;
    }

    public String getPostCode() {
        return postcode;
    }

    public String getProfile() {
        return profile;
    }

    public String getReason() {
        return reason;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomId2() {
        return roomId2;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomName2() {
        return roomName2;
    }

    public int getRpRank() {
        return rpRank;
    }

    public String getSevereMedicalCondition() {
        return severeMedicalCondition;
    }

    public List<ReportEntity> getSleep() {
        return sleep;
    }

    public String getStaff() {
        return staff;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffType() {
        return staffType;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public DateEntity getStatusDate() {
        return statusDate;
    }

    public String getSuburb() {
        return suburb;
    }

    public String getSurname() {
        return surname;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getToken() {
        return token;
    }

    public String getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public String getVisitorPicture() {
        return visitorPicture;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getWwcc() {
        return wwcc;
    }

    public boolean isAllergies() {
        return allergies;
    }

    public boolean isAttending() {
        return attending;
    }

    public boolean isContactNoPrivate() {
        return contactNoPrivate;
    }

    public boolean isFriday() {
        return friday;
    }

    public boolean isFriday2() {
        return friday2;
    }

    public boolean isFriday2Alt() {
        return friday2Alt;
    }

    public boolean isFridayAlt() {
        return fridayAlt;
    }

    public boolean isInCentre() {
        return inCentre;
    }

    public boolean isMedication() {
        return medication;
    }

    public boolean isMonday() {
        return monday;
    }

    public boolean isMonday2() {
        return monday2;
    }

    public boolean isMonday2Alt() {
        return monday2Alt;
    }

    public boolean isMondayAlt() {
        return mondayAlt;
    }

    public boolean isNappies() {
        return nappies;
    }

    public boolean isSytalioRashCream() {
        return sytalioRashCream;
    }

    public boolean isNoPost() {
        return noPost;
    }

    public boolean isPostApprover() {
        return postApprover;
    }

    public boolean isRoomObject() {
        return isRoomObject;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public boolean isSaturday2() {
        return saturday2;
    }

    public boolean isSocialMedia() {
        return socialMedia;
    }

    public boolean isSunday() {
        return sunday;
    }

    public boolean isSunday2() {
        return sunday2;
    }

    public boolean isThursday() {
        return thursday;
    }

    public boolean isThursday2() {
        return thursday2;
    }

    public boolean isThursday2Alt() {
        return thursday2Alt;
    }

    public boolean isThursdayAlt() {
        return thursdayAlt;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public boolean isTuesday2() {
        return tuesday2;
    }

    public boolean isTuesday2Alt() {
        return tuesday2Alt;
    }

    public boolean isTuesdayAlt() {
        return tuesdayAlt;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public boolean isWednesday2() {
        return wednesday2;
    }

    public boolean isWednesday2Alt() {
        return wednesday2Alt;
    }

    public boolean isWednesdayAlt() {
        return wednesdayAlt;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSytalio(String sytalio) {
        this.sytalio = sytalio;
    }

    public void setSytalioTime(String time) {
        this.sytalioTime = time;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomObject(boolean isRoomObject) {
        this.isRoomObject = isRoomObject;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSleep.
     */
    public void setSleep(List<ReportEntity> sleep) {
        this.sleep = sleep;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is required, and
        // the unchecked cast lets the original throwable leave unchanged at run time. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

}
