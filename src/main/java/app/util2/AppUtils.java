/*
 * Provides static helpers for the rest of the app, which fall into three groups. The first sends
 * JSON requests and queries to the backend services and opens activities and services, reading the
 * stored centre id, user id and token from preferences. The second builds room and user lists for
 * display and computes scrollbar metrics for a RecyclerView layout manager. The third inflates
 * animators from XML, toggles canvas Z ordering, finds a ZIP central directory and adapts a
 * media-browser service to a callback interface. The only mutable static state is the reflection
 * cache that the Z-order helper uses on older platforms.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.media.browse.MediaBrowser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Property;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.PathParser;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.us.R;

import app.base.callback.BaseCallback;
import app.base.callback.ReportServiceClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.receiver.CallbackResultReceiver;
import app.util.BaseEntityCallback;
import app.util.CentreConfig;
import app.util.CustomPreferences;
import app.util.DatabaseInitTask;
import app.util.EmptyCallback;
import app.util.ReportListCallback;
import app.util.ReportListener;
import app.util.RoomListCallback;
import app.util.RoomsListener;
import app.util.SilentCallback;
import app.util.StatusListener;
import app.util.UnreadCountObserver;
import app.util.UserNameKt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipException;

import com.onesignal.OneSignal;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import okhttp3.ResponseBody;

/**
 * Stateless holder of static helpers. Its only shared state is the three public static reflection
 * fields near the Canvas helper.
 */
public class AppUtils {

    /**
     * Requests one page of results for the stored centre and user, with a fixed page size of 50
     * starting at offSet. The outcome goes to callback asynchronously.
     */
    public static void fetchPage(int offSet, BaseCallback<ResponseBody> callback) {
        // Each call builds a fresh client and reads the centre id, user id and token from
        // preferences. Each of them falls back to an empty string when it has never been stored.
        final ApiService apiService = new SleepServiceClient().sleepService;
        final String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        final String userId = CustomPreferences.getPreferences("pref_user_id", "");
        final String tkn = CustomPreferences.getPreferences("pref_user_tkn", "");

        // enqueue makes this asynchronous, so the method returns at once and callback runs when
        // the response or failure arrives.
        apiService.getPage(centreId, userId, tkn, 50, offSet).enqueue(callback);
    }

    /**
     * Sends a login request whose body has the shape {"user":{"Email","Password","CentreId"}}. The
     * stored centre id is added to the caller's email and password.
     */
    public static void loginWithEmail(String email, String password, BaseCallback<UserEntity> callback) {
        JsonObject object = new JsonObject();
        object.addProperty("Email", email);
        object.addProperty("Password", password);
        object.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        JsonObject json_user = new JsonObject();
        json_user.add("user", object);
        // The result is delivered asynchronously to callback. This method does not store the
        // returned user.
        new ReportServiceClient().reportService.loginWithEmail(json_user).enqueue(callback);
    }

    /**
     * Same envelope as the email login, but the "user" object carries only the PIN and the stored
     * centre id.
     */
    public static void loginWithPin(String pin, BaseCallback<UserEntity> callback) {
        JsonObject object = new JsonObject();
        object.addProperty("Pin", pin);
        object.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        JsonObject json_user = new JsonObject();
        json_user.add("user", object);
        new ReportServiceClient().reportService.loginWithPin(json_user).enqueue(callback);
    }

