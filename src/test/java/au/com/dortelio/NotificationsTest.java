/*
 * Tests notifications from three sides: the backend's list as the app's SleepServiceClient fetches
 * it, the notifications tab on the home screen, and NotificationExtenderService turning a
 * OneSignal push into a system notification. notifications and unread read the signed-in user's
 * list using the centre id, user id and token that sign-in leaves in CustomPreferences, so they
 * only make sense after signIn. sendPush takes the staff compose screen through both of its
 * confirm dialogs. The push tests build the service by hand, pass it a payload, and inspect the
 * posted notification's pending intent to learn which screen it would open. The helpers are static
 * so that other test classes can reuse them.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import au.com.dortelio.gcm.NotificationExtenderService;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Area C (notifications and push) through the app's own screens, against the stand-in backend. */
public class NotificationsTest extends BackendTest {

    /** The signed-in user's notifications as the backend answers the app's getPage call. */
    static JsonArray notifications() throws Exception {
        // Uses the app's own getPage call with the stored centre id, user id and token, so the
        // test sees the same list the app would load.
        String body = new SleepServiceClient().sleepService.getPage(CustomPreferences.getString("pref_centre_id", ""),
                CustomPreferences.getString("pref_user_id", ""), CustomPreferences.getString("pref_user_tkn", ""),
                50, 0).execute().body().string();
        // The body must be a JSON array; any other shape makes getAsJsonArray throw, which fails
        // the test.
        return JsonParser.parseString(body).getAsJsonArray();
    }

    static int unread() throws Exception {
        int unread = 0;
        for (JsonElement e : notifications()) {
            // Each entry must carry a boolean "read". For example, entries with read false, true
            // and false count as 2 unread.
            unread += e.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
        }
        return unread;
    }

