/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one relative URL:
 * @Path values fill the named segments, and the @Body object is sent as the request body. @Path
 * binds by name, so segment order need not match parameter order. Most parameters are Strings in
 * differing orders, so swapped arguments still compile and send wrong values. A returned Call
 * sends nothing until execute or enqueue, and it runs only once; an Observable sends a new request
 * on each subscribe. Paging is limit then skip for posts and notifications, limit then page for
 * messages, and skip then limit for attendance history.
 */
package app.net.service;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ConfigEntity;
import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.EvacuationEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.entity.QipEntity;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.SytalioChangePopupEntity;
import au.com.dortelio.entity.UploadTagEntity;
import au.com.dortelio.entity.UserEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The app's main endpoints, beside CentreApi and UserApi. GET endpoints carry the centre, user id
 * and token in the path; POST endpoints take a JSON body wrapped in one root key whose object
 * carries "Token". ResponseBody results are JSON arrays parsed by hand (or {"result":
 * "invalid_token"}).
 */
public interface ApiService {

    // --- posts and timeline
    @GET("posts/{endpoint}/{uid}/{tkn}/{centreId}/{filter}/{limit}/{skip}")
    Call<ResponseBody> getPosts(
            @Path("endpoint") String endpoint,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId,
            @Path("filter") String filter,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    /**
     * Overload of the GET getPosts above. Here the paging and filter travel in the JSON body
     * instead of the path, and the reply is decoded straight into MediaEntity items rather than
     * left raw. In the GET form, limit 20 and skip 40 end the path with .../20/40.
     */
    @POST("posts/related")
    Call<List<MediaEntity>> getPosts(
            @Body JsonObject body
    );

    /**
     * Returns one post by id. As in the GET getPosts, uid and tkn come before centreId here.
     */
    @GET("posts/get/{uid}/{tkn}/{centreId}/{postId}")
    Call<MediaEntity> getPostDetail(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId,
            @Path("postId") String postId
    );

    /**
     * Uses the same limit-then-skip paging as getPosts. Each int is written into its segment as a
     * decimal, so limit 30 and skip 0 request .../30/0.
     */
    @GET("posts/collage/{uid}/{tkn}/{centreId}/{limit}/{skip}")
    Call<List<MediaEntity>> getMediaCollage(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    /**
     * In this section's endpoints that carry uid and tkn, centreId now leads the path instead of
     * following them.
     */
    @GET("posts/nottagged/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getNotTaggedUsers(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * The reply is decoded as a single UploadTagEntity, not a list like the user lists around it.
     */
    @GET("posts/uploadtags/{centreId}/{uid}/{tkn}")
    Call<UploadTagEntity> getUploadTags(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Hashtags come back as plain strings, so no entity type is involved.
     */
    @GET("posts/hashtags/{centreId}/{uid}/{tkn}")
    Call<List<String>> getHashTags(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * This path has no uid or tkn segment; only the post and centre ids are sent.
     */
    @GET("posts/likes/{postId}/{centreId}")
    Call<List<UserEntity>> getLikes(
            @Path("postId") String postId,
            @Path("centreId") String centreId
    );

    /**
     * This path also has no uid or tkn segment, and the whole reply is read into one BaseEntity.
     */
    @GET("posts/limit/{centreId}")
    Call<BaseEntity> checkPostLimit(
            @Path("centreId") String centreId
    );

    @POST("posts/add")
    Call<BaseEntity> createPost(
            @Body JsonObject body
    );

    /**
     * The signature has no path parameter, so the id of the post being edited has to be inside the
     * JsonObject.
     */
    @POST("posts/update")
    Call<BaseEntity> updatePost(
            @Body JsonObject body
    );

    /**
     * Like updatePost, this identifies the post only through the body.
     */
    @POST("posts/delete")
    Call<BaseEntity> deletePost(
            @Body JsonObject body
    );

    /**
     * The post is named only in the body, and the BaseEntity reply carries no post data.
     */
    @POST("posts/pin")
    Call<BaseEntity> pinPost(
            @Body JsonObject body
    );

    /**
     * Unlike the other post writes, this reply decodes as a MediaEntity, so the caller gets a post
     * object back rather than a bare status.
     */
    @POST("posts/like")
    Call<MediaEntity> likePost(
            @Body JsonObject body
    );

    @POST("posts/activity")
    Call<BaseEntity> submitPostActivity(
            @Body JsonObject body
    );

    /**
     * Post comments live under posts/comments/. The staff message board's comments further down
     * use staff/messageboard/comments/ and are separate endpoints.
     */
    @POST("posts/comments/add")
    Call<BaseEntity> addPostComment(
            @Body JsonObject body
    );

    /**
     * The comment to remove is named only inside the body.
     */
    @POST("posts/comments/delete")
    Call<BaseEntity> deletePostComment(
            @Body JsonObject body
    );

    @POST("posts/comments/like")
    Call<BaseEntity> likePostComment(
            @Body JsonObject body
    );

    /**
     * Returns an Observable, not a Call, so the vote is sent only when something subscribes. With
     * Retrofit's RxJava adapter, a non-2xx reply arrives through onError rather than as a
     * response.
     */
    @POST("poll/vote")
    Observable<BaseEntity> updatePoll(
            @Body JsonObject body
    );
    // --- message board
    @GET("staff/messageboard/all/{centreId}/{uid}/{tkn}/{limit}/{page}/{filter}")
    Call<ResponseBody> getMessages(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("limit") int limit,
            @Path("page") int page,
            @Path("filter") String filter
    );

    /**
     * Fetches one message-board entry and decodes it into MediaEntity, the same type used for
     * posts. The list form above pages by page number, not skip: limit 10 and page 2 give
     * .../10/2/{filter}.
     */
    @GET("staff/messageboard/get/{centreId}/{uid}/{tkn}/{messageId}")
    Call<MediaEntity> getMessage(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("messageId") String messageId
    );

    /**
     * New board messages are sent in the body. postComment and addComment below post to different
     * sub-paths, comments/post and comments/add.
     */
    @POST("staff/messageboard/add")
    Call<BaseEntity> addMessage(
            @Body JsonObject body
    );

    @POST("staff/messageboard/comments/post")
    Call<BaseEntity> postComment(
            @Body JsonObject body
    );

    @POST("staff/messageboard/comments/add")
    Call<BaseEntity> addComment(
            @Body JsonObject body
    );

    /**
     * Deletes a board comment; the post-comment delete above is a different endpoint.
     */
    @POST("staff/messageboard/comments/delete")
    Call<BaseEntity> deleteComment(
            @Body JsonObject body
    );

    /**
     * Likes a board message. Unlike likePost, the reply is only a BaseEntity.
     */
    @POST("staff/messageboard/like")
    Call<BaseEntity> postLike(
            @Body JsonObject body
    );

    /**
     * Like updatePoll, this is an Observable: nothing is sent until subscription, and each extra
     * subscription sends the update again.
     */
    @POST("staff/messageboard/update")
    Observable<BaseEntity> updateMessage(
            @Body JsonObject body
    );

    /**
     * Marking a message read is also an Observable, so the same one-subscription care applies.
     */
    @POST("staff/messageboard/read")
    Observable<BaseEntity> confirmRead(
            @Body JsonObject body
    );
    // --- notifications
    @GET("notifications/get/{centreId}/{uid}/{tkn}/{limit}/{skip}")
    Call<List<NotificationEntity>> getNotifications(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    /**
     * Uses the same path shape as getNotifications above, but the reply stays a raw body. For
     * example, limit 15 and skip 15 end the path with .../15/15.
     */
    @GET("notifications/page/{centreId}/{uid}/{tkn}/{limit}/{skip}")
    Call<ResponseBody> getPage(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    /**
     * The notification is described entirely by the body, and the BaseEntity reply is the only
     * feedback.
     */
    @POST("notifications/send")
    Call<BaseEntity> notification(
            @Body JsonObject body
    );
    // --- centre
    @GET("centres/config/{centreId}")
    Call<List<ConfigEntity>> getCentreConfig(
            @Path("centreId") String centreId
    );

    /**
     * Like getCentreConfig, this sends no uid or tkn. The next overload adds a location segment,
     * and Java picks between them by argument count.
     */
    @GET("centres/info/{centreId}")
    Call<List<InfoEntity>> getCentreInfo(
            @Path("centreId") String centreId
    );

    /**
     * The location goes in as its own segment. Retrofit encodes a slash inside it, so it cannot
     * add extra path levels.
     */
    @GET("centres/info/{centreId}/{location}")
    Call<List<InfoEntity>> getCentreInfo(
            @Path("centreId") String centreId,
            @Path("location") String location
    );

    /**
     * Member data comes back as a raw body, with uid and tkn ahead of centreId in the path.
     */
    @GET("centres/member/{uid}/{tkn}/{centreId}")
    Call<ResponseBody> getCentreMember(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId
    );

    /**
     * Uses the same uid, tkn, centreId order and raw reply as getCentreMember.
     */
    @GET("centres/responsiveperson/{uid}/{tkn}/{centreId}")
    Call<ResponseBody> getResponsivePerson(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId
    );

    /**
     * Helpful websites decode as SettingEntity, the same type used for the document lists further
     * down.
     */
    @GET("centres/websites/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getHelpfulWebsites(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * This is the only endpoint with tkn before uid; the parameters follow that order, so call
     * sites must too. A non-2xx reply still reaches onResponse, with a null body.
     */
    @GET("centres/newsletters/{centreId}/{tkn}/{uid}")
    Call<List<DiaryEntity>> getNewsletters(
            @Path("centreId") String centreId,
            @Path("tkn") String tkn,
            @Path("uid") String uid
    );

    /**
     * Rooms come back as a raw body.
     */
    @GET("rooms/get/{centreId}/{uid}/{tkn}")
    Call<ResponseBody> getRooms(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Evacuation users decode into one EvacuationEntity, and submitEvacuation below posts the
     * result.
     */
    @GET("centre/evacuation/users/{centreId}/{uid}/{tkn}")
    Call<EvacuationEntity> getEvacuationUsers(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("centre/evacuation/add")
    Call<BaseEntity> submitEvacuation(
            @Body JsonObject body
    );

    /**
     * QIP data is read as a single QipEntity, and updateQip below writes changes back through a
     * body.
     */
    @GET("qip/get/{centreId}/{uid}/{tkn}")
    Call<QipEntity> getQip(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("qip/update")
    Call<BaseEntity> updateQip(
            @Body JsonObject body
    );

    /**
     * Like the form and invite calls that follow, this is an Observable, so the request goes out
     * on subscribe.
     */
    @POST("centre/hazardlog/add")
    Observable<BaseEntity> postHazardLog(
            @Body JsonObject body
    );

    /**
     * Loads the form definition for one formId as a list of FormBuilderEntity; saveFormResponse
     * below submits the answers.
     */
    @GET("centre/forms/form/{centreId}/{uid}/{tkn}/{formId}")
    Observable<List<FormBuilderEntity>> loadFormBuilder(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("formId") String formId
    );

    @POST("centre/forms/add")
    Observable<BaseEntity> saveFormResponse(
            @Body JsonObject body
    );

    /**
     * This invite is an Observable, so a non-2xx reply comes through onError.
     */
    @POST("families/invite")
    Observable<BaseEntity> inviteFamilyMember(
            @Body JsonObject body
    );

    /**
     * date and staffType sit between centreId and uid. Both are Strings, so the interface does no
     * formatting of the date.
     */
    @GET("checklists/get/{centreId}/{date}/{staffType}/{uid}/{tkn}")
    Call<List<ChecklistEntity>> getChecklists(
            @Path("centreId") String centreId,
            @Path("date") String date,
            @Path("staffType") String staffType,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Checklist updates are addressed only through the body.
     */
    @POST("checklists/update")
    Call<BaseEntity> updateChecklist(
            @Body JsonObject body
    );
    // --- users and documents
    @GET("users/get/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getUsers(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Overload of getUsers above with a trailing roomId. The two differ by argument count, so
     * passing a room id selects this path.
     */
    @GET("users/get/{centreId}/{uid}/{tkn}/{roomId}")
    Call<List<UserEntity>> getUsers(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId
    );

    /**
     * Uses the same three segments as getUsers, but under users/details.
     */
    @GET("users/details/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getUserDetails(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("users/password/update")
    Call<BaseEntity> updatePassword(
            @Body JsonObject body
    );

    /**
     * No path segment carries identity here, so whatever names the account must be in the body.
     */
    @POST("users/password/request")
    Call<BaseEntity> requestPassword(
            @Body JsonObject body
    );

    @POST("users/signature/update")
    Call<BaseEntity> updateSignature(
            @Body JsonObject body
    );

    /**
     * The useful, my and staff document lists share the centreId, uid, tkn path and the
     * SettingEntity type; only the middle path word differs.
     */
    @GET("documents/useful/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getUsefulDocuments(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("documents/my/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getMyDocuments(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("documents/staff/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getStaffDocuments(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Document submissions split by role: documents/user/submit here and documents/staff/submit
     * next.
     */
    @POST("documents/user/submit")
    Call<BaseEntity> submitDocument(
            @Body JsonObject body
    );

    @POST("documents/staff/submit")
    Call<BaseEntity> staffSubmitDocument(
            @Body JsonObject body
    );
    // --- feedback
    @POST("feedback/qip")
    Call<BaseEntity> sendQipFeedback(
            @Body JsonObject body
    );

    /**
     * The feedback variants differ only by path (qip, usertype, username, curriculum), and the
     * caller builds each body.
     */
    @POST("feedback/usertype")
    Call<BaseEntity> sendFeedbackWithUserType(
            @Body JsonObject body
    );

    @POST("feedback/username")
    Call<BaseEntity> sendFeedbackWithUsername(
            @Body JsonObject body
    );

    @POST("feedback/curriculum")
    Call<BaseEntity> sendCurriculumFeedback(
            @Body JsonObject body
    );
    // --- children
    @GET("children/get/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getChildren(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Returns the children of one room. getChildren above has the same first three segments
     * without the roomId.
     */
    @GET("children/room/{centreId}/{uid}/{tkn}/{roomId}")
    Call<List<UserEntity>> getRoomChildren(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId
    );

    /**
     * The search filter goes in as a path segment, encoded by Retrofit, and the matches come back
     * raw.
     */
    @GET("children/search/{centreId}/{uid}/{tkn}/{filter}")
    Call<ResponseBody> searchChildren(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("filter") String filter
    );

    /**
     * childId sits before uid and tkn here, while in getChildGoals it comes after them. Check the
     * order when adding child endpoints.
     */
    @GET("children/documents/{centreId}/{childId}/{uid}/{tkn}")
    Call<List<InfoEntity>> getChildDocuments(
            @Path("centreId") String centreId,
            @Path("childId") String childId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("children/goals/{centreId}/{uid}/{tkn}/{childId}")
    Call<List<GarnoToEntity>> getChildGoals(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId
    );

    /**
     * Milestones follow the documents order: centreId, childId, uid, tkn.
     */
    @GET("children/milestones/{centreId}/{childId}/{uid}/{tkn}")
    Call<List<OutcomeEntity>> getChildMilestones(
            @Path("centreId") String centreId,
            @Path("childId") String childId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Shares its URL template with getChildDetail below. This form keeps the raw body, while that
     * one decodes the same reply into ChildDetailEntity.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    Call<ResponseBody> getChildDailyStats(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId,
            @Path("date") String date
    );

    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    Call<ChildDetailEntity> getChildDetail(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId,
            @Path("date") String date
    );

    /**
     * The child writes from here (notes, immunisation, handover, excursion signing) are addressed
     * only through the body.
     */
    @POST("children/notes/add")
    Call<BaseEntity> addNote(
            @Body JsonObject body
    );

    @POST("children/immunisation/add")
    Call<BaseEntity> addImmunisation(
            @Body JsonObject body
    );

    @POST("children/handover/add")
    Call<BaseEntity> submitHandover(
            @Body JsonObject body
    );

    @POST("children/excursion/sign")
    Call<BaseEntity> signExcursion(
            @Body JsonObject body
    );

    /**
     * Sends the body to waitlist/add and reads a status BaseEntity.
     */
    @POST("waitlist/add")
    Call<BaseEntity> getWaitList(
            @Body JsonObject body
    );
    // --- attendances, casual bookings, re-enrolment
    @GET("attendances/history/{centreId}/{status}/{childId}/{uid}/{tkn}/{skip}/{limit}")
    Call<List<ReportEntity>> getAttendanceHistory(
            @Path("centreId") String centreId,
            @Path("status") String status,
            @Path("childId") String childId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("skip") int skip,
            @Path("limit") int limit
    );

    /**
     * Attendance history above pages skip then limit, the reverse of the posts endpoints: skip 0
     * and limit 10 end the path with .../0/10. Sign-in itself is addressed through the body.
     */
    @POST("attendances/signin")
    Call<BaseEntity> signInAttendance(
            @Body JsonObject body
    );

    /**
     * Adding and updating an attendance signature are separate endpoints, signature/add and
     * signature/update.
     */
    @POST("attendances/signature/add")
    Call<BaseEntity> saveAttendanceSignature(
            @Body JsonObject body
    );

    @POST("attendances/signature/update")
    Call<BaseEntity> updateAttendanceSignature(
            @Body JsonObject body
    );

    /**
     * This sits under tasks/ although it reads attendances, and attendanceDate comes before
     * roomId.
     */
    @GET("tasks/attendances/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}")
    Call<List<ReportEntity>> getAttendances(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("attendanceDate") String attendanceDate,
            @Path("roomId") String roomId
    );

    @POST("attendances/notattending")
    Call<BaseEntity> markNotAttending(
            @Body JsonObject body
    );

    @POST("attendances/newentry")
    Call<BaseEntity> recordNewEntry(
            @Body JsonObject body
    );

    @POST("attendances/room/update")
    Call<BaseEntity> updateAttendanceRoom(
            @Body JsonObject body
    );

    /**
     * Visitor records go to visitors/add through the body alone.
     */
    @POST("visitors/add")
    Call<BaseEntity> submitVisitor(
            @Body JsonObject body
    );

    /**
     * Casual bookings and the casual waitlist are Observables, while getAvailability below is a
     * Call, so both styles appear in one feature.
     */
    @GET("casuals/get/{centreId}/{uid}/{tkn}")
    Observable<List<CasualEntity>> getCasuals(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("casuals/waitlist/{centreId}/{uid}/{tkn}")
    Observable<List<CasualEntity>> getCasualWaitlist(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * roomId precedes date in this path.
     */
    @GET("casuals/availability/{centreId}/{uid}/{tkn}/{roomId}/{date}")
    Call<List<DayAvailabilityEntity>> getAvailability(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId,
            @Path("date") String date
    );

    @POST("casuals/book")
    Call<BaseEntity> bookCasual(
            @Body JsonObject body
    );

    /**
     * Re-enrolment info is a single InfoEntity here, whereas getCentreInfo returns a list of them.
     */
    @GET("reenrolments/info/{centreId}/{uid}/{tkn}")
    Call<InfoEntity> getReEnrolmentInfo(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("reenrolments/add")
    Call<BaseEntity> postReEnrolment(
            @Body JsonObject body
    );
    // --- daily care reports
    @GET("tasks/reports/{centreId}/{identifier}/{uid}/{tkn}")
    Call<ResponseBody> getReports(
            @Path("centreId") String centreId,
            @Path("identifier") String identifier,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Second getReports overload: five Strings against the first's four, so Java chooses by count.
     * Here date and roomId follow the token.
     */
    @GET("tasks/reports/{centreId}/{uid}/{tkn}/{date}/{roomId}")
    Call<ResponseBody> getReports(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("date") String date,
            @Path("roomId") String roomId
    );

    /**
     * The daily info, sleep check, nappy change, bottle and sunscreen writes below are all
     * addressed through the body.
     */
    @POST("tasks/dailyinfo/add")
    Call<BaseEntity> saveDailyInfo(
            @Body JsonObject body
    );

    @POST("tasks/sleepcheck/add")
    Call<BaseEntity> submitSleepCheck(
            @Body JsonObject body
    );

    @POST("tasks/sleepcheck/delete")
    Call<BaseEntity> deleteSleepCheck(
            @Body JsonObject body
    );

    @GET("tasks/nappychanges/get/{centreId}/{uid}/{tkn}/{roomId}")
    Call<List<ReportEntity>> getSytalioReports(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId
    );

    @POST("tasks/nappychanges/add")
    Call<BaseEntity> saveSytalioChange(
            @Body JsonObject body
    );

    /**
     * Reads one child's nappy-change data as a single SytalioChangePopupEntity.
     */
    @GET("tasks/nappychanges/child/{centreId}/{uid}/{tkn}/{childId}")
    Call<SytalioChangePopupEntity> getChildSytalioChanges(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId
    );

    @POST("tasks/nappychanges/delete")
    Call<BaseEntity> deleteSytalioChange(
            @Body JsonObject body
    );

    @POST("tasks/bottles/add")
    Call<BaseEntity> saveBottleReport(
            @Body JsonObject body
    );

    /**
     * Bottle receipts have their own endpoint, separate from tasks/bottles/add.
     */
    @POST("tasks/bottles/receipt")
    Call<BaseEntity> saveBottleReceipt(
            @Body JsonObject body
    );

    @POST("tasks/bottles/delete")
    Call<BaseEntity> deleteBottle(
            @Body JsonObject body
    );

    @GET("tasks/sunscreen/get/{centreId}/{uid}/{tkn}")
    Call<List<ReportEntity>> getSunscreenReports(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Unlike the other writes, this reply decodes as a list of ReportEntity, so the add hands
     * records back to the caller.
     */
    @POST("tasks/sunscreen/add")
    Call<List<ReportEntity>> sendSunscreen(
            @Body JsonObject body
    );

    @POST("tasks/sunscreen/delete")
    Call<BaseEntity> deleteSunscreenReport(
            @Body JsonObject body
    );
    // --- medication and injuries
    @GET("medication/get/{centreId}/{uid}/{tkn}/{childId}")
    Call<List<MedicationEntity>> getMedicationList(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId
    );

    /**
     * The medication list above takes childId last; creates and updates here use the body alone.
     */
    @POST("medication/add")
    Call<BaseEntity> createMedication(
            @Body JsonObject body
    );

    @POST("medication/update")
    Call<BaseEntity> updateMedication(
            @Body JsonObject body
    );

    /**
     * Reads the whole centre's incidents for one status; getInjuries next narrows the list to one
     * child.
     */
    @GET("injuries/get/{centreId}/{uid}/{tkn}/{status}")
    Call<List<InjuryEntity>> getIncidents(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("status") String status
    );

    @GET("injuries/child/{centreId}/{uid}/{tkn}/{childId}")
    Call<List<InjuryEntity>> getInjuries(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId
    );

    @POST("injuries/add")
    Call<BaseEntity> submitInjury(
            @Body JsonObject body
    );

    @POST("injuries/update")
    Call<BaseEntity> updateIncident(
            @Body JsonObject body
    );
    // --- calendar
    @GET("calendar/month/{year}/{month}/{centreId}/{uid}/{tkn}")
    Call<ResponseBody> getCalendarEvents(
            @Path("year") String year,
            @Path("month") String month,
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * There are three getCalendarEvents overloads. The month form above takes five Strings with
     * year and month first and returns a raw body; this one adds a filter after tkn; the next has
     * neither. Java tells them apart by argument count.
     */
    @GET("calendar/events/{centreId}/{uid}/{tkn}/{filter}")
    Call<List<CalendarEntity>> getCalendarEvents(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("filter") String filter
    );

    @GET("calendar/events/{centreId}/{uid}/{tkn}")
    Call<List<CalendarEntity>> getCalendarEvents(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("calendar/rsvp")
    Call<BaseEntity> sendRsvp(
            @Body JsonObject body
    );
    // --- curriculum and reflections
    @GET("curriculum/programs/{centreId}/{uid}/{tkn}/{filter}")
    Call<List<DiaryEntity>> getPrograms(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("filter") String filter
    );

    /**
     * Program detail decodes as a list of ProgramEntity, even for one programId.
     */
    @GET("curriculum/program/{centreId}/{uid}/{tkn}/{programId}")
    Call<List<ProgramEntity>> getProgramDetail(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("programId") String programId
    );

    @POST("curriculum/program/complete")
    Call<BaseEntity> updateProgramCompletion(
            @Body JsonObject body
    );

    /**
     * Evaluation is an Observable, while completion and update are Calls.
     */
    @POST("curriculum/program/evaluation")
    Observable<BaseEntity> updateProgramEvaluation(
            @Body JsonObject body
    );

    @POST("curriculum/program/update")
    Call<BaseEntity> updateProgram(
            @Body JsonObject body
    );

    /**
     * Reads the reflections list; add and update follow as body-only writes.
     */
    @GET("reflections/get/{centreId}/{uid}/{tkn}")
    Call<List<ReflectionEntity>> getReflections(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("reflections/add")
    Call<BaseEntity> addReflection(
            @Body JsonObject body
    );

    @POST("reflections/update")
    Call<BaseEntity> updateReflection(
            @Body JsonObject body
    );
    // --- staff
    @GET("staff/diary/get/{centreId}/{uid}/{tkn}")
    Call<ResponseBody> getStaffDiaries(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * startWeek is a String segment and is sent exactly as the caller formats it.
     */
    @GET("rosters/get/{centreId}/{uid}/{tkn}/{startWeek}")
    Call<List<RosterEntity>> getRosters(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("startWeek") String startWeek
    );

    /**
     * Timesheets for a date come back raw; updateStaffSignInOut below writes changes.
     */
    @GET("staff/timesheets/{centreId}/{uid}/{tkn}/{date}")
    Call<ResponseBody> getStaffTimeSheets(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("date") String date
    );

    @POST("staff/timesheets/update")
    Call<BaseEntity> updateStaffSignInOut(
            @Body JsonObject body
    );

    @POST("staff/checkin")
    Call<BaseEntity> checkInStaff(
            @Body JsonObject body
    );

    @POST("staff/roomstatus")
    Call<BaseEntity> updateStaffRoomStatus(
            @Body JsonObject body
    );

    /**
     * A GET whose whole reply is a BaseEntity, with uid and tkn ahead of centreId.
     * postCentreCheckIn below sends the check-in itself.
     */
    @GET("staff/centrecheckin/status/{uid}/{tkn}/{centreId}")
    Call<BaseEntity> getCentreCheckInStatus(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId
    );

    @POST("staff/centrecheckin")
    Call<BaseEntity> postCentreCheckIn(
            @Body JsonObject body
    );

    /**
     * staffId sits between uid and tkn. Mixing it up with uid still compiles, as both are Strings.
     */
    @GET("staff/details/{centreId}/{uid}/{staffId}/{tkn}")
    Observable<List<UserEntity>> getStaffDetails(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("staffId") String staffId,
            @Path("tkn") String tkn
    );

    /**
     * An Observable write of the staff details read above.
     */
    @POST("staff/update")
    Observable<BaseEntity> updateStaffDetails(
            @Body JsonObject body
    );

}