    public static void updateUserProfile() {
        // Only parent users have their profile pushed. For any other user this returns without
        // sending anything.
        if (!app.util.AppUtils.isParentUser()) return;

        // The profile is rebuilt entirely from stored preferences and the full-name helper, so it
        // reflects whatever was saved last.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", CustomPreferences.getPreferences("pref_user_id", ""));
        jsonObject.addProperty("Username", UserNameKt.getFullName());
        jsonObject.addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""));
        jsonObject.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));

        final JsonObject apiRequest = new JsonObject();
        apiRequest.add("user", jsonObject);

        // Fire-and-forget: EmptyCallback receives the response and nothing is returned to the
        // caller.
        new ReportServiceClient().reportService.updateUser(apiRequest).enqueue(new EmptyCallback());
    }

    /**
     * Registers this device for push delivery under the "device" key. It combines the given user
     * id and push player id with the stored token and centre id. The tags argument does not appear
     * in the request body.
     */
    public static void registerDevice(String userId, String playerId, String tags) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserId", userId);
        jsonObject.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        jsonObject.addProperty("DeviceType", "android");
        jsonObject.addProperty("OneSignalPlayerId", playerId);
        jsonObject.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));

        final JsonObject apiRequest = new JsonObject();
        apiRequest.add("device", jsonObject);

        // The response is handed to BaseEntityCallback, and the caller gets no result.
        new ReportServiceClient().reportService.registerDevice(apiRequest).enqueue(new BaseEntityCallback());
    }

    /**
     * Asks the OneSignal SDK for this device's ids and registers the device with the backend once
     * they are available.
     */
    public static void sendOneSignalTags() {
        final String userId = CustomPreferences.getPreferences("pref_user_id", "");

        // Without a stored user there is nothing to link the device to, so no OneSignal lookup is
        // started.
        if (userId.isEmpty()) return;

        // userId is captured in the lambda because the SDK calls back later, after this method has
        // returned.
        final OneSignal.IdsAvailableHandler callback = (playerId, tags) -> registerDevice(userId, playerId, tags);

        OneSignal.idsAvailable(callback);
    }

    /**
     * Records that the current user acted on a post, wrapped under the "activity" key. Apart from
     * postId, every field comes from preferences or the full-name helper.
     */
    public static void submitPostActivity(String postId) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        jsonObject.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""));
        jsonObject.addProperty("PostId", postId);
        jsonObject.addProperty("UserType", CustomPreferences.getPreferences("pref_user_type", ""));
        jsonObject.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        jsonObject.addProperty("Username", UserNameKt.getFullName());
        final JsonObject apiRequest = new JsonObject();
        apiRequest.add("activity", jsonObject);
        final ApiService apiService = new SleepServiceClient().sleepService;
        apiService.submitPostActivity(apiRequest).enqueue(new EmptyCallback());
    }

    /**
     * Sends a signature under the "rp" key. When id is null or empty, both the id and the token
     * are replaced by the stored user's values, so any token passed in is then ignored. For
     * example, ("", "abc", sig) sends the stored id and the stored token, not "abc".
     */
    public static void submitSignature(String id, String token, String signature, BaseCallback<BaseEntity> callback) {
        if (id == null || id.isEmpty()) {
            id = CustomPreferences.getPreferences("pref_user_id", "");
            token = CustomPreferences.getPreferences("pref_user_tkn", "");
        }

        final JsonObject jsonSign = new JsonObject();
        jsonSign.addProperty("Id", id);
        jsonSign.addProperty("Token", token);
        jsonSign.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        jsonSign.addProperty("Signature", signature);

        final JsonObject jsonRequest = new JsonObject();
        jsonRequest.add("rp", jsonSign);
        // The request goes through the same client type as the paging and attendance calls, and
        // callback receives the outcome asynchronously.
        final ApiService sleepService = new SleepServiceClient().sleepService;
        sleepService.updateSignature(jsonRequest).enqueue(callback);
    }

    /**
     * Submits a document for the stored user, copying name, type, token and centre from
     * preferences. SilentCallback takes the response, so callers learn nothing about success.
     */
    public static void submitUserDocument(String documentId) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", CustomPreferences.getPreferences("pref_user_id", ""));
        jsonObject.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        jsonObject.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        jsonObject.addProperty("DocumentId", documentId);
        jsonObject.addProperty("Firstname", CustomPreferences.getPreferences("pref_first_name", ""));
        jsonObject.addProperty("Surname", CustomPreferences.getPreferences("pref_surname", ""));
        jsonObject.addProperty("UserType", CustomPreferences.getPreferences("pref_user_type", ""));

        final JsonObject apiRoot = new JsonObject();
        apiRoot.add("user", jsonObject);
        final ApiService apiService = new SleepServiceClient().sleepService;
        apiService.submitDocument(apiRoot).enqueue(new SilentCallback());
    }

    /**
     * Loads reports for identifier in the stored centre. ReportListCallback wraps listener and
     * passes the parsed result on to it.
     */
    public static void fetchByIdentifier(String identifier, ReportListener listener) {
        final ApiService apiService = new SleepServiceClient().sleepService;
        final String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        final String userId = CustomPreferences.getPreferences("pref_user_id", "");
        final String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        apiService.getReports(centreId, identifier, userId, token).enqueue(new ReportListCallback(listener));
    }

    /**
     * Loads injuries for the record id, scoped by the stored centre, user and token. The list or
     * error is delivered to callback.
     */
    public static void fetchInjuries(String id, BaseCallback<List<InjuryEntity>> callback) {

        final ApiService sleepService = new SleepServiceClient().sleepService;

        final String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        final String userId = CustomPreferences.getPreferences("pref_user_id", "");
        final String tkn = CustomPreferences.getPreferences("pref_user_tkn", "");

        sleepService.getInjuries(centreId, userId, tkn, id).enqueue(callback);
    }

    /**
     * Counts unread notifications off the main thread. Filtering runs on the io scheduler because
     * of subscribeOn, and the collected list of unread entities reaches UnreadCountObserver on the
     * main thread. A null list starts nothing; an empty list still emits an empty list.
     */
    public static void handleUnreadNotifications(Context mContext, List<NotificationEntity> entities) {
        if (entities != null) {
            Observable.fromIterable(entities).filter(notificationEntity -> !notificationEntity.isRead()).observeOn(AndroidSchedulers.mainThread()).toList().subscribeOn(Schedulers.io()).subscribe(new UnreadCountObserver(mContext));
        }
    }

    /**
     * Signs a child into a room, wrapped under the "attendance" key. The stored user is recorded
     * as the signing parent, by id and by full name.
     */
    public static void submitAttendance(
            String childId, String roomId, String content,
            String dateTime, String signature, BaseCallback<BaseEntity> callback) {
        final JsonObject apiRequest = new JsonObject();

        final JsonObject jsonContent = new JsonObject();
        jsonContent.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        jsonContent.addProperty("ChildId", childId);
        jsonContent.addProperty("Comments", content);
        jsonContent.addProperty("RoomId", roomId);
        // The parent id and parent name are not parameters: they always come from the stored
        // session.
        jsonContent.addProperty("SignInParentId", CustomPreferences.getPreferences("pref_user_id", ""));
        jsonContent.addProperty("AttendanceDate", dateTime);
        jsonContent.addProperty("Signature", signature);
        jsonContent.addProperty("SignInParent", UserNameKt.getFullName());

        apiRequest.add("attendance", jsonContent);
        final ApiService apiService = new SleepServiceClient().sleepService;
        apiService.signInAttendance(apiRequest).enqueue(callback);
    }

    /**
     * Loads the centre's rooms for the stored user. RoomListCallback receives the activity and
     * listener and delivers the rooms.
     */
    public static void fetchCentreInfo(Activity mContext, RoomsListener roomsListener) {
        final ApiService apiService = new SleepServiceClient().sleepService;
        final String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        final String userId = CustomPreferences.getPreferences("pref_user_id", "");
        final String userTkn = CustomPreferences.getPreferences("pref_user_tkn", "");
        apiService.getRooms(centreId, userId, userTkn).enqueue(new RoomListCallback(mContext, roomsListener));
    }

    /**
     * Turns a raw response into a status callback, with a forced logout on an expired session.
     * There are four outcomes. A null response reports (false, ""). An I/O error reports (false,
     * message). An "invalid_token" result logs out without calling the listener. Any other body
     * reports (true, body).
     */
    public static void handleResponse(Activity act, ResponseBody response, StatusListener listener) {
        String result = "";

        if (response != null) {
            try {
                // ResponseBody.string() reads and consumes the body, so it can be read only once.
                // The text is kept in result and passed to the listener.
                result = response.string();

                final JsonElement element = new Gson().fromJson(result, JsonElement.class);

                // Only a top-level JSON object is checked for the token marker. Arrays and
                // primitives go straight to the success branch. Text that is not valid JSON makes
                // Gson throw an unchecked exception that is not caught here.
                if (element instanceof JsonObject) {
                    final JsonObject object = element.getAsJsonObject();
                    if (object.get("result") != null && object.get("result").getAsString().equals("invalid_token")) {
                        // On an invalid token, DatabaseInitTask runs on the io scheduler and the
                        // result is ignored. The saved user and centre config are cleared and the
                        // login screen replaces the current activity.
                        final Disposable disposable = Single.fromCallable(new DatabaseInitTask<>(act))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                        new CompositeDisposable().add(disposable);
                        app.util.AppUtils.saveUser(null);
                        act.startActivity(new Intent(act, AuthActivity.class));
                        CentreConfig.saveConfig(null);
                        act.finish();
                        // Returning here skips the listener, so callers receive no status once a
                        // logout has begun.
                        return;
                    }
                }

                // Success means the body was read and was not an invalid-token reply; it does not
                // look at any other field of the JSON.
                listener.onStatusChanged(true, result);
                return;
            } catch (IOException e) {
                // An IOException while reading the body is reported as failure with the exception
                // message, which may itself be null.
                listener.onStatusChanged(false, e.getMessage());
                return;
            }
        }

        listener.onStatusChanged(false, "");
    }

    /**
     * Shrinks a signature bitmap and hands the JPEG bytes to SignatureUploadService. The outcome
     * comes back through receiver. The calling thread needs a Looper, such as the main thread,
     * because new Handler() binds to the current one.
     */
    public static void uploadSignature(
            final BaseActivity mCtx,
            final Bitmap mSignature,
            final CallbackResultReceiver.ResultListener receiver) {

        // The height is scaled to 40% and the width is derived from it, which keeps the aspect
        // ratio. For example, 1000x500 gives h = 500*40/100 = 200 and w = 1000*200/500 = 400.
        final int h = (mSignature.getHeight() * 40) / 100;
        final int w = (mSignature.getWidth() * h) / mSignature.getHeight();

        // Scaling uses no filtering (the false argument), which is faster and leaves the strokes
        // unsmoothed.
        final Bitmap old = Bitmap.createScaledBitmap(mSignature, w, h, false);

        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps the payload small. The bytes are collected in memory and sent
        // as an intent extra.
        old.compress(Bitmap.CompressFormat.JPEG, 50, stream);

        final DecimalFormat df = new DecimalFormat("#.##");
        final byte[] signData = stream.toByteArray();

        // Clears the shared static cancellation flag on FileUploadService before the new upload
        // starts.
        FileUploadService.cancelled = false;

        // The receiver is parcelled into the intent, so the service can report progress and
        // results back to receiver on this thread's Handler.
        final CallbackResultReceiver resultReceiver =
                new CallbackResultReceiver(new Handler());
        resultReceiver.listener = receiver;

        final Intent intent =
                new Intent(mCtx, SignatureUploadService.class);

        intent.putExtra("intent_upload_service_sign", signData);
        intent.putExtra("intent_upload_service_receiver", resultReceiver);

        mCtx.startService(intent);
    }

    /**
     * Opens the preview screen for a remote item by path. is_local=false tells the preview that
     * the path is not a local MediaEntity, and type is passed on unchanged.
     */
    public static void openRemotePreview(Context context, String thumbPath, int type) {
        final Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", thumbPath);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", type);
        context.startActivity(intent);
    }

    /**
     * Opens the preview screen for a local MediaEntity. isPreview sets whether the preview shows
     * its button. isResult chooses whether the preview is started for a result.
     */
    public static void openMediaPreview(BaseActivity context, MediaEntity entity, boolean isPreview, boolean isResult) {
        final Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", entity);
        intent.putExtra("intent_preview_is_local", true);
        intent.putExtra("intent_preview_has_button", isPreview);

        // Request code 108 identifies this preview when its result comes back to the activity's
        // onActivityResult.
        if (isResult)
            context.startActivityForResult(intent, 108);
        else
            context.startActivity(intent);
    }

    /**
     * Appends ten fixed pseudo-rooms, named from string resources and each with an empty id, after
     * whatever rooms the list already holds. The given list is modified and returned; null gets a
     * new list.
     */
    public static List<RoomEntity> addDefaultRooms(Context context, List<RoomEntity> roomEntities) {
        if (roomEntities == null) roomEntities = new ArrayList<>();

        // Every default room uses "" as its id, so callers cannot tell these rooms apart by id;
        // only their names differ.
        final RoomEntity roomMorning = new RoomEntity();
        roomMorning.setRoomName(context.getString(R.string.programming));
        roomMorning.setId("");
        roomEntities.add(roomMorning);

        final RoomEntity roomBreak = new RoomEntity();
        roomBreak.setRoomName(context.getString(R.string.break_room));
        roomBreak.setId("");
        roomEntities.add(roomBreak);

        final RoomEntity roomBreakOut = new RoomEntity();
        roomBreakOut.setRoomName(context.getString(R.string.break_out_of_service));
        roomBreakOut.setId("");
        roomEntities.add(roomBreakOut);

        final RoomEntity roomAdmin = new RoomEntity();
        roomAdmin.setRoomName(context.getString(R.string.admin));
        roomAdmin.setId("");
        roomEntities.add(roomAdmin);

        final RoomEntity roomFamily = new RoomEntity();
        roomFamily.setRoomName(context.getString(R.string.family_grouping));
        roomFamily.setId("");
        roomEntities.add(roomFamily);

        final RoomEntity roomKitchen = new RoomEntity();
        roomKitchen.setRoomName(context.getString(R.string.kitchen_duties));
        roomKitchen.setId("");
        roomEntities.add(roomKitchen);

        final RoomEntity roomClearance = new RoomEntity();
        roomClearance.setRoomName(context.getString(R.string.cleaning_duties));
        roomClearance.setId("");
        roomEntities.add(roomClearance);

        final RoomEntity roomStudy = new RoomEntity();
        roomStudy.setRoomName(context.getString(R.string.study));
        roomStudy.setId("");
        roomEntities.add(roomStudy);

        final RoomEntity roomHome = new RoomEntity();
        roomHome.setRoomName(context.getString(R.string.work_from_home));
        roomHome.setId("");
        roomEntities.add(roomHome);

        final RoomEntity roomLeaveService = new RoomEntity();
        roomLeaveService.setRoomName(context.getString(R.string.away_from_service));
        roomLeaveService.setId("");
        roomEntities.add(roomLeaveService);

        return roomEntities;
    }

    /**
     * Inserts an "All" entry with an empty id at index 0, shifting the existing rooms back by one.
     * The list passed in is modified in place, and null becomes a one-element list.
     */
    public static List<RoomEntity> prependAllRoom(List<RoomEntity> listRoom) {
        if (listRoom == null) {
            listRoom = new ArrayList<>();
        }

        final RoomEntity entity = new RoomEntity();
        entity.setRoomName("All");
        entity.setId("");
        listRoom.add(0, entity);
        return listRoom;
    }

    /**
     * Gathers the user's rooms in a fixed order. Monday to Sunday booking slots come first, each
     * primary slot before its alternate, keeping only slots whose room id is non-empty. Then comes
     * the main room, then the second room if there is one. user must not be null.
     */
    public static List<RoomEntity> getUserRooms(UserEntity user) {
        List<RoomEntity> rooms = new ArrayList<>();
        // Without a booking, only the main room and possibly the second room are returned.
        if (user.getBooking() != null) {
            if (user.getBooking().getMonday1().getRoomId() != null && !user.getBooking().getMonday1().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getMonday1());
            }
            if (user.getBooking().getMonday1Alt().getRoomId() != null && !user.getBooking().getMonday1Alt().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getMonday1Alt());
            }
            if (user.getBooking().getTuesday1().getRoomId() != null && !user.getBooking().getTuesday1().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getTuesday1());
            }
            if (user.getBooking().getTuesday1Alt().getRoomId() != null && !user.getBooking().getTuesday1Alt().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getTuesday1Alt());
            }
            if (user.getBooking().getWednesday1().getRoomId() != null && !user.getBooking().getWednesday1().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getWednesday1());
            }
            if (user.getBooking().getWednesday1Alt().getRoomId() != null && !user.getBooking().getWednesday1Alt().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getWednesday1Alt());
            }
            if (user.getBooking().getThursday1().getRoomId() != null && !user.getBooking().getThursday1().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getThursday1());
            }
            if (user.getBooking().getThursday1Alt().getRoomId() != null && !user.getBooking().getThursday1Alt().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getThursday1Alt());
            }
            if (user.getBooking().getFriday1().getRoomId() != null && !user.getBooking().getFriday1().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getFriday1());
            }
            if (user.getBooking().getFriday1Alt().getRoomId() != null && !user.getBooking().getFriday1Alt().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getFriday1Alt());
            }
            if (user.getBooking().getSaturday1().getRoomId() != null && !user.getBooking().getSaturday1().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getSaturday1());
            }
            if (user.getBooking().getSaturday1Alt().getRoomId() != null && !user.getBooking().getSaturday1Alt().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getSaturday1Alt());
            }
            if (user.getBooking().getSunday1().getRoomId() != null && !user.getBooking().getSunday1().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getSunday1());
            }
            if (user.getBooking().getSunday1Alt().getRoomId() != null && !user.getBooking().getSunday1Alt().getRoomId().isEmpty()) {
                rooms.add(user.getBooking().getSunday1Alt());
            }
        }
        // The main room is always added, even when the user's room id is null or empty, so the
        // list is never empty.
        final RoomEntity mainRoom = new RoomEntity();
        mainRoom.setRoomId(user.getRoomId());
        mainRoom.setRoomName(user.getRoomName());
        rooms.add(mainRoom);
        // The second room is added whenever roomId2 is non-null. An empty roomId2 still adds an
        // entry.
        if (user.getRoomId2() != null) {
            final RoomEntity secondRoom = new RoomEntity();
            secondRoom.setRoomId(user.getRoomId2());
            secondRoom.setRoomName(user.getRoomName2());
            rooms.add(secondRoom);
        }
        return rooms;
    }

    // Looks up the column by its plain name first, then by its backtick-quoted name.
    public static int
    getColumnIndexForName(Cursor cursor, String name) {
        // A name that is not found at all makes getColumnIndexOrThrow throw
        // IllegalArgumentException instead of returning -1.
        int index = cursor.getColumnIndex(name);
        return index >= 0 ? index : cursor.getColumnIndexOrThrow('`' + name + '`');
    }

    /**
     * Returns the scroll range for a linear layout. With a stepped scrollbar it is the number of
     * items between the two edge views inclusive. With a smooth scrollbar it is their laid-out
     * pixel span, capped at the visible space. Any missing view or empty data returns 0.
     */
    public static int computeItemCount(
            RecyclerView.State state,
            OrientationHelper helper,
            View somePositionView, View endPositionView,
            RecyclerView.LayoutManager mLinearLayoutManager, boolean mSmoothScrollbarEnabled) {
        if (mLinearLayoutManager.getChildCount() == 0
                || state.getItemCount() == 0
                || somePositionView == null
                || endPositionView == null) {
            return 0;
        }
        // With a stepped scrollbar, the range is counted in items. For example, positions 12 and 3
        // give |12-3|+1 = 10.
        if (!mSmoothScrollbarEnabled) {
            return Math.abs(mLinearLayoutManager.getPosition(somePositionView)
                    - mLinearLayoutManager.getPosition(endPositionView)) + 1;
        }
        // Measures from the start of somePositionView to the end of endPositionView, including
        // decorations and margins.
        final int laidOutArea =
                helper.getDecoratedEnd(endPositionView) - helper.getDecoratedStart(somePositionView);
        // Capping by the total space keeps a partly off-screen span from exceeding the viewport. A
        // span of 1500px in a 1200px space gives 1200.
        return Math.min(helper.getTotalSpace(), laidOutArea);
    }

    /**
     * Returns the scrollbar offset. It counts the items before the first laid-out one, from the
     * other end when the layout is reversed. A smooth scrollbar converts that count to pixels
     * using the average item size of the laid-out views, then adds how far the first view has
     * scrolled past the start padding.
     */
    public static int computeScrollOffset(
            RecyclerView.State state,
            OrientationHelper helper,
            View somePositionView, View endPositionView,
            RecyclerView.LayoutManager mLinearLayoutManager, boolean mSmoothScrollbarEnabled, boolean mShouldReverseLayout) {
        if (mLinearLayoutManager.getChildCount() == 0
                || state.getItemCount() == 0
                || somePositionView == null
                || endPositionView == null) {
            return 0;
        }
        // The two views may come in either order, so min and max are taken over their positions.
        int min = Math.min(mLinearLayoutManager.getPosition(somePositionView),
                mLinearLayoutManager.getPosition(endPositionView));
        int max = Math.max(mLinearLayoutManager.getPosition(somePositionView),
                mLinearLayoutManager.getPosition(endPositionView));
        // In a reversed layout, the offset counts items after the last laid-out one. For example,
        // 100 items with max position 19 gives 100-19-1 = 80. Both branches are clamped at zero.
        int startPosition = mShouldReverseLayout ? Math.max(0, state.getItemCount() - max - 1) : Math.max(0, min);
        if (!mSmoothScrollbarEnabled) {
            return startPosition;
        }
        final int laidOutArea = Math.abs(helper.getDecoratedEnd(endPositionView) - helper.getDecoratedStart(somePositionView));
        final int laidOutRange =
                Math.abs(mLinearLayoutManager.getPosition(somePositionView)
                        - mLinearLayoutManager.getPosition(endPositionView)) + 1;
        // Average pixels per item times startPosition, plus the hidden part of the first view. For
        // example, 1000px over 10 items is 100px each; at startPosition 20 with the view starting
        // at -30 and padding 0 the offset is 2000+30 = 2030.
        return Math.round(startPosition * ((float) laidOutArea / laidOutRange)
                + (helper.getStartAfterPadding() - helper.getDecoratedStart(somePositionView)));
    }

    /**
     * Returns a scrollbar value from the laid-out views. A stepped scrollbar gives the total item
     * count. A smooth one gives the average pixel size per laid-out item times the total item
     * count, so the result grows with the adapter's size.
     */
    public static int computeScrollExtent(
            RecyclerView.State state,
            OrientationHelper helper,
            View somePositionView, View endPositionView,
            RecyclerView.LayoutManager mLinearLayoutManager, boolean mSmoothScrollbarEnabled) {
        if (mLinearLayoutManager.getChildCount() == 0
                || state.getItemCount() == 0
                || somePositionView == null
                || endPositionView == null) {
            return 0;
        }
        if (!mSmoothScrollbarEnabled) {
            // Stepped mode returns every adapter item, not just the laid-out ones.
            return state.getItemCount();
        }
        final int laidOutArea = helper.getDecoratedEnd(endPositionView) - helper.getDecoratedStart(somePositionView);
        final int laidOutRange =
                Math.abs(mLinearLayoutManager.getPosition(somePositionView)
                        - mLinearLayoutManager.getPosition(endPositionView)) + 1;
        // For example, a 1000px span over 10 items is 100px per item, and with 100 items the
        // result is (int)(100*100) = 10000.
        return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
    }

    /**
     * Builds a display list grouped by room. The source list is sorted in place, and a header
     * UserEntity with roomObject set is inserted before the first user of each new room id. A null
     * or empty source gives an empty list.
     */
    public static List<UserEntity> groupByRoom(List<UserEntity> mListSrc) {
        final List<UserEntity> listDes = new ArrayList<>();
        if (mListSrc != null && mListSrc.size() > 0) {
            // The sort is by room name and then by first name. If either user lacks a room name,
            // the pair is compared by name instead. Names used in the comparison must not be null.
            Collections.sort(mListSrc, (o1, o2) -> {
                if (o1.getRoomName() == null || o2.getRoomName() == null) {
                    return o1.getName().compareTo(o2.getName());
                }
                int result = o1.getRoomName().compareTo(o2.getRoomName());
                return result == 0 ? o1.getFirstName().compareTo(o2.getFirstName()) : result;
            });
            // roomId starts as "", so a user whose room id is "" gets no header, and the first
            // user with another room id does.
            String roomId = "";
            for (int i = 0; i < mListSrc.size(); i++) {
                final UserEntity curEntity = mListSrc.get(i);
                // Users with a null room id are appended without a header and do not change the
                // current roomId. For example, users in rooms A, A, B produce header A, user,
                // user, header B, user.
                if (curEntity.getRoomId() != null && !curEntity.getRoomId().equals(roomId)) {
                    final UserEntity newEntity = new UserEntity();
                    newEntity.setRoomObject(true);
                    newEntity.setRoomName(curEntity.getRoomName());
                    roomId = curEntity.getRoomId();
                    newEntity.setRoomId(roomId);
                    listDes.add(newEntity);
                    listDes.add(curEntity);
                } else {
                    listDes.add(curEntity);
                }
            }
        }
        return listDes;
    }

    public static float dpToPx(float dp, Context context) {
        // Scales by the density relative to the 160 dpi baseline. For example, 10dp on a 480 dpi
        // screen gives 10 * (480/160) = 30px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    // Creates a keyframe without a value, of the same value type as the given one, at the given fraction.
    public static Keyframe createKeyframe(Keyframe keyframe, float offset) {
        // Copies only the value type. It is used to pad a keyframe list with endpoints at
        // fractions 0 and 1 when the XML left them out. Types other than float and int become
        // object keyframes.
        return keyframe.getType() == float.class ? Keyframe.ofFloat(offset) :
                (keyframe.getType() == int.class) ? Keyframe.ofInt(offset) : Keyframe.ofObject(offset);
    }

    // Value types: 0 float, 1 int, 2 path, 3 color, 4 inferred from the values.
    public static Animator loadAnimator(
            Context context,
            Resources resources,
            Resources.Theme theme,
            XmlPullParser parser,
            AttributeSet attrs,
            AnimatorSet set,
            int sequenceOrdering, float pathErrorScale)
            throws IOException, XmlPullParserException {
        // Inflates animator XML one level at a time. Each start tag at this level becomes an
        // animator, and "set" recurses for its children. When set is given, the animators read at
        // this level are attached to it together or in sequence. The last animator created at this
        // level is returned.
        Animator anim = null;
        ArrayList<Animator> childAnims = null;

        int type;
        // Records the depth of the enclosing element, so the loop ends at its matching end tag and
        // not at a nested one.
        int depth = parser.getDepth();

        // The loop runs until the end tag at the starting depth or the end of the document. Text,
        // comments and deeper end tags are skipped by the continue below.
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            boolean gotValues = false;

            // "objectAnimator" and "animator" both go through applyAnimatorAttributes. A null
            // argument makes it create a plain ValueAnimator. Any other unknown tag aborts
            // inflation with a RuntimeException.
            switch (name) {
                case "objectAnimator":
                    anim = applyAnimatorAttributes(
                            context, resources, theme, attrs, new ObjectAnimator(), pathErrorScale, parser);
                    break;
                case "animator":
                    anim = applyAnimatorAttributes(
                            context, resources, theme, attrs, null, pathErrorScale, parser);
                    break;
                case "set": {
                    // A nested set is created here. The recursive call reads its children with the
                    // set's own ordering, and the set itself becomes anim for this level.
                    anim = new AnimatorSet();
                    TypedArray a = TypedArrayUtils.obtainAttributes(
                            resources, theme, attrs, AnimatorStyleables.ANIMATOR_SET);
                    // An ordering of 0, the default, plays the children together; any other value
                    // plays them in sequence.
                    final int ordering =
                            TypedArrayUtils.getNamedInt(a, parser, "ordering", 0, 0);
                    loadAnimator(
                            context, resources, theme, parser, attrs, (AnimatorSet) anim,
                            ordering, pathErrorScale);
                    a.recycle();
                    break;
                }
                case "propertyValuesHolder": {
                    // The attribute set is taken once at the first propertyValuesHolder tag. It is
                    // reused for each holder read in this loop, while the parser keeps moving.
                    AttributeSet valuesAttrs = Xml.asAttributeSet(parser);
                    ArrayList<PropertyValuesHolder> valuesList = null;

                    int eventType;
                    // Holders are read until an end tag is reached. Every holder read here is
                    // applied to the animator most recently created at this level.
                    while ((eventType = parser.getEventType()) != XmlPullParser.END_TAG
                            && eventType != XmlPullParser.END_DOCUMENT) {

                        if (eventType != XmlPullParser.START_TAG) {
                            parser.next();
                            continue;
                        }

                        if (parser.getName().equals("propertyValuesHolder")) {
                            TypedArray a = TypedArrayUtils.obtainAttributes(resources, theme, valuesAttrs, AnimatorStyleables.PROPERTY_VALUES_HOLDER);
                            String propertyName = TypedArrayUtils.getNamedString(a, parser, "propertyName", 3);
                            // Index 2 is valueType, with default 4 (infer). Index 3 is
                            // propertyName, in the order of PROPERTY_VALUES_HOLDER.
                            int valueType = TypedArrayUtils.getNamedInt(a, parser, "valueType", 2, 4);
                            int keyframeValueType = valueType;
                            ArrayList<Keyframe> keyframes = null;

                            int next;
                            while ((next = parser.next()) != XmlPullParser.END_TAG
                                    && next != XmlPullParser.END_DOCUMENT) {
                                if (parser.getName().equals("keyframe")) {
                                    // Inference happens once, from the first keyframe. A colour
                                    // value fixes every later keyframe to the colour type and
                                    // anything else fixes it to float, because keyframeValueType
                                    // no longer equals 4.
                                    if (keyframeValueType == 4) {
                                        // Infer the value type from the first keyframe's value.
                                        TypedArray inferArray = TypedArrayUtils.obtainAttributes(resources, theme,
                                                Xml.asAttributeSet(parser), AnimatorStyleables.KEYFRAME);
                                        TypedValue inferValue = TypedArrayUtils.hasAttribute(parser, "value")
                                                ? inferArray.peekValue(0) : null;
                                        keyframeValueType =
                                                inferValue != null && isColorType(inferValue.type) ? 3 : 0;
                                        inferArray.recycle();
                                    }

                                    TypedArray keyframeArray = TypedArrayUtils.obtainAttributes(resources, theme,
                                            Xml.asAttributeSet(parser), AnimatorStyleables.KEYFRAME);
                                    // A missing fraction is read as -1 and marks the keyframe as
                                    // unplaced. Such keyframes get a fraction in the fill-in pass
                                    // below.
                                    float fraction = TypedArrayUtils.getNamedFloat(keyframeArray, parser, "fraction", 3, -1.0F);
                                    TypedValue tvValue = TypedArrayUtils.hasAttribute(parser, "value")
                                            ? keyframeArray.peekValue(0) : null;
                                    boolean hasValue = tvValue != null;
                                    int frameType;
                                    // keyframeValueType has already been resolved above, so this
                                    // per-keyframe inference only matters if that step left it at
                                    // 4.
                                    if (keyframeValueType == 4) {
                                        frameType = hasValue && isColorType(tvValue.type) ? 3 : 0;
                                    } else {
                                        frameType = keyframeValueType;
                                    }

                                    Keyframe keyframe;
                                    if (hasValue) {
                                        // Float keyframes read the value as a float. Int and
                                        // colour types both store an int, since colours are packed
                                        // ARGB ints. A path type with a value produces no
                                        // keyframe.
                                        if (frameType == 0) {
                                            keyframe = Keyframe.ofFloat(fraction,
                                                    TypedArrayUtils.getNamedFloat(keyframeArray, parser, "value", 0, 0.0F));
                                        } else if (frameType == 1 || frameType == 3) {
                                            keyframe = Keyframe.ofInt(fraction,
                                                    TypedArrayUtils.getNamedInt(keyframeArray, parser, "value", 0, 0));
                                        } else {
                                            keyframe = null;
                                        }
                                    } else {
                                        // A keyframe without a value still holds its fraction and
                                        // type. Colour-typed ones use an int keyframe.
                                        keyframe = frameType == 0 ? Keyframe.ofFloat(fraction) : Keyframe.ofInt(fraction);
                                    }

                                    // Index 1 is the keyframe's interpolator resource. 0 means
                                    // none was set, so the interpolator is applied only for a
                                    // positive id.
                                    final int resID =
                                            TypedArrayUtils.getNamedResourceId(keyframeArray, parser, "interpolator", 1, 0);
                                    if (resID > 0) {
                                        final Interpolator interpolator = AnimationUtils.loadInterpolator(context, resID);
                                        keyframe.setInterpolator(interpolator);
                                    }
                                    keyframeArray.recycle();

                                    // Only non-null keyframes are kept, so path-typed keyframes
                                    // with values never reach the holder.
                                    if (keyframe != null) {
                                        if (keyframes == null) {
                                            keyframes = new ArrayList<>();
                                        }
                                        keyframes.add(keyframe);
                                    }
                                    // Moves onto the keyframe's end tag. The loop condition's
                                    // next() then moves on to the following element.
                                    parser.next();
                                }
                            }

                            PropertyValuesHolder pvh = null;
                            int count;
                            // Endpoints are fixed before the fill-in pass. A last fraction of -1
                            // becomes 1 and a first of -1 becomes 0. A real fraction short of the
                            // end gets a valueless copy added at 1 or at 0. For example, [0.2,
                            // 0.5] becomes [0, 0.2, 0.5, 1].
                            if (keyframes != null && (count = keyframes.size()) > 0) {
                                // Make sure there are keyframes at fractions 0 and 1.
                                Keyframe firstKeyframe = keyframes.get(0);
                                Keyframe lastKeyframe = keyframes.get(count - 1);
                                float endFraction = lastKeyframe.getFraction();
                                if (endFraction < 1) {
                                    if (endFraction < 0) {
                                        lastKeyframe.setFraction(1);
                                    } else {
                                        keyframes.add(keyframes.size(), createKeyframe(lastKeyframe, 1));
                                        ++count;
                                    }
                                }
                                float startFraction = firstKeyframe.getFraction();
                                if (startFraction != 0) {
                                    if (startFraction < 0) {
                                        firstKeyframe.setFraction(0);
                                    } else {
                                        keyframes.add(0, createKeyframe(firstKeyframe, 0));
                                        ++count;
                                    }
                                }
                                Keyframe keyframeArray[] = new Keyframe[count];
                                keyframes.toArray(keyframeArray);
                                // Each run of unplaced keyframes is spread evenly between its
                                // placed neighbours. For [0, -1, -1, 0.9], i=1 and endIndex=2, so
                                // gap = 0.9 and increment = 0.9/3 = 0.3, giving 0.3 and 0.6.
                                for (int i = 0; i < count; ++i) {
                                    Keyframe keyframe = keyframeArray[i];
                                    if (keyframe.getFraction() < 0) {
                                        if (i == 0) {
                                            keyframe.setFraction(0);
                                        } else if (i == count - 1) {
                                            keyframe.setFraction(1);
                                        } else {
                                            // Spread the run of keyframes without a fraction evenly
                                            // between the neighbouring keyframes.
                                            int startIndex = i;
                                            int endIndex = i;
                                            // The search stops before the last index, which is
                                            // always placed by now, so endIndex+1 always points at
                                            // a keyframe with a real fraction.
                                            for (int j = startIndex + 1; j < count - 1; ++j) {
                                                if (keyframeArray[j].getFraction() >= 0) {
                                                    break;
                                                }
                                                endIndex = j;
                                            }
                                            float gap = keyframeArray[endIndex + 1].getFraction() -
                                                    keyframeArray[i - 1].getFraction();
                                            float increment = gap / (endIndex - i + 2);
                                            for (int j = startIndex; j <= endIndex; ++j) {
                                                keyframeArray[j].setFraction(
                                                        keyframeArray[j - 1].getFraction() + increment);
                                            }
                                        }
                                    }
                                }
                                pvh = PropertyValuesHolder.ofKeyframe(propertyName, keyframeArray);
                                // Colour keyframes hold ints, and the ARGB evaluator blends each
                                // channel separately instead of interpolating the packed integer.
                                if (keyframeValueType == 3) {
                                    pvh.setEvaluator(ArgbEvaluator.getInstance());
                                }
                            }

                            if (pvh == null) {
                                // Without keyframes, the holder's own valueFrom and valueTo
                                // (indices 0 and 1) are used, with the type from the same element.
                                pvh = createPropertyValuesHolder(a, valueType, 0, 1, propertyName);
                            }
                            if (pvh != null) {
                                if (valuesList == null) {
                                    valuesList = new ArrayList<>();
                                }
                                valuesList.add(pvh);
                            }
                            a.recycle();
                        }

                        parser.next();
                    }

                    PropertyValuesHolder[] values = null;
                    // The collected holders replace any values already on the animator. Animators
                    // that are not ValueAnimators, such as an AnimatorSet, are left as they are.
                    if (valuesList != null) {
                        final int count = valuesList.size();
                        values = new PropertyValuesHolder[count];

                        for (int i = 0; i < count; ++i) {
                            values[i] = valuesList.get(i);
                        }
                    }

                    if (values != null && anim instanceof ValueAnimator) {
                        ((ValueAnimator) anim).setValues(values);
                    }
                    // Holders are not animators, so this flag keeps them out of the set's child
                    // list below.
                    gotValues = true;
                    break;
                }
                default:
                    throw new RuntimeException("Unknown animator name: " + parser.getName());
            }

            // Each animator built at this level becomes a child of the given set. When the tag was
            // a set, the child is the nested set itself.
            if (set != null && !gotValues) {
                if (childAnims == null) {
                    childAnims = new ArrayList<>();
                }
                childAnims.add(anim);
            }
        }

        if (set != null && childAnims != null) {
            Animator[] animsArray = new Animator[childAnims.size()];
            int index = 0;
            for (Animator a : childAnims) {
                animsArray[index++] = a;
            }
            // 0 means play together; any other ordering means play in sequence, in document order.
            if (sequenceOrdering == 0) {
                set.playTogether(animsArray);
            } else {
                set.playSequentially(animsArray);
            }
        }

        // Null if the level held no animator tags, for example only property value holders.
        return anim;
    }

    /**
     * True for any of the colour formats TypedValue defines (ARGB8, RGB8, ARGB4, RGB4), which all
     * fall in the colour-int range.
     */
    public static boolean isColorType(int type) {
        return type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Applies the attributes of an animator element to anim. When anim is null, a plain
     * ValueAnimator is created first. Timing, repeat, value range and interpolator apply to every
     * animator. The property name or path sampling applies only to an ObjectAnimator.
     */
    public static ValueAnimator applyAnimatorAttributes(
            Context context,
            Resources resources, Resources.Theme theme,
            AttributeSet attrs, ValueAnimator anim,
            float pathErrorScale, XmlPullParser parser) {
        TypedArray arrayAnimator = TypedArrayUtils.obtainAttributes(
                resources, theme, attrs, AnimatorStyleables.ANIMATOR);
        TypedArray arrayObjectAnimator = TypedArrayUtils.obtainAttributes(
                resources, theme, attrs, AnimatorStyleables.PROPERTY_ANIMATOR);

        if (anim == null) {
            anim = new ValueAnimator();
        }
        // Indices follow the ANIMATOR array: 1 is duration with a default of 300 ms, and 2 is
        // startOffset with a default of 0.
        final long duration = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "duration", 1, 300);
        final long startDelay = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "startOffset", 2, 0);

        // Index 7 is valueType with a default of 4, meaning the type is inferred from valueFrom
        // and valueTo.
        int valueType = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "valueType", 7, 4);

        // The value range is set only when both valueFrom and valueTo are present. With just one
        // of them, the animator keeps whatever values it had.
        if (TypedArrayUtils.hasAttribute(parser, "valueFrom")
                && TypedArrayUtils.hasAttribute(parser, "valueTo")) {
            if (valueType == 4) {
                TypedValue tv = arrayAnimator.peekValue(5);
                boolean hasFrom = (tv != null);
                int fromType = hasFrom ? tv.type : 0;
                tv = arrayAnimator.peekValue(6);
                boolean hasTo = (tv != null);
                int toType = hasTo ? tv.type : 0;

                // Use the color type when either end is a color, otherwise float.
                if ((hasFrom && isColorType(fromType)) || (hasTo && isColorType(toType))) {
                    valueType = 3;
                } else {
                    valueType = 0;
                }
            }
            // The property name is empty here. An ObjectAnimator gets its property name later,
            // from propertyName or from the path properties.
            PropertyValuesHolder pvh =
                    createPropertyValuesHolder(arrayAnimator, valueType, 5, 6, "");
            if (pvh != null) {
                anim.setValues(pvh);
            }
        }

        anim.setDuration(duration);
        anim.setStartDelay(startDelay);
        // repeatCount defaults to 0, meaning it plays once. repeatMode defaults to RESTART.
        anim.setRepeatCount(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatCount", 3, 0));
        anim.setRepeatMode(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatMode", 4, ValueAnimator.RESTART));

        if (anim instanceof ObjectAnimator) {
            ObjectAnimator oa = (ObjectAnimator) anim;
            // Index 1 of PROPERTY_ANIMATOR is pathData. When it is present, the x and y values are
            // sampled from the path and take the place of valueFrom and valueTo.
            String pathData = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "pathData", 1);

            // A path was defined, so animate the x/y properties along it.
            if (pathData != null) {
                String propertyXName =
                        TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyXName", 2);
                String propertyYName =
                        TypedArrayUtils.getNamedString(arrayObjectAnimator, parser, "propertyYName", 3);

                // At least one of the two property names is needed to receive the sampled
                // coordinates; with neither, inflation fails.
                if (propertyXName == null && propertyYName == null) {
                    throw new InflateException(
                            arrayObjectAnimator.getPositionDescription()
                                    + " propertyXName or propertyYName is needed for PathData");
                } else {
                    Path path = PathParser.createPathFromPathData(pathData);
                    // The sampling step is sized from this tolerance, 0.5 scaled by
                    // pathErrorScale.
                    float error = 0.5f * pathErrorScale;
                    PathMeasure pathMeasure = new PathMeasure(path, false);
                    // Holds cumulative contour lengths starting at 0. For contours of 30 and 10
                    // units the list is [0, 30, 40] and pathLength is 40.
                    ArrayList<Float> contourLengthList = new ArrayList<Float>();
                    contourLengthList.add(0f);
                    float pathLength = 0f;
                    do {
                        pathLength += pathMeasure.getLength();
                        contourLengthList.add(pathLength);
                    } while (pathMeasure.nextContour());

                    // A second measure walks the contours while sampling, since the first one has
                    // already been moved past every contour.
                    PathMeasure pathMeasure1 = new PathMeasure(path, false);
                    // At most 100 points are sampled. For a path 40 long at scale 1 this gives
                    // min(100, 40/0.5+1) = 81 points, 0.5 apart; a path 1000 long is capped at 100
                    // points, about 10.1 apart.
                    final int numPoints = Math.min(100, (int) (pathLength / error) + 1);
                    float[] x = new float[numPoints];
                    float[] y = new float[numPoints];
                    float[] point = new float[2];
                    float step = pathLength / (numPoints - 1);
                    float currentDistance = 0;
                    int contourIndex = 0;

                    // Each sample is taken at a distance measured from the start of the current
                    // contour, which is why that contour's cumulative start is subtracted.
                    for (int i = 0; i < numPoints; ++i) {
                        pathMeasure1.getPosTan(currentDistance - contourLengthList.get(contourIndex),
                                point, null);
                        x[i] = point[0];
                        y[i] = point[1];
                        currentDistance += step;
                        // Moves to the next contour once the running distance passes the end of
                        // the current one.
                        if ((contourIndex + 1 < contourLengthList.size())
                                && (currentDistance > contourLengthList.get(contourIndex + 1))) {
                            pathMeasure1.nextContour();
                            contourIndex++;
                        }
                    }
                    PropertyValuesHolder valuesHolderX = null, valuesHolderY = null;
                    if (propertyXName != null) {
                        valuesHolderX = PropertyValuesHolder.ofFloat(propertyXName, x);
                    }
                    if (propertyYName != null) {
                        valuesHolderY = PropertyValuesHolder.ofFloat(propertyYName, y);
                    }
                    // Only the names that were given get a holder, so the animator receives one or
                    // two holders.
                    if (valuesHolderX == null) {
                        oa.setValues(valuesHolderY);
                    } else if (valuesHolderY == null) {
                        oa.setValues(valuesHolderX);
                    } else {
                        oa.setValues(valuesHolderX, valuesHolderY);
                    }
                }
            } else {
                // Without path data, the property to animate is taken from index 0, propertyName.
                oa.setPropertyName(
                        TypedArrayUtils.getNamedString(
                                arrayObjectAnimator, parser, "propertyName", 0));
            }
        }

        // Index 0 of ANIMATOR is the interpolator resource; 0 means none, and the animator keeps
        // its default.
        final int resID =
                TypedArrayUtils.getNamedResourceId(arrayAnimator, parser, "interpolator", 0, 0);
        if (resID > 0) {
            final Interpolator interpolator = AnimationUtils.loadInterpolator(context, resID);
            anim.setInterpolator(interpolator);
        }

        // The TypedArrays are recycled after all their values have been read.
        arrayAnimator.recycle();
        if (arrayObjectAnimator != null) {
            arrayObjectAnimator.recycle();
        }

        return anim;
    }

    /**
     * Builds a holder from the values at valueFromId and valueToId in a. The result may hold two
     * values or one. It is null when a path type has no data, or when an integer type has neither
     * end.
     */
    public static PropertyValuesHolder createPropertyValuesHolder(
            TypedArray a, int valueType, int valueFromId, int valueToId, String propertyName) {
        TypedValue tvFrom = a.peekValue(valueFromId);
        boolean hasFrom = (tvFrom != null);
        int fromType = hasFrom ? tvFrom.type : 0;
        TypedValue tvTo = a.peekValue(valueToId);
        boolean hasTo = (tvTo != null);
        int toType = hasTo ? tvTo.type : 0;

        // Use the color type when either end is a color, otherwise float.
        if (valueType == 4) {
            if ((hasFrom && isColorType(fromType)) || (hasTo && isColorType(toType))) {
                valueType = 3;
            } else {
                valueType = 0;
            }
        }
        PropertyValuesHolder returnValue = null;

        // Evaluated after inference, so inferred non-colour values are read as floats and inferred
        // colour values as ints.
        boolean getFloats = (valueType == 0);
        // Path type 2 animates path data. With both ends present they must have matching structure
        // to morph, or inflation fails. With only one end, a single-value holder is built.
        if (valueType == 2) {
            String fromString = a.getString(valueFromId);
            String toString = a.getString(valueToId);
            PathParser.PathDataNode[] nodesFrom = PathParser.createNodesFromPathData(fromString);
            PathParser.PathDataNode[] nodesTo = PathParser.createNodesFromPathData(toString);

            if (nodesFrom != null || nodesTo != null) {
                if (nodesFrom != null) {
                    PathDataEvaluator pathEvaluator = new PathDataEvaluator();
                    if (nodesTo != null) {
                        if (PathParser.canMorph(nodesFrom, nodesTo)) {
                            returnValue = PropertyValuesHolder.ofObject(
                                    propertyName, pathEvaluator, nodesFrom, nodesTo);
                        } else {
                            throw new InflateException(" Can't morph from " + fromString + " to " +
                                    toString);
                        }
                    } else {
                        returnValue = PropertyValuesHolder.ofObject(propertyName, pathEvaluator,
                                new Object[]{nodesFrom});
                    }
                } else if (nodesTo != null) {
                    returnValue = PropertyValuesHolder.ofObject(propertyName, new PathDataEvaluator(),
                            new Object[]{nodesTo});
                }
            }
        } else {
            // Only the colour type gets the ARGB evaluator. Plain ints keep the default integer
            // interpolation.
            ArgbEvaluator evaluator = valueType == 3 ?
                    ArgbEvaluator.getInstance() : null;
            // Integer and float value types are handled here.
            if (getFloats) {
                if (hasFrom) {
                    float valueFrom;
                    // Dimension values are converted to pixels with the current display metrics,
                    // so "8dp" becomes a pixel count and not 8.
                    if (fromType == TypedValue.TYPE_DIMENSION) {
                        valueFrom = a.getDimension(valueFromId, 0f);
                    } else {
                        valueFrom = a.getFloat(valueFromId, 0f);
                    }
                    if (hasTo) {
                        float valueTo;
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueTo = a.getDimension(valueToId, 0f);
                        } else {
                            valueTo = a.getFloat(valueToId, 0f);
                        }
                        returnValue = PropertyValuesHolder.ofFloat(propertyName, valueFrom,
                                valueTo);
                    } else {
                        returnValue = PropertyValuesHolder.ofFloat(propertyName, valueFrom);
                    }
                } else {
                    // When neither end is present, this float branch still builds a holder:
                    // getFloat returns its 0 default.
                    float valueTo;
                    if (toType == TypedValue.TYPE_DIMENSION) {
                        valueTo = a.getDimension(valueToId, 0f);
                    } else {
                        valueTo = a.getFloat(valueToId, 0f);
                    }
                    returnValue = PropertyValuesHolder.ofFloat(propertyName, valueTo);
                }
            } else {
                if (hasFrom) {
                    int valueFrom;
                    if (fromType == TypedValue.TYPE_DIMENSION) {
                        valueFrom = (int) a.getDimension(valueFromId, 0f);
                    } else if (isColorType(fromType)) {
                        valueFrom = a.getColor(valueFromId, 0);
                    } else {
                        valueFrom = a.getInt(valueFromId, 0);
                    }
                    if (hasTo) {
                        int valueTo;
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueTo = (int) a.getDimension(valueToId, 0f);
                        } else if (isColorType(toType)) {
                            valueTo = a.getColor(valueToId, 0);
                        } else {
                            valueTo = a.getInt(valueToId, 0);
                        }
                        returnValue = PropertyValuesHolder.ofInt(propertyName, valueFrom, valueTo);
                    } else {
                        returnValue = PropertyValuesHolder.ofInt(propertyName, valueFrom);
                    }
                } else {
                    // In the integer branch, a missing valueFrom and valueTo leave returnValue
                    // null.
                    if (hasTo) {
                        int valueTo;
                        if (toType == TypedValue.TYPE_DIMENSION) {
                            valueTo = (int) a.getDimension(valueToId, 0f);
                        } else if (isColorType(toType)) {
                            valueTo = a.getColor(valueToId, 0);
                        } else {
                            valueTo = a.getInt(valueToId, 0);
                        }
                        returnValue = PropertyValuesHolder.ofInt(propertyName, valueTo);
                    }
                }
            }
            // The evaluator is attached only when a holder was actually built.
            if (returnValue != null && evaluator != null) {
                returnValue.setEvaluator(evaluator);
            }
        }

        return returnValue;
    }

    /**
     * Animates a PointF property of target along path, with no type converter, so the property
     * must accept PointF values directly.
     */
    public static <T> ObjectAnimator createPathAnimator(
            T target,
            Property<T, PointF> property,
            Path path) {
        ObjectAnimator anim = null;

        anim = ObjectAnimator.ofObject(target, property, null, path);
        return anim;
    }

    /**
     * Turns Z reordering on a canvas on or off. Q and later use the public Canvas calls. Pie
     * always throws IllegalStateException. Older versions use hidden Canvas methods through
     * reflection, looked up once and cached in static fields.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    public static void setZOrderEnabled(final Canvas outCanvas, final boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (enabled) {
                outCanvas.enableZ();
            } else {
                outCanvas.disableZ();
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            throw new IllegalStateException("This method doesn't work on Pie!");
        } else {
            // Look up the hidden barrier methods once.
            if (!barrierMethodsResolved) {
                // Each method is looked up and made accessible on its own. If the lookup throws,
                // the fields assigned so far keep their values and the rest stay null, and the
                // calls below skip any null method.
                try {
                    insertReorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                    insertReorderBarrierMethod.setAccessible(true);
                    insertInorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                    insertInorderBarrierMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    // Methods unavailable; calls below are skipped.
                }
                // The flag is set even when the lookup failed, so the lookup is never retried and
                // later calls do nothing if a method was not found.
                barrierMethodsResolved = true;
            }

            // Enabling inserts a reorder barrier and disabling inserts an in-order barrier.
            try {
                if (enabled && insertReorderBarrierMethod != null) {
                    insertReorderBarrierMethod.invoke(outCanvas);
                }
                if (!enabled && insertInorderBarrierMethod != null) {
                    insertInorderBarrierMethod.invoke(outCanvas);
                }
            } catch (IllegalAccessException e) {
                // Ignored.
            } catch (InvocationTargetException e) {
                // An exception thrown inside the hidden method is unwrapped and rethrown as an
                // unchecked exception, while access errors are dropped.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Shared reflection cache for the Z-order helper, filled on the first call before Pie. It is
     * read and written without synchronisation.
     */
    public static Method insertReorderBarrierMethod;
    public static Method insertInorderBarrierMethod;
    /**
     * Stays false until the first pre-Pie call to the Z-order helper.
     */
    public static boolean barrierMethodsResolved;

    /**
     * Searches backwards from the end of a ZIP file for the end-of-central-directory record and
     * returns the directory's size and offset. The file position is left wherever the search
     * stopped.
     */
    public static CentralDirectory findEndOfCentralDirectory(
            RandomAccessFile raf) throws IOException {
        // The fixed part of the end record is 22 bytes, so the last place it can begin is
        // length-22. A shorter file is rejected.
        long scanOffset = raf.length() - 22L;
        long stopOffset = 0L;
        if (scanOffset < 0L) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        // The scan goes back at most 64 KiB further, the room a trailing archive comment can take.
        // For a 100 KiB file, it stops 64 KiB before the first candidate offset.
        final long searchLimit = scanOffset - 65536L;
        if (searchLimit >= 0L) {
            stopOffset = searchLimit;
        }
        // RandomAccessFile reads big-endian while ZIP fields are little-endian, so the expected
        // signature is byte-swapped once here instead of swapping every read.
        final int endSignature = Integer.reverseBytes(101010256);
        do {
            raf.seek(scanOffset);
            if (raf.readInt() == endSignature) {
                // Skips the four two-byte fields that come between the signature and the directory
                // size.
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                CentralDirectory result = new CentralDirectory();
                // The size and offset are unsigned 32-bit little-endian values. Swapping the bytes
                // and masking with 0xFFFFFFFFL keeps values above 2^31 positive.
                result.size = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
                result.offset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
                return result;
            }
            // Moves back one byte at a time, since a comment can leave the record at any offset.
            scanOffset -= 1L;
        } while (scanOffset >= stopOffset);

        // Reached when no offset in the scanned window starts with the signature.
        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * Supplies the media browser's root and children for AppMediaService. Children are passed as
     * Parcels, which ResultSender turns into media items.
     */
    public static interface BrowserCallback {
        /**
         * Returns the root information for browsing by the given client, or null.
         */
        public AppUtils.RootInfo getRoot(String clientPkg, int clientUid,
                                         Bundle rootHints);

        /**
         * Sends the children of the given parent media item through the result.
         */
        public void loadChildren(String parentId, AppUtils.ResultSender<List<Parcel>> result);
    }

    /**
     * The root id and extras handed back to a connecting browser client.
     */
    public static class RootInfo {

        /**
         * Passed unchanged to BrowserRoot.
         */
        public String rootId;
        public Bundle extras;

    }

    /**
     * Wraps the framework's result. Values given as a Parcel or a list of Parcels are turned into
     * media items before being sent.
     */
    public static class ResultSender<T> {
        public MediaBrowserService.Result result;

        /**
         * A list is converted parcel by parcel and a single Parcel becomes one item. Any other
         * value, including null, sends null.
         */
        public void sendResult(T listItem) {
            if (listItem instanceof List) {
                // The cast is unchecked; every element is used as a Parcel.
                List<Parcel> parcelList = (List<Parcel>) listItem;
                List<MediaBrowser.MediaItem> mediaItems = null;
                if (parcelList != null) {
                    mediaItems = new ArrayList<>();
                    for (Parcel parcel : parcelList) {
                        // Each Parcel is rewound so that reading starts at its beginning, whatever
                        // position the producer left it at.
                        parcel.setDataPosition(0);
                        mediaItems.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                        // The parcel is recycled once read, so it must not be used again after it
                        // has been passed here.
                        parcel.recycle();
                    }
                }
                // A null list sends null instead of an empty list.
                result.sendResult(mediaItems);
            } else if (listItem instanceof Parcel) {
                Parcel parcel = (Parcel) listItem;
                parcel.setDataPosition(0);
                result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            } else {
                // Non-parcel results are reported as null.
                result.sendResult(null);
            }
        }

        /**
         * Holds the framework result; sendResult forwards to it.
         */
        public ResultSender(MediaBrowserService.Result result) {
            this.result = result;
        }

    }

    /**
     * A MediaBrowserService that hands root and child requests to a BrowserCallback, converting
     * between framework types and the callback's types.
     */
    public static class AppMediaService extends MediaBrowserService {

        /**
         * Set once in the constructor; each request is forwarded to it.
         */
        public final BrowserCallback callback;

        /**
         * Attaches the given context as the service's base before storing the callback, so context
         * methods work on this instance.
         */
        public AppMediaService(Context context, BrowserCallback callback) {
            attachBaseContext(context);
            this.callback = callback;
        }

        @Override
        public BrowserRoot onGetRoot(String clientPkg, int clientUid, Bundle rootHints) {
            // The hints Bundle gets the class loader set before it is copied, so that values it
            // holds can be unparcelled.
            MediaSessionCompat.ensureClassLoader(rootHints);
            // The callback receives a copy of the hints, or null, so changes it makes do not reach
            // the framework's Bundle.
            AppUtils.RootInfo root = callback.getRoot(clientPkg, clientUid, rootHints == null ? null : new Bundle(rootHints));

            if (root != null) {
                return new BrowserRoot(root.rootId, root.extras);
            }
            // A null root is returned when the callback supplies none; the framework treats that
            // as refusing the client.
            return null;

        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
            // The framework result is wrapped so that the callback's Parcel list is converted to
            // MediaItems before it is sent.
            callback.loadChildren(parentId, new ResultSender<List<Parcel>>(result));
        }
    }

    /** The android attributes that the animator inflation above reads, in the index order it uses. */
    public static final class AnimatorStyleables {
        /**
         * The positions in these arrays are the indices passed to the TypedArray reads. Here, 0 is
         * interpolator through 7 is valueType. Reordering an array shifts every index that uses
         * it.
         */
        public static final int[] ANIMATOR = {android.R.attr.interpolator, android.R.attr.duration,
                android.R.attr.startOffset, android.R.attr.repeatCount, android.R.attr.repeatMode,
                android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType};
        /**
         * Index 0 is ordering, read when inflating a set.
         */
        public static final int[] ANIMATOR_SET = {android.R.attr.ordering};
        /**
         * Index 0 is valueFrom, 1 valueTo, 2 valueType and 3 propertyName, as read for a property
         * value holder.
         */
        public static final int[] PROPERTY_VALUES_HOLDER = {android.R.attr.valueFrom,
                android.R.attr.valueTo, android.R.attr.valueType, android.R.attr.propertyName};
        /**
         * Index 0 is value, 1 interpolator, 2 valueType and 3 fraction, as read for each keyframe.
         */
        public static final int[] KEYFRAME = {android.R.attr.value, android.R.attr.interpolator,
                android.R.attr.valueType, android.R.attr.fraction};
        /**
         * Index 0 is propertyName, 1 pathData, 2 propertyXName and 3 propertyYName, as read for an
         * object animator.
         */
        public static final int[] PROPERTY_ANIMATOR = {android.R.attr.propertyName,
                android.R.attr.pathData, android.R.attr.propertyXName, android.R.attr.propertyYName};
    }

    /** Morphs one path's nodes into another's. */
    public static class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {
        /**
         * A reusable output buffer. It is created from the first from value and created again when
         * the structure no longer matches.
         */
        private PathParser.PathDataNode[] nodes;

        @Override
        public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] from,
                PathParser.PathDataNode[] to) {
            // The buffer is copied from from only when it is missing or cannot morph with from, so
            // repeated frames of one animation reuse it.
            if (nodes == null || !PathParser.canMorph(nodes, from)) {
                nodes = PathParser.deepCopyNodes(from);
            }
            PathParser.interpolatePathDataNodes(nodes, from, to, fraction);
            // The same array is returned on every call, so each frame overwrites the previous
            // result; a caller must copy it to keep a value.
            return nodes;
        }
    }

    /** A ZIP central directory: its offset and size. */
    public static class CentralDirectory {
        /**
         * Byte offset of the directory from the start of the file, read as an unsigned 32-bit
         * value.
         */
        public long offset;
        public long size;
    }
}
