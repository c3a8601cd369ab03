/*
 * Gson model of a comment on a post. The text, author ids and type, centre, media link and like
 * data come from JSON. Setters for text, staff, user, staff id, likes and date let code build or
 * update a comment locally.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentEntity extends BaseEntity {

    public String comment;
    @SerializedName("staffid")
    public String staffId;
    @SerializedName("staff")
    public String staff;
    @SerializedName(value = "createddate", alternate = "dateadded")
    public DateEntity dateAdded;
    /**
     * Stays 0 when the key is missing.
     */
    public int likes;
    public String centre;
    @SerializedName("centreid")
    public String centreId;
    @SerializedName("postid")
    public String postId;
    public String user;
    @SerializedName("userid")
    public String userId;
    @SerializedName("usertype")
    public String userType;
    public String username;
    @SerializedName("mediaurl")
    public String mediaUrl;
    @SerializedName("likedby")
    public List<UserEntity> likedBy;

    public void setDateAdded(DateEntity dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getComment() {
        return comment;
    }

    public String getStaffId() {
        return staffId;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public List<UserEntity> getLikedBy() {
        return likedBy;
    }

    public int getLikes() {
        return likes;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getCentre() {
        return centre;
    }

    public String getCentreId() {
        return centreId;
    }

    public String getPostId() {
        return postId;
    }

    public String getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getStaff() {
        return staff;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Sets only the count; likedBy is left unchanged.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
