/*
 * Runs the launch screen: clears the cache, treats a non-empty stored user id as logged in, and
 * shows either the optional "splash_gif" raw animation, played once, or a static image for one
 * second. Whichever path runs ends in prepareAndNavigate, which clears the stored child selection.
 * For a logged-in user it fetches the centre config before calling navigateNext. navigateNext
 * opens exactly one next screen and finishes the splash, so Back does not return to it.
 */
package au.com.dortelio.ui.splash;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.base.ViewModelView;
import app.cache.clean.CacheCleaner;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;
import app.util.Navigator;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.hazardlogs.list.HazardLogActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;


import io.reactivex.Single;

public class SplashActivity extends BaseViewModelActivity<ViewModelView,CacheCleaner> implements
    ViewModelView {

  /**
   * Filled by SplashActivity_ViewBinding from the login_imv_logo view.
   */
  @BindView(R.id.login_imv_logo)
  public ImageView imageView;

  @Override
  public void initPage(Bundle instance) {
    super.initPage(instance);
    attachView(this);
    // No scheduler is given, so subscribe runs clearCache right here on the calling thread, and
    // its result is discarded.
    Single.fromCallable(() -> CacheCleaner.clearCache(this)).subscribe();
    String userId = CustomPreferences.getPrefString("pref_user_id", "");
    // The empty-string default means a missing preference counts as logged out.
    boolean loggedIn = !userId.isEmpty();

    // getIdentifier returns 0 when the build has no such raw resource, so the GIF is optional and
    // the static image path covers its absence.
    int gifSplash = getResources().getIdentifier("splash_gif", "raw", getPackageName());

    if (gifSplash != 0) {
      try {
        Resources res = getResources();
        // Decoding can throw IOException, which sends control to the same static-image fallback as
        // a missing resource.
        GifDrawable drawable = new GifDrawable(res, gifSplash);
        // play the animation once, then continue
        drawable.setLoopCount(1);
        // With a loop count of 1 the listener fires once, after the single play, and only then
        // does navigation start.
        AnimationListener listener = index -> prepareAndNavigate(loggedIn);
        drawable.addAnimationListener(listener);
        imageView.setImageDrawable(drawable);
      } catch (IOException e) {
        imageView.setImageResource(R.drawable.imv_splash);
        // A Handler built with no Looper binds to the current thread's Looper, so navigation runs
        // on this thread after 1000 ms.
        new Handler().postDelayed(() -> prepareAndNavigate(loggedIn), 1000L);
      }
    } else {
      imageView.setImageResource(R.drawable.imv_splash);
      new Handler().postDelayed(() -> prepareAndNavigate(loggedIn), 1000L);
    }

    // Runs on every launch, on both the GIF and static paths, before any navigation has happened.
    app.util2.AppUtils.updateUserProfile();
  }

  /**
   * Reached once, either from the GIF's end or from the delayed post. The logged-out path
   * navigates at once. The logged-in path waits for fetchConfig's callback, so navigateNext(true)
   * only runs after that fetch reports back.
   */
  public final void prepareAndNavigate(final boolean loggedIn) {
    // reset fields
    CustomPreferences.putPrefString("pref_child_ids", "");
    CustomPreferences.putPrefString("pref_child_name", "");
    if (loggedIn) {
      CentreConfig.fetchConfig(this, false, true, () -> navigateNext(true));
    } else {
      navigateNext(false);
    }
  }

  /**
   * Routes in a fixed order: push launch, then PIN mode, then a "maintenance" staff type (matched
   * case-insensitively, so "Maintenance" also matches), then attendance mode, with logged-out
   * users sent to AuthActivity. Example: logged in, not from push, PIN off, staff type "cook",
   * attendance on and not skipped opens AttendanceModeActivity.
   */
  public final void navigateNext(boolean loggedIn) {
    if (loggedIn) {
      if (getIntent().getBooleanExtra("intent_open_from_push", false)) { //From Push
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intent_main_screen", 0);
        intent.putExtra("intent_open_from_push", true);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, dropping any screens
        // already stacked there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
      } else if (CustomPreferences.getPrefBoolean("pref_is_pin_mode_enabled", false)) { //From PIN
        startActivity(new Intent(this, AuthActivity.class));
        finish();
        // This branch finishes and returns early; every other branch reaches the finish() at the
        // end.
        return;
      } else {
        boolean attendance = CustomPreferences.getPrefBoolean("pref_is_attendance_mode_enabled", false);
        if (CustomPreferences.getPrefString("pref_staff_type", "").equalsIgnoreCase("maintenance")) {
          Intent intent = new Intent(this, HazardLogActivity.class);
          intent.putExtra("intent_check_list_certain_staff", true);
          startActivity(intent);
        } else if (AppUtils.skipsAttendanceMode() || !attendance) {
          app.util2.AppUtils.sendOneSignalTags();
          Navigator.Actions.openHome(this);
        } else {
          startActivity(new Intent(this, AttendanceModeActivity.class));
        }
      }
    } else {
      startActivity(new Intent(this, AuthActivity.class));
    }
    finish();
  }

  @Override
  public int getLayoutId() {
    // Hides the navigation and status bars as a side effect before handing back the layout id.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
    );
    return R.layout.activity_splash;
  }

  @Override
  public Class<CacheCleaner> getViewModelClass() {
    return CacheCleaner.class;
  }
}