    static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.notifications_recycler_view);
    }

    /** Lays the list out so its rows exist, and returns the first row. */
    static View firstRow(MainActivity main) {
        // Robolectric does not lay views out on its own, so the RecyclerView has no child rows
        // until it is measured and laid out. Exact 1080 by 1920 specs give it a phone-sized area,
        // and getChildAt(0) is null if the list is empty.
        RecyclerView list = list(main);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    static void clickDialogButton(int which) {
        // The most recent AlertDialog Robolectric saw. Asserting it is there makes a missing
        // dialog fail here, not as a NullPointerException on the next line.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(which).performClick();
        // Idling the main looper runs whatever the button click posted, such as a menu showing,
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a message to everyone through the push screen, as a staff member does (task list, home, notifications tab, "+"). */
    static PushNotificationActivity sendPush(android.app.Activity tasks, String message) throws Exception {
        MainActivity main = StaffHubTest.home(tasks);
        // The clock button opens the notifications tab; settling lets the tab's "+" button exist
        // before it is clicked.
        main.findViewById(R.id.main_bottom_btn_clock).performClick();
        settle(main);
        main.findViewById(R.id.notifications_btn_add).performClick();
        PushNotificationActivity push = next(main);
        ((EditText) push.findViewById(R.id.push_edt_msg)).setText(message);
        // The counter shows how many characters are left out of 160. For example, "Pyjama day on
        // Friday" has 20 characters, so it must read 140.
        assertEquals(String.valueOf(160 - message.length()),
                ((TextView) push.findViewById(R.id.push_tv_msg_count)).getText().toString());
        // First press: the screen explains the choice; OK opens the "for" menu.
        push.findViewById(R.id.toolbar_btn_right).performClick();
        // First press shows an explaining dialog; its positive button must open the "for" popup
        // menu, read just below.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        // Calls the popup's listener with the first menu item, as a tap on it would; the "for"
        // field must then read "1".
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals("1", ((TextView) push.findViewById(R.id.push_tv_for)).getText().toString());
        // Second press asks to confirm; OK sends.
        push.findViewById(R.id.toolbar_btn_right).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The compose screen finishing is the sign that the send went through.
        waitFor(push::isFinishing);
        return push;
    }

    @Test
    public void staffSendsPushNotification() throws Exception {
        sendPush(signIn(STAFF, STAFF_PASSWORD), "Pyjama day on Friday");
        JsonObject sent = null;
        // If several entries carry this text the loop keeps the last one; the entry must name a
        // non-empty "messagefor".
        for (JsonElement e : notifications()) {
            if ("Pyjama day on Friday".equals(e.getAsJsonObject().get("message").getAsString())) {
                sent = e.getAsJsonObject();
            }
        }
        assertNotNull(sent);
        assertTrue(sent.get("messagefor").getAsString().length() > 0);
    }

    @Test
    public void notificationTabListsMarksReadAndDeletes() throws Exception {
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        // The total comes from the backend before the tab opens, so the on-screen list must match
        // it row for row.
        int total = notifications().size();
        assertTrue(unread() > 0);
        main.findViewById(R.id.main_bottom_btn_clock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> items(list(main)) == total);
        int unreadBefore = unread();
        // After tapping the first row's read icon, the backend's unread count must fall by exactly
        // one.
        firstRow(main).findViewById(R.id.item_notification_imv_read).performClick();
        waitFor(() -> {
            try {
                return unread() == unreadBefore - 1;
            } catch (Exception e) {
                // Wrapped in an AssertionError so that a failed request stops the test at once
                // instead of being retried.
                throw new AssertionError(e);
            }
        });
        // firstRow lays the list out again, so the delete button belongs to a row that exists
        // after the read change.
        firstRow(main).findViewById(R.id.item_notification_btn_delete).performClick();
        waitFor(() -> items(list(main)) == total - 1);
        // The deletion must reach the backend, not only the on-screen list.
        assertEquals(total - 1, notifications().size());
    }

    @Test
    public void unreadBadgeShowsUnreadCount() throws Exception {
        // Sending a staff push first makes sure the parent has at least one unread notice for the
        // badge to count.
        sendPush(signIn(STAFF, STAFF_PASSWORD), "Photos are up");
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        int unread = unread();
        assertTrue(unread > 0);
        TextView badge = main.findViewById(R.id.main_bottom_tv_unread_notification);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge must show exactly the unread count worked out from the backend's list.
        assertEquals(String.valueOf(unread), badge.getText().toString());
    }
    @Test
    public void pushAboutAPostShowsNotificationOpeningThePost() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        // The service is created but never started; the test calls onNotificationProcessing
        // itself, with the payload OneSignal would deliver.
        NotificationExtenderService service = Robolectric.buildService(NotificationExtenderService.class).create().get();
        OSNotificationReceivedResult push = new OSNotificationReceivedResult();
        push.payload = new OSNotificationPayload();
        push.payload.title = "New post";
        push.payload.body = "A new photo of your child";
        // additionalData's "action" and "id" are the fields that choose what the notification
        // opens: here a post, with its id.
        push.payload.additionalData = new JSONObject().put("action", "post").put("id", "post-7");
        // The service must return true for a push it turns into its own notification.
        assertTrue(service.onNotificationProcessing(push));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Exactly one notification, on "channel-01", and that channel is named after the centre
        // name stored at sign-in.
        assertEquals("channel-01", shown.getChannelId());
        assertEquals(CustomPreferences.getString("pref_centre_name", ""),
                manager.getNotificationChannel("channel-01").getName().toString());
        // getSavedIntent reads the intent inside the pending intent without sending it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PostDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("post-7", opens.getStringExtra("intent_post_media"));
        assertTrue(opens.getBooleanExtra("intent_open_from_push", false));
    }

    @Test
    public void pushWithoutDataOpensSplash() throws Exception {
        // No sign-in and no additionalData: with nothing to point at, the notification must open
        // SplashActivity.
        NotificationExtenderService service = Robolectric.buildService(NotificationExtenderService.class).create().get();
        OSNotificationReceivedResult push = new OSNotificationReceivedResult();
        push.payload = new OSNotificationPayload();
        push.payload.title = "Hello";
        push.payload.body = "Plain message";
        service.onNotificationProcessing(push);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** Two pushes about two posts: each notification keeps its own target, so the older one opens the older post. */
    @Test
    public void olderNotificationOpensItsOwnPost() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        NotificationExtenderService service = Robolectric.buildService(NotificationExtenderService.class).create().get();
        // Each pair is a post id and then a title; the title is used to find that post's
        // notification again below.
        String[][] posts = {{"post-101", "Painting day"}, {"post-202", "Garden walk"}};
        for (String[] post : posts) {
            OSNotificationReceivedResult push = new OSNotificationReceivedResult();
            push.payload = new OSNotificationPayload();
            push.payload.title = post[1];
            push.payload.body = "New photos";
            push.payload.additionalData = new JSONObject().put("action", "post").put("id", post[0]);
            assertTrue(service.onNotificationProcessing(push));
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (String[] post : posts) {
            Notification shown = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> post[1].equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
            // Each pending intent must be immutable.
            assertTrue((shadowOf(shown.contentIntent).getFlags() & android.app.PendingIntent.FLAG_IMMUTABLE) != 0);
            // Sending starts the target activity. The application's shadow records it, so the next
            // started activity must carry this notification's own post id, which shows the two
            // notifications did not share one intent.
            shown.contentIntent.send();
            Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(post[0], opened.getStringExtra("intent_post_media"));
        }
    }

    /** A staffmessage push with a stored message's id opens that message. */
    @Test
    public void staffMessagePushOpensTheMessage() throws Exception {
        signIn(STAFF, STAFF_PASSWORD);
        JsonObject message = new JsonObject();
        // The body addMessage takes: token, centre id and text, wrapped under "message".
        message.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        message.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        message.addProperty("Message", "Staff room closed for painting");
        JsonObject body = new JsonObject();
        body.add("message", message);
        new SleepServiceClient().sleepService.addMessage(body).execute();
        // The id the backend gave the stored message; reading entry 0 assumes it is the only or
        // first stored message.
        String id = stored("messages").get(0).get("id").getAsString();
        NotificationExtenderService service = Robolectric.buildService(NotificationExtenderService.class).create().get();
        OSNotificationReceivedResult push = new OSNotificationReceivedResult();
        push.payload = new OSNotificationPayload();
        push.payload.title = "New message";
        push.payload.body = "Staff room closed";
        push.payload.additionalData = new JSONObject().put("action", "staffmessage").put("id", id);
        service.onNotificationProcessing(push);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The activity class comes from the notification's own intent, and the screen is built
        // with that intent, so whatever screen the service chose is the one checked.
        android.app.Activity screen = Robolectric.buildActivity(
                Class.forName(opens.getComponent().getClassName()).asSubclass(android.app.Activity.class), opens).setup().get();
        android.widget.LinearLayout messages = screen.findViewById(app.ids.ViewIds.message_list_ll_messages);
        waitFor(() -> messages.getChildCount() > 0);
        assertTrue(CareReportsTest.texts(messages).toString(), CareReportsTest.texts(messages).contains("Staff room closed for painting"));
    }

    /** A notice about a post is listed on the notification tab beside a plain notice, and tapping it opens the post. */
    @Test
    public void notificationTabListsAPostNotice() throws Exception {
        signIn(PARENT, PARENT_PASSWORD);
        TimelineTest.createPost("Sports day photos");
        String post = TimelineTest.postWithText("Sports day photos").get("id").getAsString();
        // Two notices are written straight into the store for the centre: a plain one, and one
        // with action "post" that points at the new post's id.
        storeAdd("notifications", "{\"centreid\":\"5f0000000000000000000001\",\"title\":\"Library day\","
                + "\"message\":\"Bring a library bag\",\"notification\":\"Bring a library bag\",\"public\":true,\"readby\":[],\"dateadded\":{\"$date\":1796000000000}}");
        storeAdd("notifications", "{\"centreid\":\"5f0000000000000000000001\",\"title\":\"New post\","
                + "\"message\":\"Sports day photos\",\"notification\":\"Sports day photos\",\"action\":\"post\",\"post\":\"" + post + "\",\"public\":true,\"readby\":[],"
                + "\"dateadded\":{\"$date\":1796000000000}}");
        // A second sign-in gives a fresh home screen, whose tab loads after both notices were
        // added.
        MainActivity main = (MainActivity) signIn(PARENT, PARENT_PASSWORD);
        int total = notifications().size();
        main.findViewById(R.id.main_bottom_btn_clock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> items(list(main)) == total);
        // Finds the post notice by its message text and taps its card; the post detail must then
        // show that post.
        Screens.row(main, list(main), "Sports day photos").findViewById(R.id.item_notification_cv).performClick();
        PostDetailActivity detail = next(main);
        waitFor(() -> TimelineTest.shows(detail.findViewById(R.id.details_post_view), "Sports day photos"));
    }
}
