/*
 * Turns an incoming OneSignal push into a local notification whose tap opens a screen chosen from
 * the payload. The payload's extra data supplies an action, which picks the activity, and an id,
 * which is passed to that activity as an intent extra. Missing data or an unknown action falls
 * back to SplashActivity. The intent is wrapped in a PendingIntent and posted through
 * NotificationManager on a channel that is created on Android O and later. The method then returns
 * true so OneSignal does not display its own copy.
 */
package au.com.dortelio.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.eventdetail.EventDetailActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import au.com.dortelio.ui.staffcommunications.diary.StaffDiaryActivity;
import au.com.dortelio.us.R;

import app.util.AppUtils;
import app.util.CustomPreferences;

import java.util.Random;

import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

public class NotificationExtenderService extends com.onesignal.NotificationExtenderService {

    // Builds the target screen from the push data and shows the notification.
    @Override
    public boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Read properties from result.
        Intent intent;
        // additionalData holds the custom key/value pairs sent with the push; it is null when the
        // push carried none, and then the tap just opens the splash screen.
        JSONObject data = receivedResult.payload.additionalData;
        // Handle processing of event
        if (data == null) {
            // invalid push notification data. no handling
            intent = new Intent(this, SplashActivity.class);
        } else {
            // optString falls back to an empty string, so a payload without "action" reaches the
            // default case and one without "id" passes an empty id on.
            String notificationAction = data.optString("action", "");
            String notificationActionId = data.optString("id", "");
            switch (notificationAction) {
                case "post":
                    intent = new Intent(this, PostDetailActivity.class);
                    intent.putExtra("intent_post_media", notificationActionId);
                    break;
                case "incidentreport":
                    intent = new Intent(this, InjuryDetailActivity.class);
                    intent.putExtra("intent_injury_child", notificationActionId);
                    break;
                case "event":
                    intent = new Intent(this, EventDetailActivity.class);
                    intent.putExtra("intent_event_details", notificationActionId);
                    break;
                case "child":
                case "childprofile":
                    // Tablets show child details inside MainActivity rather than a separate
                    // screen, but both get the same child id extra.
                    boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
                    if (isTablet) {
                        intent = new Intent(this, MainActivity.class);
                    } else {
                        intent = new Intent(this, ChildDetailActivity.class);
                    }
                    intent.putExtra("intent_child_details", notificationActionId);
                    break;
                case "tasks":
                    // For tasks the id names a screen rather than a record. "stafftasks" and
                    // "checklists" open their own activities, and any other id opens the report
                    // screen. That screen's title is the attendance title unless the id is
                    // "sleepcheck".
                    if (notificationActionId.equals("stafftasks")) {
                        intent = new Intent(this, StaffDiaryActivity.class);
                    } else if (notificationActionId.equals("checklists")) {
                        intent = new Intent(this, ChecklistActivity.class);
                    } else {
                        intent = new Intent(this, ReportActivity.class);
                        String reportTitle = getString(R.string.title_attendance);
                        if (notificationActionId.equals("sleepcheck")) {
                            reportTitle = getString(R.string.sleep_check);
                        }
                        intent.putExtra("intent_report_page", reportTitle);
                    }
                    break;
                case "medication":
                    intent = new Intent(this, MedicationDetailActivity.class);
                    // Medication details are looked up by the same extra key the incident report
                    // screen uses, with an empty child name.
                    intent.putExtra("intent_injury_child", notificationActionId);
                    intent.putExtra("intent_injury_child_name", "");
                    break;
                case "staffmessage":
                    // When messaging is disabled, the break below is skipped and control falls
                    // into the buyswap case. A staff message id is then treated as a marketplace
                    // item id.
                    boolean showToUA = AppUtils.isMessagingDisabled();
                    if (!showToUA) {
                        intent = new Intent(this, MessageListActivity.class);
                        intent.putExtra("intent_program_detail", notificationActionId);
                        intent.putExtra("intent_open_from_push", true);
                        break;
                    }
                    // falls through to the marketplace handling
                case "buyswap":
                    // An empty id opens the marketplace list; any other id opens that item's
                    // detail screen.
                    boolean isBuySwapDetail = !notificationActionId.isEmpty();
                    if (isBuySwapDetail) {
                        intent = new Intent(this, MarketItemDetailActivity.class);
                        intent.putExtra("intent_curriculum_program_id", notificationActionId);
                    } else {
                        intent = new Intent(this, MarketListingActivity.class);
                    }
                    break;
                default:
                    intent = new Intent(this, SplashActivity.class);
                    break;
            }
        }
        // Every target, including the splash fallback, is marked as opened from a push.
        intent.putExtra("intent_open_from_push", true);
        // The stored centre name becomes the channel's user-visible name; it is empty if none has
        // been saved.
        String centreName = CustomPreferences.getPref("pref_centre_name", "");
        // Create Notification Channel
        NotificationManager preNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; on older versions the builder's channel id is simply
        // not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-01";

            NotificationChannel channel = new NotificationChannel(channelId,
                    centreName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            preNotificationManager.createNotificationChannel(channel);
        }
        // Create Pending Intents
        intent.putExtra("intent_open_from_push", true);
        String title = receivedResult.payload.title;
        String message = receivedResult.payload.body;
        // The notification's id is its request code, so each notification keeps its own target.
        int notificationId = new Random().nextInt(9000 - 1) + 1000;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. FLAG_IMMUTABLE stops other apps from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Prepare Notification Styling
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Notification Builder
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(message);
        notificationBuilder.setSound(alarmSound);
        // Set Message
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        // The big text style shows the whole message when the notification is expanded, since the
        // collapsed content text is cut to one line.
        bigText.bigText(message);
        notificationBuilder.setStyle(bigText);
        // Pend Intent + set
        notificationBuilder.setContentIntent(pendingIntent);
        preNotificationManager.notify(notificationId, notificationBuilder.build());
        // Returning true tells OneSignal this push has been handled, so it does not post its own
        // notification.
        return true;
    }
}
