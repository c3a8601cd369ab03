/*
 * Declares the Retrofit endpoints for centre, staff, child, swap shop and form data, each
 * returning an RxJava Observable that sends its request when subscribed. Most reads are GETs that
 * carry the centre id, user id and token as URL path segments. Every write is a POST whose whole
 * payload is one Gson JsonObject and whose answer is a BaseEntity. Relative paths resolve against
 * the base URL of the Retrofit instance that builds this interface, while two endpoints carry
 * absolute URLs of their own.
 */
package app.net.service;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.entity.UserEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface CentreApi {

    @GET("curriculum/get/{centreId}/{userId}/{token}/{filter}")
    Observable<List<DiaryEntity>> getCurriculumDiary(
            @Path("centreId") String centreId,
            @Path("userId") String userId,
            @Path("token") String token,
            @Path("filter") String filter
    );

    @GET("ccss/entitlements/{centreId}/{uid}/{tkn}")
    Observable<List<MeetingEntity>> getEntitlements(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("children/getdailydiary/{centreid}/{uid}/{tkn}")
    Observable<List<DiaryEntity>> getDailyDiary(
            @Path("centreid") String centreid,
            @Path("uid") String userId,
            @Path("tkn") String token
    );

    @GET("children/getexcursions/{centreid}/{uid}/{tkn}")
    Observable<List<DiaryEntity>> getExcursions(
            @Path("centreid") String centreid,
            @Path("uid") String userId,
            @Path("tkn") String token
    );

    @GET("children/getexcursion/{centreid}/{excursionId}/{uid}/{tkn}")
    Observable<List<DiaryEntity>> getExcursion(
            @Path("centreid") String centreid,
            @Path("excursionId") String excursionId,
            @Path("uid") String userId,
            @Path("tkn") String token
    );

    /**
     * Regular visitors deserialize into UserEntity lists, the same type used for staff, parents
     * and children below.
     */
    @GET("visitors/regular/get/{centreid}/{uid}/{tkn}")
    Observable<List<UserEntity>> getRegularVisitors(
            @Path("centreid") String centreid,
            @Path("uid") String userId,
            @Path("tkn") String token
    );

    /**
     * Both getStaffMeetings and getEntitlements deserialize into lists of MeetingEntity.
     */
    @GET("centre/staffmeetings/get/{centreId}/{uid}/{tkn}")
    Observable<List<MeetingEntity>> getStaffMeetings(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token
    );

    /**
     * A full URL in the annotation replaces the base URL entirely, and the ResponseBody return
     * type hands back the raw feed without any converter; the caller must read and close the body.
     */
    @GET("https://www.youtube.com/feeds/videos.xml?playlist_id=PL1hb_79SeGeGrJbVuPg_r8HpWDW_hr_bF")
    Observable<ResponseBody> getYoutubeFeed();

    /**
     * Also absolute, so this request goes to its own host and is unaffected by the base URL
     * configured for the rest of the interface.
     */
    @GET("http://calvelix.example/wp-json/wp/v2/posts/")
    Observable<List<CalveLixEntity>> getCalveLix();

    @GET("staff/get/{centreId}/{staffId}/{uid}/{tkn}")
    Observable<List<UserEntity>> getStaff(
            @Path("centreId") String centreId,
            @Path("staffId") String staffId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("staff/dataforleftmenu/{centreId}/{uid}/{tkn}")
    Observable<List<RoomEntity>> getLeftMenuRooms(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * limit and skip are ints written as decimal path segments; for example, limit 20 and skip 40
     * end the path in /20/40.
     */
    @GET("swapshop/all/{uid}/{tkn}/{filter}/{limit}/{skip}")
    Observable<List<MarketEntity>> getSwapshopItems(
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("filter") String filter,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    @GET("swapshop/get/{uid}/{tkn}/{productid}")
    Observable<List<MarketEntity>> getSwapshopItem(
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("productid") String productId
    );

    /**
     * The item id comes first here, before the user id and token, whereas getSwapshopItem puts the
     * product id last.
     */
    @GET("swapshop/comments/get/{itemid}/{uid}/{tkn}/{limit}/{skip}")
    Observable<List<CommentEntity>> getSwapshopComments(
            @Path("itemid") String itemId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    @GET("centres/policies/{centreId}/{documentId}/{uid}/{tkn}")
    Observable<List<SettingEntity>> getCentrePolicies(
            @Path("centreId") String centreId,
            @Path("documentId") String documentId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Returns the raw ResponseBody, so parsing the location data is left to the caller.
     */
    @GET("staff/location/{centreId}/{uid}/{tkn}")
    Observable<ResponseBody> getStaffLocation(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("tasks/attendances/byweek/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}")
    Observable<List<ReportEntity>> getAttendancesByWeek(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("attendanceDate") String attendanceDate,
            @Path("roomId") String roomId
    );

    @GET("tasks/sleepcheckandsleeptimes/{centreId}/{uid}/{tkn}/{roomId}")
    Observable<List<ReportEntity>> getSleepChecks(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId
    );

    /**
     * One of the few reads that yield a single object rather than a list; the date string is
     * placed into the path as given.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    Observable<ChildDetailEntity> getChildDailyStats(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId,
            @Path("date") String date
    );

    @GET("tasks/privatenotes/{centreId}/{uid}/{tkn}/{childId}")
    Observable<List<ReportEntity>> getPrivateNotes(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId
    );

    /**
     * Raw ResponseBody again; no list type is applied, so the caller parses the payload.
     */
    @GET("children/getbyparent/{centreId}/{uid}/{tkn}")
    Observable<ResponseBody> getChildrenByParent(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("centre/hazardlog/get/{centreId}/{uid}/{tkn}")
    Observable<List<HazardEntity>> getHazards(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Answers with one BaseEntity, the same type the POST endpoints return.
     */
    @GET("loyaltypoints/user/{centreId}/{uid}/{tkn}")
    Observable<BaseEntity> getLoyaltyPoints(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("centre/forms/{centreid}/{uid}/{tkn}")
    Observable<List<FormBuilderEntity>> getCentreForms(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Declared to return a list even though one form id is passed, the same shape as
     * getCentreForms.
     */
    @GET("centre/forms/form/{centreid}/{uid}/{tkn}/{formid}")
    Observable<List<FormBuilderEntity>> getCentreForm(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("formid") String formId
    );

    @GET("parents/details/get/{centreId}/{uid}/{tkn}")
    Observable<List<UserEntity>> getParentDetails(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("children/today/{centreId}/{uid}/{tkn}/{roomId}")
    Observable<List<UserEntity>> getTodayChildren(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId
    );

    /**
     * Same path as UserApi.getAllStaff, but this version returns an Observable instead of a Call.
     */
    @GET("staff/getall/{centreId}/{uid}/{tkn}")
    Observable<List<UserEntity>> getAllStaff(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    // POST
    @POST("notifications/markread")
    Observable<BaseEntity> markNotificationRead(
            @Body JsonObject body
    );

    /**
     * Each POST sends its JsonObject as the entire request body; the field names the server
     * expects are set by whoever builds that object.
     */
    @POST("notifications/delete")
    Observable<BaseEntity> deleteNotification(
            @Body JsonObject body
    );

    /**
     * Shares its path with UserApi.updateUser, which sends the same kind of body through a Call.
     */
    @POST("users/update")
    Observable<BaseEntity> updateUser(
            @Body JsonObject body
    );

    @POST("users/picture/update")
    Observable<BaseEntity> uploadPicture(
            @Body JsonObject body
    );

    @POST("families/invite")
    Observable<BaseEntity> inviteFamily(
            @Body JsonObject body
    );

    @POST("swapshop/update")
    Observable<BaseEntity> updateSwapshopItem(
            @Body JsonObject body
    );

    @POST("swapshop/add")
    Observable<BaseEntity> addSwapshopItem(
            @Body JsonObject body
    );

    @POST("swapshop/comments/add")
    Observable<BaseEntity> addSwapshopComment(
            @Body JsonObject body
    );

    @POST("staff/update")
    Observable<BaseEntity> updateStaff(
            @Body JsonObject body
    );

    @POST("staff/diary/add")
    Observable<BaseEntity> addStaffDiary(
            @Body JsonObject body
    );

    @POST("staff/diary/update")
    Observable<BaseEntity> updateStaffDiary(
            @Body JsonObject body
    );

    @POST("staff/messageboard/update")
    Observable<BaseEntity> updateMessageBoard(
            @Body JsonObject body
    );

    @POST("staff/messageboard/read")
    Observable<BaseEntity> markMessageBoardRead(
            @Body JsonObject body
    );

    /**
     * The three staff meeting writes differ only in path (add, update, save); all take a
     * JsonObject body and return BaseEntity.
     */
    @POST("centre/staffmeetings/add")
    Observable<BaseEntity> addWelreVan(
            @Body JsonObject body
    );

    @POST("centre/staffmeetings/update")
    Observable<BaseEntity> updateWelreVan(
            @Body JsonObject body
    );

    @POST("centre/staffmeetings/save")
    Observable<BaseEntity> saveWelreVan(
            @Body JsonObject body
    );

    @POST("centre/hazardlog/add")
    Observable<BaseEntity> addHazard(
            @Body JsonObject body
    );

    @POST("centre/hazardlog/update")
    Observable<BaseEntity> updateHazard(
            @Body JsonObject body
    );

    @POST("curriculum/experience/evaluation")
    Observable<BaseEntity> submitExperienceEvaluation(
            @Body JsonObject body
    );

    @POST("children/update")
    Observable<BaseEntity> updateChild(
            @Body JsonObject body
    );

    @POST("poll/vote")
    Observable<BaseEntity> votePoll(
            @Body JsonObject body
    );

    @POST("centre/forms/add")
    Observable<BaseEntity> addCentreForm(
            @Body JsonObject body
    );

    /**
     * Unlike getParentDetails, this write places nothing in the path; everything it sends is in
     * the JsonObject body.
     */
    @POST("parents/details/update")
    Observable<BaseEntity> updateParentDetails(
            @Body JsonObject body
    );

}
