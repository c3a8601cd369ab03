/*
 * A Gson-mapped, Parcelable record for list-row data: name, title, room and document details, a
 * tracking list of users and a nested set of up to five questions. Objects come from Gson, from
 * the short constructors that set the int fields res, res1, res2 and a name or room, or from a
 * Parcel through CREATOR. Annotated fields take the lowercase JSON keys shown. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. docType, expiryDate
 * and folder are not in that sequence, so a parcelled copy has them null.
 */
package au.com.dortelio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SettingEntity extends BaseEntity implements Parcelable {
    public int res, res1, res2;
    public String url, name, title, summary, document, roomId, roomName, notes;
    @SerializedName("mediaurl")
    public String mediaUrl;
    public boolean isHeaderObject;
    @SerializedName("doctype")
    public String docType;
    @SerializedName("expirydate")
    public DateEntity expiryDate;
    public String docId, folder;
    @SerializedName("track")
    public List<UserEntity> track;
    @SerializedName("questions")
    public Question questions;

    /**
     * Gson can build instances through this no-argument constructor before it fills the fields
     * from JSON.
     */
    public SettingEntity() {

    }

    public SettingEntity(int res, int res1, int res2, String name) {
        super();
        this.res = res;
        this.res1 = res1;
        this.name = name;
        this.res2 = res2;

    }

    /**
     * Leaves res2 at 0 and every string other than name null.
     */
    public SettingEntity(int res, int res1, String name) {
        super();
        this.res = res;
        this.res1 = res1;
        this.name = name;

    }

    public SettingEntity(int res, String name) {
        super();
        this.res = res;
        this.name = name;

    }

    /**
     * Reads values back in the same order writeToParcel wrote them; adding or moving a read
     * without the matching write shifts every later field.
     */
    public SettingEntity(Parcel in) {
        res = in.readInt();
        res1 = in.readInt();
        res2 = in.readInt();
        url = in.readString();
        name = in.readString();
        title = in.readString();
        summary = in.readString();
        document = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isHeaderObject = in.readByte() != 0;
        roomId = in.readString();
        roomName = in.readString();
        notes = in.readString();
        mediaUrl = in.readString();
        docId = in.readString();
        // Unchecked cast of whatever writeSerializable stored; a null track comes back null.
        track = (List<UserEntity>) in.readSerializable();
        questions = (Question) in.readSerializable();
    }

    /**
     * Sets only the room id and name, so all three int fields stay 0.
     */
    public SettingEntity(String roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    /**
     * Android looks up this static CREATOR field to rebuild single objects and arrays of this type
     * from a Parcel.
     */
    public static final Creator<SettingEntity> CREATOR = new Creator<SettingEntity>() {
        @Override
        public SettingEntity createFromParcel(Parcel in) {
            return new SettingEntity(in);
        }

        @Override
        public SettingEntity[] newArray(int size) {
            return new SettingEntity[size];
        }
    };

    public String getDocId() {
        return docId;
    }

    public String getDocType() {
        return docType;
    }

    public String getDocument() {
        return document;
    }

    public DateEntity getExpiryDate() {
        return expiryDate;
    }

    public String getFolder() {
        return folder;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public Question getQuestions() {
        return questions;
    }

    public int getRes() {
        return res;
    }

    public int getRes1() {
        return res1;
    }

    public int getRes2() {
        return res2;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<UserEntity> getTrack() {
        return track;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeaderObject() {
        return isHeaderObject;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setHeaderObject(boolean headerObject) {
        isHeaderObject = headerObject;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTrack(List<UserEntity> track) {
        this.track = track;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(res);
        dest.writeInt(res1);
        dest.writeInt(res2);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(document);
        dest.writeByte((byte) (isHeaderObject ? 1 : 0));
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(notes);
        dest.writeString(mediaUrl);
        dest.writeString(docId);
        // The cast needs track to be null or a List class that implements Serializable, such as
        // ArrayList; any other List makes this line throw ClassCastException.
        dest.writeSerializable((Serializable) track);
        dest.writeSerializable(questions);
    }

    /**
     * Five question strings filled by Gson by field name, reached through the outer questions
     * field.
     */
    public class Question extends BaseEntity {
        public String question1;
        public String question2;
        public String question3;
        public String question4;
        public String question5;

        public String getQuestion1() {
            return question1;
        }

        public String getQuestion2() {
            return question2;
        }

        public String getQuestion3() {
            return question3;
        }

        public String getQuestion4() {
            return question4;
        }

        public String getQuestion5() {
            return question5;
        }
    }
}
