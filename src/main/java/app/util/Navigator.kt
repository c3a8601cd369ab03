/*
 * Gathers the app's screen-opening helpers in one companion object, so callers can start
 * activities, dialogs and browser tabs without building intents themselves. Login runs as a fixed
 * sequence: check the response, save the user, refresh the profile and fetch the centre
 * configuration. Only when that fetch completes does it pick and start the next screen, then close
 * the current one. The browser helpers all go through openInCustomTab, and the likes dialog builds
 * its sections through addTagGroup and buildTagEntity. Most of the short functions at the end
 * forward to these helpers.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.widget.EditText
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.util.AppUtils.isParentUser
import app.util.AppUtils.saveUser
import app.util.AppUtils.showMessage
import app.ui.expandable.ExpandableAdapter
import au.com.dortelio.MyApplication
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.AuthActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.camera.CameraActivity
import au.com.dortelio.ui.hazardlogs.list.HazardLogActivity
import au.com.dortelio.ui.home.PopupInfoAdapter
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.report.listing.ReportListingActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.us.R
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.io.Serializable
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class Navigator {

    companion object Actions {

        /**
         * Called with the server's login reply; any result other than "logged_in", or a null
         * entity, shows the failure message and stops before anything is saved.
         */
        fun loginUser(act: BaseActivity, entity: UserEntity?, pwd: String) {
            if (entity == null || entity.result != "logged_in") {
                showMessage(act, act.getString(R.string.err_login_fails))
                return
            }

            act.onViewReady()

            // An empty pwd means a login without a typed password, so the stored preference is
            // Base64-decoded (default flags) as UTF-8 and reused; otherwise the typed value is
            // saved with the user.
            entity.password = if (pwd.isEmpty()) {

                var password = CustomPreferences.getPreference("pref_password_1", "")
                String(Base64.decode(password.toByteArray(), 0), Charset.forName("UTF-8"))

            } else
                pwd
            // The user is saved before the profile update and the config fetch, because
            // isParentUser and the config read state that these steps set.
            saveUser(entity)

            app.util2.AppUtils.updateUserProfile()

            // Navigation waits for the config callback so the next screen and the ads check see
            // the fetched centre settings; if onComplete is never called, the progress stays up
            // and this activity stays open.
            CentreConfig.fetchConfig(act, false, true, object : CentreConfig.ConfigCallback {
                override fun onComplete() {

                    // moving to next page. (Report, Main)

                    when {
                        // Order matters: a parent account goes to the main screen even if its
                        // staff type is maintenance. The cleared task makes the main screen the
                        // only activity left.
                        isParentUser() -> {
                            val intent = Intent(act, MainActivity::class.java)
                            intent.putExtra("intent_main_screen", 0)
                            intent.putExtra("intent_open_from_push", false)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            act.startActivity(intent)
                        }
                        // Compared without regard to case, so "Maintenance" also opens the hazard
                        // log list flagged for that staff type.
                        entity.staffType.equals("maintenance", true) -> {
                            val intent = Intent(act, HazardLogActivity::class.java)
                            intent.putExtra("intent_check_list_certain_staff", true)
                            act.startActivity(intent)
                        }
                        else -> {
                            // Other staff land on the main screen on tablets and on the report
                            // list on phones; both get the flag saying the user came from login.
                            val intent =
                                    if (act.resources.getBoolean(R.bool.is_tablet))
                                        Intent(act, MainActivity::class.java)
                                    else
                                        Intent(act, ReportListingActivity::class.java)

                            intent.putExtra("intent_select_task_from_login", true)
                            act.startActivity(intent)
                        }
                    }

                    act.dismissProgress()

                    // The interstitial shows only when the centre has not turned ads off, and only
                    // if the ads manager already holds an ad; otherwise the safe-call chain skips
                    // it.
                    if (CentreConfig.isAdsOff().not())
                        act.adsManager?.interstitialAd?.show()
                    act.finish()
                }
            })
        }

        /**
         * Null or empty input opens nothing.
         */
        fun openInCustomTab(act: BaseActivity, rawUrl: String?) {
            if (rawUrl == null || rawUrl.isEmpty())
                return

            var url = rawUrl
            if (url.endsWith(".pdf")) {
                url = "https://docs.google.com/gview?embedded=true&url=%s".format(Uri.encode(url, ":/"))
            }

            val session =
                    (act.application as MyApplication).customTabsSession

            // The session pins the intent to its package when a session exists; otherwise any app
            // handling VIEW may open it. The SESSION extra is always added (null binder without a
            // session), because its presence marks the intent as a Custom Tabs request.
            val builder = CustomTabsIntent.Builder(session)
                    .enableUrlBarHiding()
                    .setToolbarColor(ContextCompat.getColor(act, R.color.colorPrimary))
                    // shows the page title in the toolbar
                    .setShowTitle(true)
                    .build()
            // These two extras ask the browser to hide its bookmark star and download buttons in
            // the tab; browsers that do not know them ignore them.
            builder.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON",
                    true)
            builder.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON",
                    true)


            // A bad URI or a missing handler opens nothing and shows a message instead.
            try {
                val uri = Uri.parse(url)
                builder.launchUrl(act, uri)

            } catch (ignored: Exception) {
                showMessage(act, act.getString(R.string.booking_error))
            }

        }

        /**
         * The id is passed through as is and may be null; WebViewActivity reads all three extras.
         */
        fun openWebView(act: BaseActivity, url: String, title: String, id: String?) {
            val intent = Intent(act, WebViewActivity::class.java)
            intent.putExtra("intent_web_url", url)
            intent.putExtra("intent_web_title", title)
            intent.putExtra("intent_web_custom_program", id)
            act.startActivity(intent)
        }

        /**
         * The type is "user" whenever isUser is true; otherwise it follows the logged-in account,
         * "parent" or "staff".
         */
        fun openCustomProgram(act: BaseActivity, title: String, id: String?, isUser: Boolean) {
            val url: String?
            val type = if (isUser) {
                "user"
            } else {
                if (isParentUser()) "parent" else "staff"
            }

            // Falls back to an empty centre id when none is stored, so the query then carries an
            // empty cId.
            val centreId = CustomPreferences.getPreference("pref_centre_id", "")
            url = "%s?q=%s&cId=%s&type=%s".format("https://portal.example/custom/programs/custom.aspx",
                    id, centreId, type)

            openWebView(act, url, title, id)
        }

        /**
         * Builds one expandable section per non-empty group: likes first, then the tag groups in
         * the fixed order below, then curriculum programs last.
         */
        fun showLikesDialog(ctx: Context, likes: List<UserEntity>?, tags: MediaEntity?) {
            val sections = ArrayList<BaseEntity>()
            // Each liker is copied into a HomePopupEntity with only id, name and type, because the
            // popup adapter works with that type.
            if (likes != null && !likes.isEmpty()) {
                val likeList = ArrayList<HomePopupEntity>()
                for (e in likes) {
                    val user = HomePopupEntity()
                    user.id = e.userId
                    user.username = e.username
                    user.userType = e.userType
                    likeList.add(user)
                }
                // first section Lists with key is:user likes.
                val section = BaseEntity(ctx.getString(R.string.title_likes), likeList)
                sections.add(section)
            }

            // others section show tags of post.

            if (tags != null) {
                addTagGroup(ctx, sections, tags.getOutcomes(), R.string.tag_learning, "")
                addTagGroup(ctx, sections, tags.getAboriginalWay(), R.string.boomerang_title, "")
                addTagGroup(ctx, sections, tags.getSevenPillars(), R.string.pillars_title, "")
                addTagGroup(ctx, sections, tags.getNqs(), R.string.upload_nqs, "")
                addTagGroup(ctx, sections, tags.getTheorists(), R.string.tagging_theorists, "")
                addTagGroup(ctx, sections, tags.getPrinciples(), R.string.tagging_principles, "")
                addTagGroup(ctx, sections, tags.getDevMilestones(), R.string.tagging_milestones, "")
                addTagGroup(ctx, sections, tags.getKindyOutcomes(), R.string.qld_kindergarten_outcome,
                        "")
                addTagGroup(ctx, sections, tags.getMtopOutcomes(), R.string.mtop_outcomes, "")
                addTagGroup(ctx, sections, tags.getKoolkidz(), R.string.kbc_title, "")
                // Custom tags are the only group with a prefix, so a tag "outdoor" shows as
                // "#outdoor".
                addTagGroup(ctx, sections, tags.getCustomTags(), R.string.hash_tagged_with, "#")

                if (tags.getProgram() != null) {
                    val programList = ArrayList<String>()

                    // Blank or null program titles are dropped; when none remain, no program
                    // section is added.
                    for (entity in tags.getProgram()) {
                        if (entity.title != null && entity.title != "") {
                            programList.add(entity.title!!)
                        }
                    }

                    if (!programList.isEmpty()) {
                        val section = buildTagEntity(programList,
                                ctx.getString(R.string.curriculum_program), "")
                        sections.add(section)
                    }
                }
            }

            val builder = android.app.AlertDialog.Builder(ctx)
            val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_likes, null)

            // The cast assumes the helper returns a LinearLayoutManager; it is kept so expanded
            // sections can be scrolled with an offset.
            val layoutManager = AppUtils.setupLinearLayoutManager(ctx,
                    view.findViewById(ViewIds.dialog_likes_recycler_view),
                    true, // vertical, fixed size, with a divider
                    true,
                    R.drawable.divider_line) as LinearLayoutManager

            val adapter = PopupInfoAdapter(ctx, sections)
            view.findViewById<RecyclerView>(ViewIds.dialog_likes_recycler_view).adapter = adapter
            // The first section starts selected; an empty list, with no likes and no tags, shows
            // an empty dialog.
            if (!adapter.parentList.isEmpty()) {
                adapter.selectItem(adapter.parentList[0])
            }

            adapter.setItemListener(object : ExpandableAdapter.ItemListener {

                override fun onItemCollapsed(p: Int) {

                }

                // Scrolls so the expanded section's header sits at the top of the list.
                override fun onItemExpanded(p: Int) {
                    layoutManager.scrollToPositionWithOffset(p, 0)
                }


            })


            builder.setView(view)
            val dialog = builder.create()


            // The listener refers to the dialog, so it is attached after create(); OK only
            // dismisses.
            view.findViewById<CustomClickTextView>(ViewIds.dialog_likes_btn_ok)
                    .setOnClickListener { dialog.dismiss() }

            dialog.show()
        }

        /**
         * Null or empty lists add no section, so empty headers never appear.
         */
        private fun addTagGroup(ctx: Context,
                                list: ArrayList<BaseEntity>, uLs: List<String>?,
                                title: Int, prefix: String) {
            if (uLs != null && !uLs.isEmpty()) {
                val section = buildTagEntity(uLs, ctx.getString(title), prefix)
                list.add(section)
            }
        }

        /*
         * Shows a time picker limited to quarter hours and writes the picked time (hh:mm aaa)
         * into the field.
         */

        fun showTimePicker(ctx: BaseActivity, edTime: EditText) {
            // Locale.US fixes the AM/PM markers, so a stored "02:30 PM" parses back to 14:30
            // whatever the device language is.
            val sdf = SimpleDateFormat("hh:mm aaa", Locale.US)

            val currentTime = edTime.text.toString().trim { it <= ' ' }
            val calendar = Calendar.getInstance()

            // Empty or unparsable text leaves the calendar at the current time. A successful parse
            // also resets the date, which is harmless because only hour and minute are used.
            if (!currentTime.isEmpty()) {
                try {
                    calendar.time = sdf.parse(currentTime)
                } catch (ignored: ParseException) {
                }

            }

            // Writes back in the same pattern, so reopening the picker restores the chosen time.
            val timeListener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute, _ ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                edTime.setText(sdf.format(calendar.time))
            }

            // The final false asks for a 12-hour clock, matching the AM/PM format.
            val timePicker = TimePickerDialog.newInstance(timeListener,
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
            val selectableTimes = ArrayList<Timepoint>()
            // 24 hours times 4 quarters, with seconds always 0 because the inner loop runs once,
            // gives 96 selectable times from 00:00 to 23:45.
            for (hour in 0 until 24) {
                for (minute in 0 until 60 step 15) {
                    for (second in 0 until 60 step 60) {
                        selectableTimes.add(Timepoint(hour, minute, second))
                    }
                }
            }
            timePicker.setSelectableTimes(selectableTimes.toTypedArray())
            timePicker.setTitle("Select Time")
            timePicker.show(ctx.supportFragmentManager, "")
        }

        /**
         * Each tag becomes one row holding prefix plus text, and key becomes the section title; an
         * empty tag list still returns a section.
         */
        fun buildTagEntity(tags: List<String>, key: String, prefix: String): BaseEntity {
            val data = ArrayList<HomePopupEntity>()
            for (item in tags) {
                data.add(HomePopupEntity(prefix + item))
            }

            return BaseEntity(key, data)
        }

        /**
         * JvmOverloads creates Java overloads for the three trailing defaults, so Java callers can
         * omit them in order.
         */
        @JvmOverloads
        fun openCameraActivity(act: Activity, requestCode: Int,
                               selectedList: List<MediaEntity>?,
                               isCanVideo: Boolean, isReturnResult: Boolean,
                               isFromInjury: Boolean = false, isCanPdf: Boolean = false,
                               isCanMp3: Boolean = false) {
            val intent = Intent(act, CameraActivity::class.java)
            intent.putExtra("intent_camera_show_video", isCanVideo)
            intent.putExtra("intent_camera_show_pdf", isCanPdf)
            intent.putExtra("intent_camera_show_mp3", isCanMp3)
            intent.putExtra("intent_camera_return_result", isReturnResult)
            intent.putExtra("intent_is_from_injury", isFromInjury)
            // The list travels as one Serializable extra, so the list object itself must be
            // serializable; null puts a null extra.
            intent.putExtra("intent_camera_media_selected", selectedList as Serializable?)
            // The result comes back through act's onActivityResult with the same requestCode.
            act.startActivityForResult(intent, requestCode)
        }

        fun openHome(context: Context) {
            openMainScreen(context)
        }

        /**
         * NEW_TASK lets a plain non-activity Context start it, and CLEAR_TASK removes the existing
         * back stack so the main screen becomes the root. The defaults give tab 0 and "not from
         * push".
         */
        fun openMainScreen(ctx: Context, openFromPush: Boolean = false, mainScreen: Int = 0) {
            val intent = Intent(ctx, MainActivity::class.java)
            intent.putExtra("intent_main_screen", mainScreen)
            intent.putExtra("intent_open_from_push", openFromPush)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            ctx.startActivity(intent)
        }

        // Other names the callers use for this object and for the calls above
        @JvmField val Companion = this
        /**
         * With JvmField inside the companion, each of these becomes a static field on Navigator
         * that holds the companion itself.
         */
        @JvmField val companion = this
        @JvmField val actions = this
        @JvmField val INSTANCE = this

        fun openUrl(act: BaseActivity, url: String?) = openInCustomTab(act, url)

        /**
         * Same path as openUrl; the PDF handling depends on the URL ending in ".pdf".
         */
        fun openPdf(act: BaseActivity, url: String?) = openInCustomTab(act, url)

        fun navigateHome(context: Context) = openHome(context)

        /**
         * Starts the auth screen without finishing the caller, so Back returns to it.
         */
        fun login(act: Activity) = act.startActivity(Intent(act, AuthActivity::class.java))

        fun handleEditTextClick(act: BaseActivity, edTime: EditText) = showTimePicker(act, edTime)

        /**
         * Uses the defaults: not from injury, with no PDF or MP3 choices.
         */
        fun startMediaPicker(act: Activity, requestCode: Int, selectedList: List<MediaEntity>?,
                             isCanVideo: Boolean, isReturnResult: Boolean) =
                openCameraActivity(act, requestCode, selectedList, isCanVideo, isReturnResult)
    }
}
