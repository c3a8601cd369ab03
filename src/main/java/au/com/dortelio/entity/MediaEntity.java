/*
 * Holds one posted media item or message as a Gson-mapped record: its URL and type, author, likes,
 * comments, tags, observation notes, poll and linked programs. Most fields take their JSON key
 * from a lowercase @SerializedName; fields without one use the Java field name. Almost every
 * accessor just reads or assigns a field. The two exceptions are isVideo, which combines the
 * stored type with a check on the URL, and getProgram, which turns a loosely typed program value
 * into DiaryEntity items on each call. Counts such as likes, totalLikes and comments are stored
 * apart from the lists they describe, and nothing here keeps them in step.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MediaEntity extends BaseEntity {

    /**
     * Set through setDate; getDate is private, so outside code reads it only through this public
     * field.
     */
    public long date;
    /**
     * Read from "likes", separate from totalLikes ("total_likes"); setLikes changes only this
     * count, not likedBy.
     */
    public int likes;
    public String url;
    public String username;
    @SerializedName("likedby")
    public List<String> likedBy;
    /**
     * Comes from "staffid", while staffIds comes from "staff"; getStaffId and getStaffIds return
     * these two different lists.
     */
    @SerializedName("staffid")
    public List<String> staffId;
    @SerializedName("staff")
    public List<String> staffIds;
    @SerializedName("staffname")
    public List<String> staffNames;
    @SerializedName("customtags")
    public List<String> customTags;
    public boolean fromGallery;
    @SerializedName("userid")
    public String userId;
    public String thumbnail;

    /**
     * Has no annotation, so Gson uses the key "isSelected"; setSelected and isSelected read and
     * write it.
     */
    public boolean isSelected;
    @SerializedName("messagecomments")
    public List<CommentEntity> messageComments;
    @SerializedName("total_likes")
    public int totalLikes;
    public String post;
    public String data;
    @SerializedName("messagelikes")
    public List<CommentEntity> messageLikes;
    public boolean pinned;
    @SerializedName("isparent")
    public boolean isParent;

    public String portfolio;

    @SerializedName("privatepost")
    public boolean isPrivate;

    @SerializedName("childrenid")
    public List<String> childrenIds;

    @SerializedName("theorists")
    public List<String> theorists;

    /**
     * Without an annotation the key is "nqs", while its id list uses "nqsid". Nothing here keeps a
     * name list and its matching id list the same length or order.
     */
    public List<String> nqs;

    @SerializedName("sevenpillars")
    public List<String> sevenPillars;

    @SerializedName("aboriginalway")
    public List<String> aboriginalWay;

    @SerializedName("principlespractice")
    public List<String> principles;

    /**
     * A single String, while childrenIds holds a list; the two are filled from different keys and
     * never reconciled.
     */
    public String children;

    @SerializedName("devmilestonesid")
    public List<String> devMilestonesId;

    @SerializedName("devmilestones")
    public List<String> devMilestones;

    @SerializedName("theoristsid")
    public List<String> theoristsId;

    @SerializedName("nqsid")
    public List<String> nqsId;

    @SerializedName("mtopoutcomes")
    public List<String> mtopOutcomes;

    @SerializedName("kindyoutcomes")
    public List<String> kindyOutcomes;

    @SerializedName("mtopoutcomesid")
    public List<String> mtopOutcomesId;

    public String observation;

    public String evaluation;

    @SerializedName("learningoutcomes")
    public List<String> outcomes;

    @SerializedName("learningoutcomesid")
    public List<String> outcomeIds;

    @SerializedName("koolkidz")
    public List<String> koolkidz;

    @SerializedName("wheretonext")
    public String whereToNext;

    @SerializedName("followupdate")
    public String followUpDate;

    /**
     * Nested object, read through the static SmartLink class below.
     */
    @SerializedName("smartlink")
    public SmartLink smartLink;

    @SerializedName("linkto")
    public String linkTo;


    @SerializedName("linktotitle")
    public String linkToTitle;

    @SerializedName("obstart")
    public String obStart;

    @SerializedName("obend")
    public String obEnd;

    @SerializedName("obdate")
    public String obDate;

    /**
     * A count set by setComments, independent of messageComments and allComments; replacing either
     * list leaves this number unchanged.
     */
    public int comments;

    @SerializedName("dateadded")
    public DateEntity dateAdded;

    @SerializedName("mediatype")
    public String mediaType;

    @SerializedName("mediaurl")
    public String mediaUrl;

    public String centre;

    @SerializedName("centreid")
    public String centreId;

    public String title;

    @SerializedName("allcomments")
    public List<CommentEntity> allComments;

    public String getPost() {
        return post;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getObservation() {
        return observation;
    }

    public void setComments(int count) {
        this.comments = count;
    }

    public int getComments() {
        return comments;
    }

    public boolean isParent() {
        return isParent;
    }

    public String getCentre() {
        return centre;
    }

    public List<String> getOutcomes() {
        return outcomes;
    }

    public List<String> getOutcomeIds() {
        return outcomeIds;
    }

    public List<CommentEntity> getMessageComments() {
        return messageComments;
    }

    public String getPortfolio() {
        return portfolio;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public List<CommentEntity> getMessageLikes() {
        return messageLikes;
    }

    public String getChildren() {
        return children;
    }

    public List<String> getChildrenIds() {
        return childrenIds;
    }

    public List<String> getCustomTags() {
        return customTags;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public List<String> getNqs() {
        return nqs;
    }

    public List<String> getNqsId() {
        return nqsId;
    }

    public List<String> getSevenPillars() {
        return sevenPillars;
    }

    public List<String> getAboriginalWay() {
        return aboriginalWay;
    }

    public List<String> getPrinciples() {
        return principles;
    }

    public void setMessageComments(List<CommentEntity> messageComments) {

        this.messageComments = messageComments;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public String getWhereToNext() {
        return whereToNext;
    }

    public List<String> getKoolkidz() {
        return koolkidz;
    }

    public List<String> getTheorists() {
        return theorists;
    }

    public List<String> getTheoristsId() {
        return theoristsId;
    }

    public List<String> getDevMilestones() {
        return devMilestones;
    }

    public List<String> getDevMilestonesId() {
        return devMilestonesId;
    }

    public List<String> getMtopOutcomes() {
        return mtopOutcomes;
    }

    public List<String>  getMtopOutcomesId() {
        return mtopOutcomesId;
    }

    public List<String> getKindyOutcomes() {
        return kindyOutcomes;
    }

    public List<String> getStaffId() {
        return staffId;
    }

    public List<String> getStaffIds() {
        return staffIds;
    }

    public List<String> getStaffNames() {
        return staffNames;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getObStart() {
        return obStart;
    }

    public String getObEnd() {
        return obEnd;
    }

    public boolean isFromGallery() {
        return fromGallery;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Neither field is annotated, so Gson uses "size" and "uploadedUrl" as keys.
     */
    public long size;
    public String uploadedUrl;

    public SmartLink getSmartLink() {
        return smartLink;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setFromGallery(boolean fromGallery) {
        this.fromGallery = fromGallery;
    }

    public boolean isDraft() {
        return draft;
    }

    /**
     * A primitive boolean here, so a missing "draft" key reads as false.
     */
    @SerializedName("draft")
    public boolean draft;

    public String getObDate() {
        return obDate;
    }

    public String getLinkTo() {
        return linkTo;
    }


    public String getLinkToTitle() {
        return linkToTitle;
    }

    public String getCentreId() {
        return centreId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAnnouncement() {
        return announcement;
    }

    public boolean announcement;

    public List<CommentEntity> getAllComments() {
        return allComments;
    }

    public String getData() {
        return data;
    }

    /**
     * Calls AppUtils.getMediaType on mediaUrl before looking at mediaType. The result is true if
     * mediaType equals "video" ignoring case, or if the helper's result equals "video" exactly.
     * For example, a mediaType of "Video" passes the first test.
     */
    public boolean isVideo() {
        String type = AppUtils.getMediaType(mediaUrl);
        return mediaType.equalsIgnoreCase("video") || type.equals("video");
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSelected(boolean selected) {

        isSelected = selected;
    }

    public long getSize() {
        return size;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLikedBy(List<String> likedBy) {
        this.likedBy = likedBy;
    }

    public List<String> getLikedBy() {

        return likedBy;
    }

    public int getLikes() {
        return likes;
    }

    public void setDate(long date) {
        this.date = date;
    }

    private long getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public void setData(String data) {
        this.data = data;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    /**
     * Only the exact key written here fills this list.
     */
    @SerializedName("readconfirmaton")
    public List<UserEntity> readConfirmation;

    public List<UserEntity> getReadConfirmation() {
        return readConfirmation;
    }

    public boolean review;

    @SerializedName("pollresults")
    public List<PollResultEntity> pollResults;

    public PollEntity poll;


    public boolean isReview() {
        return review;
    }

    public List<PollResultEntity> getPollResults() {
        return pollResults;
    }

    public void setPollResults(List<PollResultEntity> pollResults) {
        this.pollResults = pollResults;
    }

    public PollEntity getPoll() {
        return poll;
    }

    // Either a single program map or a list of them, depending on the server response
    private Object program;

    /**
     * Rebuilds a fresh list on every call, so changes to the returned list are not stored. A null
     * program gives null, and an empty JSON array gives an empty list.
     */
    public List<DiaryEntity> getProgram() {

        if (program == null) return null;

        // If any step below throws, this list is dropped, so the result is all or nothing.
        List<DiaryEntity> programList = new ArrayList<>();

        try {
            // Gson stores a JSON array here as a List and a JSON object as a Map, so both shapes
            // are handled.
            if (program instanceof List) {

                for (Map map : (List<Map>) program) {

                    DiaryEntity dairyEntity = new DiaryEntity();
                    // A missing "programid" gives a null id. A non-string value, such as a number
                    // Gson read as Double, makes the cast throw, which turns the whole result into
                    // null. Example: [{"programid":"7","program":"Art"}] gives one DiaryEntity
                    // with id "7" and title "Art".
                    dairyEntity.setId((String) map.get("programid"));
                    dairyEntity.setTitle((String) map.get("program"));

                    programList.add(dairyEntity);
                }
            } else {

                // Any value that is neither a list nor a map, such as a plain string, fails this
                // cast and yields null.
                Map map = (Map) program;

                DiaryEntity dairyEntity = new DiaryEntity();
                dairyEntity.setId((String) map.get("programid"));
                dairyEntity.setTitle((String) map.get("program"));

                programList.add(dairyEntity);
            }

        } catch (Exception ignored) {
            programList = null;
        }

        return programList;
    }

    /**
     * Implements Serializable so it can be passed through Java serialization; it holds only the id
     * and screen strings read from the "smartlink" object.
     */
    public static class SmartLink implements Serializable {

        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "screen")
        public String screen;

        public String getId() {
            return id;
        }

        public String getScreen() {
            return screen;
        }
    }
}
