/*
 * Handles every tap on the settings screen: the constructor fixes an action id and a host, and
 * onClick switches on that id. The branches open other screens, toggle and store the pin-mode,
 * attendance-mode and timeline-style switches, expand or collapse the account section, show an
 * image-source dialog, or log in to add another account. Every branch casts the host to
 * SettingFragment and reads its cached views, activity or presenter. The toggle branches flip the
 * switch first and then save the value read back from it, so the stored preference matches what
 * the switch shows.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.contact.ContactActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.helpfulwebsite.HelpfulWebsiteActivity;
import au.com.dortelio.ui.newsletter.NewsletterActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;
import au.com.dortelio.ui.staffprofile.StaffProfileActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.ViewModelView;
import app.setting.SettingFragment;
import app.setting.UserCallback;
import app.setting.UserPresenter;
import app.setting.UserView;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.LogoutClickListener;
import app.util.Navigator;

import java.util.Arrays;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 23 are handled, and any other value throws on click.
     */
    public final int actionId;
    /**
     * Held as Object but cast to SettingFragment in every branch, so any other type fails with a
     * ClassCastException when clicked.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // getAct gives the fragment's activity; the two Kotlin null checks throw here if
                // it returns null, before startActivity is reached.
                Context profileCtx = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profileCtx, "mAct");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileCtx, "ctx");
                profileCtx.startActivity(new Intent(profileCtx, StaffProfileActivity.class));
                return;
            case 1:
                Context websitesCtx = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(websitesCtx, "mAct");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(websitesCtx, "ctx");
                websitesCtx.startActivity(new Intent(websitesCtx, HelpfulWebsiteActivity.class));
                return;
            case 2:
                // Opens a fixed document address in a custom tab through Navigator rather than in
                // an in-app screen.
                Navigator.companion.openInCustomTab(SettingFragment.getAct((SettingFragment) this.host), "https://www.vendor.example/app/cheatsheet.pdf");
                return;
            case 3:
                // Passes a fixed video link to openRemotePreview along with 0 as the last
                // argument.
                app.util2.AppUtils.openRemotePreview(SettingFragment.getAct((SettingFragment) this.host), "https://youtu.be/zRkDvKOvY2Q", 0);
                return;
            case 4:
                ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_pin_mode)).setChecked(true ^ ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_pin_mode)).isChecked());
                CustomPreferences.saveBoolean("pref_is_pin_mode_enabled", ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_pin_mode)).isChecked());
                // Turning pin mode on records the current user id as the pin-mode user and clears
                // the saved user with saveUser(null). It then starts AuthActivity and finishes the
                // current activity, so Back does not return to settings.
                if (((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_pin_mode)).isChecked()) {
                    // A missing user id reads as the empty string, and that empty value is what
                    // gets stored as the pin-mode user id.
                    String pinUserId = CustomPreferences.getString("pref_user_id", "");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pinUserId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
                    CustomPreferences.saveString("pref_pin_mode_user_id", pinUserId);
                    AppUtils.saveUser(null);
                    ((SettingFragment) this.host).activity.startActivity(new Intent(((SettingFragment) this.host).activity, AuthActivity.class));
                    ((SettingFragment) this.host).activity.finish();
                    return;
                }
                // Turning pin mode off only blanks the pin-mode user id; no screen changes.
                CustomPreferences.saveString("pref_pin_mode_user_id", "");
                return;
            case 5:
                ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_public_mode)).setChecked(true ^ ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_public_mode)).isChecked());
                CustomPreferences.saveBoolean("pref_is_attendance_mode_enabled", ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_public_mode)).isChecked());
                // Unlike pin mode, enabling attendance mode keeps the saved user and does not
                // finish the current activity; it only starts AttendanceModeActivity.
                if (((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sw_public_mode)).isChecked()) {
                    String attendanceUserId = CustomPreferences.getString("pref_user_id", "");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(attendanceUserId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
                    CustomPreferences.saveString("pref_attendance_mode_user_id", attendanceUserId);
                    Context context = ((SettingFragment) this.host).activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "mAct");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
                    context.startActivity(new Intent(context, AttendanceModeActivity.class));
                    return;
                }
                // Turning attendance mode off blanks its stored user id and leaves the screen as
                // it is.
                CustomPreferences.saveString("pref_attendance_mode_user_id", "");
                return;
            case 6:
                // Cancels adding an account. View.VISIBLE goes to setAddVisibility, the form
                // is hidden, and both fields are emptied so the next open starts
                // blank.
                SettingFragment.setAddVisibility((SettingFragment) this.host, View.VISIBLE);
                ConstraintLayout setting_rl_account = (ConstraintLayout) ((SettingFragment) this.host).findViewCached(ViewIds.setting_rl_account);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setting_rl_account, "setting_rl_account");
                // GONE rather than INVISIBLE, so the hidden form takes no space in the layout.
                setting_rl_account.setVisibility(View.GONE);
                ((DrawableEditText) ((SettingFragment) this.host).findViewCached(ViewIds.setting_account_edt_username)).getInputView().setText("");
                ((DrawableEditText) ((SettingFragment) this.host).findViewCached(ViewIds.setting_account_edt_password)).getInputView().setText("");
                return;
            case 7:
                ((SettingFragment) this.host).launchScreen(new Intent(SettingFragment.getAct((SettingFragment) this.host), NewsletterActivity.class));
                return;
            case 8:
                // The current visibility of the account list picks the direction. If it is
                // VISIBLE, both account views are collapsed and the "more" icon is shown. Any
                // other state, GONE or INVISIBLE, expands both views and shows the "less" icon.
                if (((LinearLayout) ((SettingFragment) this.host).findViewCached(ViewIds.setting_ll_account)).getVisibility() == View.VISIBLE) {
                    View setting_view_account = ((SettingFragment) this.host).findViewCached(ViewIds.setting_view_account);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setting_view_account, "setting_view_account");
                    setting_view_account.setVisibility(View.GONE);
                    LinearLayout setting_ll_account = (LinearLayout) ((SettingFragment) this.host).findViewCached(ViewIds.setting_ll_account);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setting_ll_account, "setting_ll_account");
                    setting_ll_account.setVisibility(View.GONE);
                    ((ImageView) ((SettingFragment) this.host).findViewCached(ViewIds.setting_imv_expand)).setImageResource(R.drawable.ic_action_more);
                    return;
                }
                View expandedAccountView = ((SettingFragment) this.host).findViewCached(ViewIds.setting_view_account);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expandedAccountView, "setting_view_account");
                expandedAccountView.setVisibility(View.VISIBLE);
                LinearLayout expandedAccountList = (LinearLayout) ((SettingFragment) this.host).findViewCached(ViewIds.setting_ll_account);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expandedAccountList, "setting_ll_account");
                expandedAccountList.setVisibility(View.VISIBLE);
                ((ImageView) ((SettingFragment) this.host).findViewCached(ViewIds.setting_imv_expand)).setImageResource(R.drawable.ic_action_less);
                return;
            case 9:
                SettingFragment settingFragment = (SettingFragment) this.host;
                // Both camera and storage permissions must already be granted. If either is
                // missing, both are requested with request code 123, and this tap shows no dialog.
                String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                if (!AppUtils.hasPermissions(SettingFragment.getAct(settingFragment), Arrays.copyOf(permissions, 2))) {
                    ActivityCompat.requestPermissions(((SettingFragment) this.host).activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                    return;
                }
                // The dialog is built from the fragment's context. Its camera and gallery entries
                // get ImagePickerOptionListener with options 0 and 1, and each listener dismisses
                // this same dialog before starting its activity for a result on the fragment.
                Fragment fragment = (Fragment) settingFragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_image_options, null);
                // Cancelable, so Back or a tap outside closes the dialog without a choice.
                builder.setCancelable(true);
                builder.setView(dialogView);
                // The dialog must be created before the listeners are made, because each listener
                // holds it in order to dismiss it.
                Dialog dialog = builder.create();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "alert.create()");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogView, "view");
                ((CustomClickTextView) dialogView.findViewById(ViewIds.dialog_image_options_tv_camera)).setOnClickListener(new ImagePickerOptionListener(0, dialog, fragment));
                ((CustomClickTextView) dialogView.findViewById(ViewIds.dialog_image_options_tv_gallery)).setOnClickListener(new ImagePickerOptionListener(1, dialog, fragment));
                dialog.show();
                return;
            case 10:
                // Shows the add-account form and hides the add row; case 6 hides the form again
                // and clears its fields.
                ConstraintLayout accountForm = (ConstraintLayout) ((SettingFragment) this.host).findViewCached(ViewIds.setting_rl_account);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountForm, "setting_rl_account");
                accountForm.setVisibility(View.VISIBLE);
                LinearLayout setting_ll_add = (LinearLayout) ((SettingFragment) this.host).findViewCached(ViewIds.setting_ll_add);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setting_ll_add, "setting_ll_add");
                setting_ll_add.setVisibility(View.GONE);
                return;
            case 11:
                ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sb_timeline_style)).setChecked(true ^ ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sb_timeline_style)).isChecked());
                CustomPreferences.saveBoolean("pref_setting_timeline_type", ((SwitchCompat) ((SettingFragment) this.host).findViewCached(ViewIds.setting_sb_timeline_style)).isChecked());
                // Simulate a tap on the home tab so the timeline is rebuilt with the new style
                View homeButton = new View(((SettingFragment) this.host).activity);
                // The view is never attached to a layout; it only carries the home button's id
                // into the activity's onClick.
                homeButton.setId(R.id.main_bottom_btn_home);
                ((SettingFragment) this.host).activity.onClick(homeButton);
                return;
            case 12:
                // The username is validated first and the password only after it passes. If either
                // check fails, the branch returns with no login attempt.
                DrawableEditText setting_account_edt_username = (DrawableEditText) ((SettingFragment) this.host).findViewCached(ViewIds.setting_account_edt_username);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setting_account_edt_username, "setting_account_edt_username");
                if (AppUtils.validateRequired(setting_account_edt_username.getInputView())) {
                    DrawableEditText setting_account_edt_password = (DrawableEditText) ((SettingFragment) this.host).findViewCached(ViewIds.setting_account_edt_password);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setting_account_edt_password, "setting_account_edt_password");
                    if (AppUtils.validateRequired(setting_account_edt_password.getInputView())) {
                        // If the entered username equals the stored email, the account counts as
                        // already added, and only a message is shown instead of a login.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(CustomPreferences.getString("pref_email", ""), ((DrawableEditText) ((SettingFragment) this.host).findViewCached(ViewIds.setting_account_edt_username)).getText())) {
                            // The presenter is taken from the fragment's viewModelHelper; its view
                            // is used below and it is handed to the login callback.
                            UserPresenter userPresenter = (UserPresenter) ((SettingFragment) this.host).viewModelHelper.presenter;
                            DrawableEditText usernameInput = (DrawableEditText) ((SettingFragment) this.host).findViewCached(ViewIds.setting_account_edt_username);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(usernameInput, "setting_account_edt_username");
                            String rawUsername = usernameInput.getText().toString();
                            // Trim leading and trailing characters <= ' '
                            int usernameEnd = rawUsername.length() - 1;
                            int usernameStart = 0;
                            boolean usernameStartFound = false;
                            while (usernameStart <= usernameEnd) {
                                char current = rawUsername.charAt(!usernameStartFound ? usernameStart : usernameEnd);
                                boolean isWhitespace = kotlin.jvm.internal.Intrinsics.compare(current, 32) <= 0;
                                if (!usernameStartFound) {
                                    if (isWhitespace) {
                                        usernameStart++;
                                    } else {
                                        usernameStartFound = true;
                                    }
                                } else if (!isWhitespace) {
                                    break;
                                } else {
                                    usernameEnd--;
                                }
                            }
                            // end is inclusive in the loop, hence the +1 for the exclusive bound
                            // of subSequence.
                            String username = rawUsername.subSequence(usernameStart, usernameEnd + 1).toString();
                            DrawableEditText passwordInput = (DrawableEditText) ((SettingFragment) this.host).findViewCached(ViewIds.setting_account_edt_password);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(passwordInput, "setting_account_edt_password");
                            String rawPassword = passwordInput.getText().toString();
                            // Trim leading and trailing characters <= ' '
                            int passwordEnd = rawPassword.length() - 1;
                            int passwordStart = 0;
                            boolean passwordStartFound = false;
                            // Same trim for the password, so leading and trailing spaces or
                            // control characters are stripped before it is sent.
                            while (passwordStart <= passwordEnd) {
                                char passwordCurrent = rawPassword.charAt(!passwordStartFound ? passwordStart : passwordEnd);
                                boolean passwordIsWhitespace = kotlin.jvm.internal.Intrinsics.compare(passwordCurrent, 32) <= 0;
                                if (!passwordStartFound) {
                                    if (passwordIsWhitespace) {
                                        passwordStart++;
                                    } else {
                                        passwordStartFound = true;
                                    }
                                } else if (!passwordIsWhitespace) {
                                    break;
                                } else {
                                    passwordEnd--;
                                }
                            }
                            String password = rawPassword.subSequence(passwordStart, passwordEnd + 1).toString();
                            // onViewReady is called on the presenter's view before the login
                            // request; checkNotNull throws if the presenter holds no view.
                            ViewModelView userView = (UserView) userPresenter.view;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(userView);
                            userView.onViewReady();
                            // The trimmed credentials go to loginWithEmail, and UserCallback,
                            // built with the presenter, the trimmed password and true, receives
                            // the result.
                            app.util2.AppUtils.loginWithEmail(username, password, new UserCallback(userPresenter, password, true));
                            return;
                        }
                        // The message is shown on the fragment's activity using the localized
                        // "account already added" text.
                        AppUtils.showMessage(((SettingFragment) this.host).activity, ((SettingFragment) this.host).getString(R.string.account_already_added));
                        return;
                    }
                    return;
                }
                return;
            case 13:
                Context resetCtx = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resetCtx, "mAct");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resetCtx, "ctx");
                Intent intent = new Intent(resetCtx, ResetPasswordActivity.class);
                // The boolean extra selects the flow in ResetPasswordActivity: true here for a
                // reset, false in case 14 for a change.
                intent.putExtra("intent_is_reset_password", true);
                resetCtx.startActivity(intent);
                return;
            case 14:
                Context changeCtx = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(changeCtx, "mAct");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changeCtx, "ctx");
                Intent passwordIntent = new Intent(changeCtx, ResetPasswordActivity.class);
                passwordIntent.putExtra("intent_is_reset_password", false);
                changeCtx.startActivity(passwordIntent);
                return;
            case 15:
                // The intent is built on getAct's activity but launched through the fragment's
                // launchScreen.
                Intent parentDetailsIntent = new Intent(SettingFragment.getAct((SettingFragment) this.host), ParentDetailsActivity.class);
                ((SettingFragment) this.host).launchScreen(parentDetailsIntent);
                return;
            case 16:
                // Nothing is logged out here. LogoutClickListener, built on the activity, is
                // passed to the confirmation dialog along with the localized title, message and
                // button labels, null for the other listener, and true.
                Activity logoutAct = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logoutAct, "mAct");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutAct, "act");
                String logoutTitle = logoutAct.getString(R.string.log_out);
                String logoutMessage = logoutAct.getString(R.string.are_you_sure_log_out);
                String okLabel = logoutAct.getString(R.string.ok);
                String cancelLabel = logoutAct.getString(R.string.cancel);
                AppUtils.showAlertDialog(logoutAct, logoutTitle, logoutMessage, okLabel, cancelLabel, new LogoutClickListener(logoutAct), null, true);
                return;
            case 17:
                // The address comes from stored configuration; if none is stored, openInCustomTab
                // receives an empty string.
                Navigator.companion.openInCustomTab(SettingFragment.getAct((SettingFragment) this.host), CustomPreferences.getString("PREF_CONFIG_APP_URL", ""));
                return;
            case 18:
                // Cases 18 to 21 share one pattern: start WebViewActivity with a fixed address, a
                // localized title and an empty custom-program extra.
                Activity privacyAct = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(privacyAct, "mAct");
                String privacyTitle = ((SettingFragment) this.host).getString(R.string.privacy_policy);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(privacyTitle, "getString(R.string.privacy_policy)");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privacyAct, "act");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("https://www.vendor.example/privacy-policy.html", "url");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(privacyTitle, "title");
                Intent privacyIntent = new Intent(privacyAct, WebViewActivity.class);
                privacyIntent.putExtra("intent_web_url", "https://www.vendor.example/privacy-policy.html");
                privacyIntent.putExtra("intent_web_title", privacyTitle);
                // The custom-program extra is always the empty string in these web-page cases.
                privacyIntent.putExtra("intent_web_custom_program", "");
                privacyAct.startActivity(privacyIntent);
                return;
            case 19:
                Activity eulaAct = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(eulaAct, "mAct");
                String eulaTitle = ((SettingFragment) this.host).getString(R.string.eula);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(eulaTitle, "getString(R.string.eula)");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eulaAct, "act");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("https://www.vendor.example/eula.html", "url");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eulaTitle, "title");
                Intent eulaIntent = new Intent(eulaAct, WebViewActivity.class);
                eulaIntent.putExtra("intent_web_url", "https://www.vendor.example/eula.html");
                eulaIntent.putExtra("intent_web_title", eulaTitle);
                eulaIntent.putExtra("intent_web_custom_program", "");
                eulaAct.startActivity(eulaIntent);
                return;
            case 20:
                Activity termsAct = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(termsAct, "mAct");
                String termsTitle = ((SettingFragment) this.host).getString(R.string.terms_of_use);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(termsTitle, "getString(R.string.terms_of_use)");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsAct, "act");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("https://www.vendor.example/terms.html", "url");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsTitle, "title");
                Intent termsIntent = new Intent(termsAct, WebViewActivity.class);
                termsIntent.putExtra("intent_web_url", "https://www.vendor.example/terms.html");
                termsIntent.putExtra("intent_web_title", termsTitle);
                termsIntent.putExtra("intent_web_custom_program", "");
                termsAct.startActivity(termsIntent);
                return;
            case 21:
                Activity securityAct = SettingFragment.getAct((SettingFragment) this.host);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(securityAct, "mAct");
                String securityTitle = ((SettingFragment) this.host).getString(R.string.security_policy);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(securityTitle, "getString(R.string.security_policy)");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(securityAct, "act");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("https://www.vendor.example/security-policy.html", "url");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(securityTitle, "title");
                Intent securityIntent = new Intent(securityAct, WebViewActivity.class);
                securityIntent.putExtra("intent_web_url", "https://www.vendor.example/security-policy.html");
                securityIntent.putExtra("intent_web_title", securityTitle);
                securityIntent.putExtra("intent_web_custom_program", "");
                securityAct.startActivity(securityIntent);
                return;
            case 22:
                ((SettingFragment) this.host).launchScreen(new Intent(SettingFragment.getAct((SettingFragment) this.host), DocumentActivity.class));
                return;
            case 23:
                ((SettingFragment) this.host).launchScreen(new Intent(SettingFragment.getAct((SettingFragment) this.host), ContactActivity.class));
                return;
            // Ids outside 0 to 23 reach throw null, which throws a NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * Neither argument is checked here; a wrong host type or an unhandled id only fails once a
     * click reaches onClick.
     */
    public SettingClickListener(int actionId, Object host) {
        this.actionId = actionId;
        this.host = host;
    }
}
