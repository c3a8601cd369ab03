/*
 * Provides the screen for writing a new message-board post or editing an existing one, with
 * attached media and tagged staff. `setupToolbar` reads the edit target from the launching intent,
 * and `initPage` prefills the text, media and staff from it. `initPage` also wires the media and
 * tag rows to child screens, whose results replace the two lists in `onActivityResult`. The send
 * button validates the text, shows the loader and runs a media-size check that may ask for
 * confirmation. `submitMessage` then uploads the media, builds the JSON body from the upload
 * result and either updates or adds the message, and the presenter reports back through
 * `showResult`.
 */
package au.com.dortelio.ui.messageboard.add

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.base.callback.ApiClient
import app.messageboard.post.MessageErrorConsumer
import app.messageboard.post.MessagePostCallback
import app.messageboard.post.MessagePostPresenter
import app.messageboard.post.MessagePostView
import app.messageboard.post.MessageUpdateConsumer
import app.receiver.CallbackResultReceiver
import app.ui.loading.CatLoadingDialogFragment
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.MediaUtils
import app.util.getFullName
import e.a.a.j.listener.CheckInListener
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.tagstaff.TagStaffActivity
import au.com.dortelio.us.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_message.*
import java.io.Serializable

class AddMessageActivity : BaseViewModelActivity<MessagePostView, MessagePostPresenter>(),
    MessagePostView {

    /**
     * Created in `initPage`; `onViewReady` shows it, the upload listener feeds it percentages, and
     * `dismissProgress` hides it.
     */
    lateinit var mLoadingView: CatLoadingDialogFragment

    /**
     * Both lists are typed as `List` but start as `ArrayList` in `initPage`, so the prefill code
     * can cast and add to them; `onActivityResult` later swaps in the lists returned by the child
     * screens.
     */
    lateinit var mStaffs: List<UserEntity>
    lateinit var mMedias: List<MediaEntity>
    /**
     * Stays null for a new post; when set, its `id` later decides between the update and add
     * requests.
     */
    var editMessage: MediaEntity? = null

    /**
     * Any exception from `dismiss` is caught and ignored, so the dialog and result paths can call
     * this whether or not the loader is showing.
     */
    override fun dismissProgress() {
        try {
            mLoadingView.dismiss()
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Besides returning the layout, this sets `screenName` and resize mode, so the form shrinks
     * above the soft keyboard instead of being covered.
     */
    override fun getLayoutId(): Int {
        screenName = AddMessageActivity::class.java.simpleName
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_message
    }

    override fun initPage(bundle: Bundle?) {
        super.initPage(bundle)

        // Registers this activity as the presenter's view, so the presenter's result callbacks
        // reach `showResult` here.
        attachView(this)

        mMedias = ArrayList()
        mStaffs = ArrayList()
        mLoadingView = CatLoadingDialogFragment()
        mLoadingView.dismissListener = DialogInterface.OnDismissListener { }

        // Prefill runs only in edit mode; for a new post both lists stay empty and the counters
        // keep their layout values.
        editMessage?.run {
            add_message_edt_text.setText(post.toString())
            mediaUrl?.let {
                // The emptiness check matters because splitting an empty string would still yield
                // one blank entry and create a bogus media item.
                if (it.isNotEmpty()) {
                    // `mediaUrl` is a comma-separated list, e.g. "a.mp4,b.pdf,c.jpg" gives a
                    // video, a pdf and an image, and the counter ends at 3.
                    it.split(",").forEach {
                        (mMedias as ArrayList<MediaEntity>).add(MediaEntity().apply {
                            thumbnail = it
                            uploadedUrl = it
                            // Type is picked by substring, with ".mp4" tested before ".pdf";
                            // anything else counts as an image.
                            mediaType =
                                    if (it.contains(".mp4")) "video"
                                    else {
                                        if (it.contains(".pdf")) "pdf"
                                        else "image"
                                    }

                        })
                        add_message_tv_pic.setText("${mMedias.size}")
                    }
                }
            }
            staffIds?.let {
                if (it.isNotEmpty()) {
                    // `staffIds` and `staffNames` are read as parallel arrays, so `staffNames`
                    // needs an entry at every index of `staffIds`.
                    it.indices.forEach { index ->
                        (mStaffs as ArrayList<UserEntity>).add(UserEntity().apply {
                            id = this@run.staffIds[index]
                            name = this@run.staffNames[index]
                        })
                        add_message_tv_tag.setText("${mStaffs.size}")
                    }
                }
            }
        }
        add_message_ll_media.setOnClickListener {
            // Request code 108 sends the current media list to the media editor; the edited list
            // comes back in `onActivityResult`.
            startActivityForResult(Intent(
                this@AddMessageActivity,
                EditMediaActivity::class.java
            ).apply {
                putExtra("intent_camera_show_video", true)
                putExtra(
                    "intent_camera_media_selected",
                    mMedias as Serializable
                )
            }, 108)
        }

        add_message_rl_tag.setOnClickListener {
            // Request code 101 passes the current tags to the tagging screen so it can show them
            // as already selected.
            startActivityForResult(
                Intent(
                    this@AddMessageActivity,
                    TagStaffActivity::class.java
                ).apply {
                    putExtra("intent_tag_people", mStaffs as Serializable)
                }, 101
            )
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()

        toolbarLeftButton.setImageResource(R.drawable.ic_action_back)
        toolbarRightButton.setImageResource(R.drawable.ic_action_send)

        // initPage prefills the form from editMessage, so it only sees an edit target if this
        // runs before initPage.
        editMessage = intent
            .getSerializableExtra("intent_program_detail") as MediaEntity?

        when (editMessage) {
            null -> toolbarTitle.setText(R.string.new_message)
            else -> toolbarTitle.setText(R.string.edit_message)
        }
    }

    override fun getViewModelClass(): Class<MessagePostPresenter> =
        MessagePostPresenter::class.java

    /**
     * On success the screen closes with `RESULT_OK` for its caller; on failure it stays open so
     * the user can retry.
     */
    override fun showResult(isSuccess: Boolean, message: String) {
        dismissProgress()
        if (isSuccess) {
            showError(R.string.msg_post_success)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else {
            showError(R.string.update_fails)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Cancelled child screens leave both lists untouched.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                108 -> {
                    intent?.run {
                        // The media list comes back under a different key from the one sent; the
                        // list reference is replaced, not merged.
                        mMedias = getSerializableExtra(
                            "intent_injury_media"
                        ) as List<MediaEntity>
                    }
                    // The counter is refreshed even if no intent came back, in which case it shows
                    // the old size.
                    add_message_tv_pic.setText("${mMedias.size}")
                }

                101 -> {
                    intent?.run {
                        mStaffs = getSerializableExtra(
                            "intent_tag_people"
                        ) as List<UserEntity>
                    }
                    add_message_tv_tag.setText("${mStaffs.size}")
                }
            }
        }
    }

    override fun onBarRightClick() {
        // If the required-text check fails, nothing else happens: no loader and no upload.
        if (AppUtils.validateRequired(add_message_edt_text)) {
            // The loader is shown before the size check, so each branch below must either submit
            // or dismiss it.
            onViewReady()

            MediaUtils().checkMediaSize(mMedias, object : CheckInListener {
                override fun onResult(showCancel: Boolean, messageRes: Int) {
                    // A positive resource id means there is a message to show; zero or less
                    // submits straight away.
                    if (messageRes > 0) {
                        AppUtils.showAlertDialog(
                            this@AddMessageActivity,
                            getString(R.string.title_upload),
                            getString(messageRes),
                            getString(R.string.ok),
                            if (showCancel) getString(R.string.cancel) else "",
                            DialogInterface.OnClickListener { dialogInterface, _ ->
                                dialogInterface?.dismiss()
                                // With a cancel option, OK means go ahead anyway; without one the
                                // message is only a stop, so OK just clears the loader.
                                if (showCancel) {
                                    submitMessage()
                                } else {
                                    dismissProgress()
                                }
                            },
                            DialogInterface.OnClickListener { dialogInterface, _ ->
                                dialogInterface?.dismiss()
                                dismissProgress()
                            }, false
                        )
                    } else {
                        submitMessage()
                    }
                }
            })
        }
    }

    override fun onViewReady() {
        // The `isAdded` guard keeps a repeated tap from adding the same dialog fragment twice.
        if (!mLoadingView.isAdded) {
            mLoadingView.show(supportFragmentManager, "")
        }
    }

    fun submitMessage() {
        // The tagged staff ids are also passed to the upload, joined as "id1, id2".
        MediaUtils().startUpload(
            this@AddMessageActivity,
            mMedias,
            object : CallbackResultReceiver.ResultListener {
                override fun onResult(resultCode: Int, resultData: Bundle?) {
                    when (resultCode) {
                        // upload progress
                        200 -> {
                            // Result code 200 carries a progress value; the bundle is assumed
                            // present for both codes.
                            val progress = resultData!!.getInt(
                                "intent_upload_service_progress"
                            )

                            mLoadingView.setPercentage(progress)
                        }

                        // upload finished
                        201 -> {
                            if (resultData!!.getBoolean(
                                    "intent_upload_service_success"
                                )
                            ) {
                                // If the upload service's `cancelled` flag is set, this returns
                                // without posting or dismissing the loader.
                                if (FileUploadService.cancelled) return

                                // A missing URL is sent as an empty `MediaUrl` rather than
                                // omitting the field.
                                val mediaUrl = resultData.getString(
                                    "intent_upload_service_media_url"
                                ) ?: ""

                                val noticeId = editMessage?.id
                                val presenter = presenterHolder.presenter!!
                                // The text is read when the upload finishes, not when send was
                                // tapped.
                                val message = add_message_edt_text.text.toString()
                                val staffs = mStaffs

                                val messageJson = JsonObject()
                                if (!noticeId.isNullOrEmpty()) {
                                    messageJson.addProperty("Id", noticeId)
                                }
                                // Centre, user and token values come from preferences, defaulting
                                // to empty strings.
                                messageJson.addProperty(
                                    "CentreId",
                                    CustomPreferences.getPreferences("pref_centre_id", "")
                                )
                                messageJson.addProperty(
                                    "Centre",
                                    CustomPreferences.getPreferences("pref_centre_name", "")
                                )
                                messageJson.addProperty(
                                    "UserId",
                                    CustomPreferences.getPreferences("pref_user_id", "")
                                )
                                messageJson.addProperty(
                                    "Token",
                                    CustomPreferences.getPreferences("pref_user_tkn", "")
                                )
                                messageJson.addProperty("StaffName", getFullName())
                                messageJson.addProperty("Message", message)
                                messageJson.addProperty("MediaUrl", mediaUrl)

                                // Ids and names are written as two arrays in the same order; with
                                // no tags both arrays are sent empty, not left out.
                                val staffIdList = ArrayList<String?>()
                                val staffNameList = ArrayList<String?>()
                                if (staffs.isNotEmpty()) {
                                    for (staff in staffs) {
                                        staffIdList.add(staff.id)
                                        staffNameList.add(staff.name)
                                    }
                                }
                                messageJson.add("StaffIdArray", Gson().toJsonTree(staffIdList))
                                messageJson.add("StaffNameArray", Gson().toJsonTree(staffNameList))

                                val body = JsonObject()
                                // The server receives the fields wrapped as {"message": {...}}.
                                body.add("message", messageJson)

                                val apiClient = ApiClient()
                                // an existing id updates the message, otherwise a new one is posted
                                if (!noticeId.isNullOrEmpty()) {
                                    // The update runs on the IO scheduler and its success or error
                                    // is delivered on the main thread to consumers that report to
                                    // the presenter.
                                    apiClient.rxService.updateMessage(body)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            MessageUpdateConsumer<Any>(presenter),
                                            MessageErrorConsumer<Any>(presenter)
                                        )
                                } else {
                                    // The add request is queued asynchronously, and its callback
                                    // reports to the same presenter.
                                    apiClient.service.addMessage(body)
                                        .enqueue(MessagePostCallback(presenter))
                                }
                            } else {
                                // A failed upload reuses `showResult`, which hides the loader and
                                // shows the failure message.
                                showResult(false, "")
                            }
                        }
                    }
                }
            }, mStaffs.joinToString(", ") { it.id })
    }
}
