/*
 * Holds one report record that Gson reads from and writes to JSON, using annotated keys. Many
 * fields have a capitalised primary key and a lower-case alternate that is also accepted when
 * reading. The same class carries several kinds of record: meal and drink amounts, sign-in and
 * sign-out details with parent ids and signatures, bottle entries, change entries built by the
 * three-argument constructor, and nested lists of further ReportEntity and AttendanceEntity
 * records. Meal values are stored as text. Each meal has a double setter that formats the number
 * through AppUtils.formatDecimal, a double getter that parses the text back through parseDouble,
 * and a Text getter that returns the raw string. Two transient flags mark header and room rows and
 * never reach JSON.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;

import java.util.List;

public class ReportEntity extends BaseEntity implements Cloneable {

    /**
     * Gson can build instances through this constructor. It sets nothing, so every text field
     * starts null and every numeric meal getter returns 0 until a value is filled in.
     */
    public ReportEntity() {}

    /**
     * Builds a change entry that holds only who made the change, what kind of change it was and
     * when. Every other field keeps its Java default, so the meal getters parse null here and
     * return 0.
     */
    public ReportEntity(String changeType, String changeBy, DateEntity timestamp) {
        this.changeType = changeType;
        this.changeBy = changeBy;
        this.timestamp = timestamp;
    }

    /**
     * Starts a record for one child with every meal field set to empty text and milk and water at
     * 0. The empty text fails Double.parseDouble, so getBreakfast and the other meal getters
     * return 0, and the Text getters return empty strings rather than null. The bottle field is
     * not set here, so getBottle returns 0 but getBottleText still returns null.
     */
    public ReportEntity(String child, String childId, boolean attending) {
        this.milk = 0;
        this.water = 0;
        this.lunch1 = "";
        this.lunch2 = "";
        this.child = child;
        this.breakfast = "";
        this.morningTea = "";
        this.afternoonTea = "";
        this.dinner = "";
        this.isLateSnake = "";
        this.childId = childId;
        this.attending = attending;
    }

    /**
     * Gson reads and writes this field under the key Id, while the getter and setter use the name
     * postId.
     */
    @SerializedName("Id")
    public String postId;
    @SerializedName("incentre")
    public boolean isInCentre;
    @SerializedName("roomid")
    public String roomId;
    @SerializedName("roomname")
    public String roomName;
    @SerializedName("centreid")
    public String centreId;
    @SerializedName("staffid")
    public String staffId;
    @SerializedName("checkby")
    public String checkBy;
    @SerializedName("changeby")
    public String changeBy;
    @SerializedName("username")
    public String userName;
    @SerializedName("signinparent")
    public String signInParent;
    @SerializedName("signinparentid")
    public String signInParentId;
    @SerializedName("signoutparent")
    public String signOutParent;
    @SerializedName("signoutparentid")
    public String signOutParentId;
    @SerializedName("signin")
    public DateEntity signIn;
    @SerializedName("mediaurl")
    public String mediaUrl;
    /**
     * Because an alternate name is given, Gson accepts either Amount or amount when reading and
     * always writes Amount. The note, meal, sunscreen, repellent, milk and water fields below
     * follow the same pattern.
     */
    @SerializedName(value = "Amount", alternate = "amount")
    public double amount;
    @SerializedName("changetype")
    public String changeType;
    @SerializedName("BottleTime")
    public String bottleTime;
    @SerializedName("casualbooking")
    public boolean casualBooking;
    @SerializedName("FedById")
    public String fedById;
    @SerializedName("nappytype")
    public String sytalioType;
    /**
     * Holds the bottle amount as text under the key igooo. getBottle parses it through
     * parseDouble, getBottleText returns it raw, and the two setBottle overloads fill it.
     */
    @SerializedName("igooo")
    public String bottle;
    @SerializedName("signatureout")
    public String signatureOut;
    @SerializedName("signaturein")
    public String signatureIn;
    @SerializedName(value = "Note", alternate = "note")
    public String note;
    /**
     * Has no SerializedName, so it uses its own field name as the key and stays separate from
     * note, which holds the Note key.
     */
    public String notes;
    @SerializedName(value = "Lunch1Note", alternate = "lunch1note")
    public String lunch1Note;
    @SerializedName(value = "Lunch2Note", alternate = "lunch2note")
    public String lunch2Note;
    @SerializedName(value = "BreakfastNote", alternate = "breakfastnote")
    public String breakfastNote;
    @SerializedName(value = "MorningTeaNote", alternate = "morningteanote")
    public String morningTeaNote;
    @SerializedName(value = "AfternoonTeaNote", alternate = "afternoonteanote")
    public String afternoonTeaNote;
    @SerializedName(value = "LateSnackNote", alternate = "latesnacknote")
    public String lateSnackNote;
    @SerializedName(value = "DinnerNote", alternate = "dinnernote")
    public String dinnerNote;

    /**
     * Maps to the key id, and getBottleId returns this field.
     */
    public String id;
    public String child;
    @SerializedName(value = "Breakfast", alternate = "breakfast")
    public String breakfast;
    @SerializedName(value = "MorningTea", alternate = "morningtea")
    public String morningTea;
    @SerializedName(value = "AfternoonTea", alternate = "afternoontea")
    public String afternoonTea;
    @SerializedName(value = "Dinner", alternate = "dinner")
    public String dinner;
    @SerializedName(value = "Lunch1", alternate = "lunch1")
    public String lunch1;
    @SerializedName(value = "Lunch2", alternate = "lunch2")
    public String lunch2;
    /**
     * Holds the LateSnack or latesnack value. getLateSnake parses it through parseDouble and
     * getLateSnakeText returns it unchanged.
     */
    @SerializedName(value = "LateSnack", alternate = "latesnack")
    public String isLateSnake;
    /**
     * Has no annotation and stays apart from bottleTime, which holds the BottleTime key as plain
     * text rather than as a DateEntity.
     */
    public DateEntity bottleTimeDate;
    @SerializedName(value = "SunscreenAm", alternate = "sunscreenam")
    public String sunScreenAm;
    @SerializedName(value = "SunscreenPm", alternate = "sunscreenpm")
    public String sunScreenPm;
    @SerializedName(value = "InsectRepellent", alternate = "insectrepellent")
    public String insectRepellent;
    public String position;
    public String centre;
    public String room;
    /**
     * Milk and water are plain ints, unlike the text-held meal fields, so they need no parsing and
     * stay 0 when the JSON omits them.
     */
    @SerializedName(value = "Milk", alternate = "milk")
    public int milk;
    @SerializedName(value = "Water", alternate = "water")
    public int water;
    public String comments;
    public int status;
    public String staff;
    public boolean attending;
    public boolean sunscreen;
    public boolean allergies;
    public boolean wake;

    /**
     * Returns the id field, not the bottle amount, which getBottle and getBottleText return.
     */
    public String getBottleId() {
        return id;
    }

    public String getChild() {
        return child;
    }

    public String getChildId() {
        return childId;
    }

    /**
     * Gson maps this field to the key childid; where the field sits among the accessors makes no
     * difference.
     */
    @SerializedName("childid")
    public String childId;

    /**
     * Delegates to the superclass clone, and callers must handle the declared
     * CloneNotSupportedException. RoomEntity's clone instead rethrows such failures without
     * declaring them.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    // "yes" counts as 1, unparsable values as 0
    private double parseDouble(String dob) {
        // The yes check ignores case, so YES and Yes also give 1. A null value skips the check and
        // goes on to Double.parseDouble, whose exception the catch below absorbs.
        if (dob != null && dob.equalsIgnoreCase("yes")) {
            return 1;
        } else {
            // For example, 2.5 gives 2.5, while an empty string makes parseDouble throw
            // NumberFormatException and ends up as 0.
            try {
                return Double.parseDouble(dob);
            } catch (Exception ex) {
                return 0;
            }

        }
    }

    public DateEntity getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateEntity timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Has no annotation, so it uses the key timestamp. It is filled by the three-argument
     * constructor or by setTimestamp.
     */
    public DateEntity timestamp;

    public boolean isAttending() {
        return attending;
    }

    public boolean isInCentre() {
        return isInCentre;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getCentre() {
        return centre;
    }

    public void setCentre(String centre) {
        this.centre = centre;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRoom() {
        return room;
    }

    /**
     * Parses the stored text each time it is called. A value saved by setBottle(double) therefore
     * reads back as a number only if AppUtils.formatDecimal produced text that Double.parseDouble
     * accepts; anything else comes back as 0.
     */
    public double getBottle() {
        return parseDouble(bottle);
    }

    public String getBottleText() {
        return bottle;
    }

    public double getBreakfast() {
        return parseDouble(breakfast);
    }

    public String getBreakfastText() {
        return breakfast;
    }

    public double getMorningTea() {
        return parseDouble(morningTea);
    }

    public String getSignatureOut() {
        return signatureOut;
    }

    public String getSignatureIn() {
        return signatureIn;
    }

    public String getMorningTeaText() {
        return morningTea;
    }

    public double getAfternoonTea() {
        return parseDouble(afternoonTea);
    }

    public double getLateSnake() {
        return parseDouble(isLateSnake);
    }

    public String getLateSnakeText() {
        return isLateSnake;
    }

    public String getAfternoonTeaText() {
        return afternoonTea;
    }

    public double getDinner() {
        return parseDouble(dinner);
    }

    public String getDinnerText() {
        return dinner;
    }

    /**
     * Boxes the primitive amount, so the result is never null and is 0.0 when the JSON had no
     * amount.
     */
    public Double getAmount() {
        return amount;
    }

    public double getLunch1() {
        return parseDouble(lunch1);
    }

    public String getLunch1Text() {
        return lunch1;
    }

    public double getLunch2() {
        return parseDouble(lunch2);
    }

    public String getLunch2Text() {
        return lunch2;
    }

    public String getNote() {
        return note;
    }

    public String getSunScreenAm() {
        return sunScreenAm;
    }

    public String getSunScreenPm() {
        return sunScreenPm;
    }

    public boolean isSunscreen() {
        return sunscreen;
    }

    public String getInsectRepellent() {
        return insectRepellent;
    }

    public int getMilk() {
        return milk;
    }

    public int getWater() {
        return water;
    }

    public boolean isAllergies() {
        return allergies;
    }

    public String getPosition() {
        return position;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public String getStaff() {
        return staff;
    }

    public boolean isWake() {
        return wake;
    }

    public String getComments() {
        return comments;
    }

    public String getCheckBy() {
        return checkBy;
    }

    public String getNotes() {
        return notes;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getCentreId() {
        return centreId;
    }


    public String getStaffId() {
        return staffId;
    }


    public boolean isCasualBooking() {
        return casualBooking;
    }


    /**
     * Returns the list itself, not a copy, so changes made through it also change this record.
     */
    public List<ReportEntity> getBottles() {
        return bottles;
    }

    public void setBottles(List<ReportEntity> bottles) {
        this.bottles = bottles;
    }

    public List<ReportEntity> getSleep() {
        return sleep;
    }

    public List<AttendanceEntity> getAttendances() {
        return attendances;
    }

    public void setAttendances(List<AttendanceEntity> attendances) {
        this.attendances = attendances;
    }

    /**
     * These lists have no SerializedName, so they use the keys bottles, sleep and attendances.
     * Each stays null until it is set or read from JSON, and the nested entries are records of the
     * same class.
     */
    public List<ReportEntity> bottles;
    public List<ReportEntity> sleep;
    public List<AttendanceEntity> attendances;

    /**
     * The attendance date is kept as a plain string, while signIn, signOut, dateAdded and
     * appliedTime are DateEntity values.
     */
    @SerializedName("attendancedate")
    public String attendanceDate;

    @SerializedName("appliedtime")
    public DateEntity appliedTime;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    @SerializedName("dateadded")
    public DateEntity dateAdded;

    public DateEntity getSignIn() {
        return signIn;
    }

    public DateEntity getSignOut() {
        return signOut;
    }

    @SerializedName("signout")
    public DateEntity signOut;

    @SerializedName("sessionofcare")
    public String sessionOfCare;

    public String getSessionOfCare() {
        return sessionOfCare;
    }

    public DateEntity getBottleTimeDate() {
        return bottleTimeDate;
    }

    public String getBottleTime() {
        return bottleTime;
    }

    public String getAfternoonTeaNote() {
        return afternoonTeaNote;
    }

    public String getDinnerNote() {
        return dinnerNote;
    }

    public String getLateSnackNote() {
        return lateSnackNote;
    }

    public String getMorningTeaNote() {
        return morningTeaNote;
    }

    public String getBreakfastNote() {
        return breakfastNote;
    }

    public String getLunch2Note() {
        return lunch2Note;
    }

    public String getLunch1Note() {
        return lunch1Note;
    }

    @SerializedName("handover")
    public String handover;


    public String[] getAttendanceReport() {
        return attendanceReport;
    }

    public void setAttendanceReport(String[] attendanceReport) {
        this.attendanceReport = attendanceReport;
    }

    /**
     * Maps to the key attendanceReport and is stored and returned as the same array reference,
     * with no copy.
     */
    public String[] attendanceReport;

    public String getPostId() {
        return postId;
    }

    public String getSignInParentId() {

        return signInParentId;
    }

    public String getSignOutParentId() {
        return signOutParentId;
    }

    public String getSignInParent() {
        return signInParent;
    }

    public String getSignOutParent() {
        return signOutParent;
    }

    public String getHandover() {
        return handover;
    }

    public DateEntity getAppliedTime() {
        return appliedTime;
    }

    /**
     * A record with no roomId counts as empty even when room or a parent id is filled in.
     * Otherwise it is not empty if any of roomId, room, signInParentId or signOutParentId holds
     * text. For example, roomId empty and room R2 gives false, while roomId empty with the other
     * three null or empty gives true.
     */
    public boolean isEmptyAttendance() {
        if (roomId == null) {
            return true;
        }
        if (!roomId.isEmpty() ||
                (room != null && !room.isEmpty()) ||
                (signInParentId != null && !signInParentId.isEmpty()) ||
                (signOutParentId != null && !signOutParentId.isEmpty())) {
            return false;
        }
        return true;
    }

    public String getFedById() {
        return fedById;
    }

    public void setFedById(String fedById) {
        this.fedById = fedById;
    }

    public String getSytalioType() {
        return sytalioType;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChangeBy() {
        return changeBy;
    }

    /**
     * Both flags are transient, so Gson skips them when reading and writing. They start false and
     * change only through setHeader and setRoomObject.
     */
    public transient boolean isHeader, isRoomObject;

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isRoomObject() {
        return isRoomObject;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setRoomObject(boolean roomObject) {
        isRoomObject = roomObject;
    }

    /**
     * Stores the number as text formatted by AppUtils.formatDecimal, while the String overload
     * below stores its text unchanged. getBottle parses either form through parseDouble.
     */
    public void setBottle(double bottle) {
        this.bottle = AppUtils.formatDecimal(bottle);
    }

    public void setBottle(String bottle) {
        this.bottle = bottle;
    }

    public void setBottleTimeDate(DateEntity bottleTimeDate) {
        this.bottleTimeDate = bottleTimeDate;
    }

    public void setSunScreenAm(String sunScreenAm) {
        this.sunScreenAm = sunScreenAm;
    }

    public void setSunScreenPm(String sunScreenPm) {
        this.sunScreenPm = sunScreenPm;
    }

    public void setInsectRepellent(String insectRepellent) {
        this.insectRepellent = insectRepellent;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSignatureIn(String signatureIn) {
        this.signatureIn = signatureIn;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setChangeBy(String changeBy) {
        this.changeBy = changeBy;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    /**
     * The double and String setter pairs for breakfast, morning tea, afternoon tea, dinner, both
     * lunches and the late snack follow the setBottle rule: a number is formatted to text first,
     * and text is kept exactly as given.
     */
    public void setBreakfast(double breakfast) {
        this.breakfast = AppUtils.formatDecimal(breakfast);
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public void setMorningTea(double morningTea) {
        this.morningTea = AppUtils.formatDecimal(morningTea);
    }

    public void setMorningTea(String morningTea) {
        this.morningTea = morningTea;
    }

    public void setAfternoonTea(double afternoonTea) {
        this.afternoonTea = AppUtils.formatDecimal(afternoonTea);
    }

    public void setAfternoonTea(String afternoonTea) {
        this.afternoonTea = afternoonTea;
    }

    public void setDinner(double dinner) {
        this.dinner = AppUtils.formatDecimal(dinner);
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }


    public void setLunch1(double lunch1) {
        this.lunch1 = AppUtils.formatDecimal(lunch1);
    }

    public void setLunch1(String lunch1) {
        this.lunch1 = lunch1;
    }

    public void setLunch2(double lunch2) {
        this.lunch2 = AppUtils.formatDecimal(lunch2);
    }

    public void setLunch2(String lunch2) {
        this.lunch2 = lunch2;
    }

    public void setBottleTime(String bottleTime) {
        this.bottleTime = bottleTime;
    }

    /**
     * Writes isLateSnake, the field behind the LateSnack key.
     */
    public void setLateSnake(double lateSnake) {
        this.isLateSnake = AppUtils.formatDecimal(lateSnake);
    }

    public void setLateSnake(String lateSnake) {
        this.isLateSnake = lateSnake;
    }

    /**
     * Milk and water are stored directly as ints, with no formatting step.
     */
    public void setMilk(int milk) {
        this.milk = milk;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSytalioType(String sytalioType) {
        this.sytalioType = sytalioType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setBreakfastNote(String breakfastNote) {
        this.breakfastNote = breakfastNote;
    }

    public void setMorningTeaNote(String morningTeaNote) {
        this.morningTeaNote = morningTeaNote;
    }

    public void setAfternoonTeaNote(String afternoonTeaNote) {
        this.afternoonTeaNote = afternoonTeaNote;
    }

    public void setLunch1Note(String lunch1Note) {
        this.lunch1Note = lunch1Note;
    }

    public void setLunch2Note(String lunch2Note) {
        this.lunch2Note = lunch2Note;
    }

    public void setDinnerNote(String dinnerNote) {
        this.dinnerNote = dinnerNote;
    }

    public void setLateSnackNote(String lateSnackNote) {
        this.lateSnackNote = lateSnackNote;
    }

}
