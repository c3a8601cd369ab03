/*
 * Lets the user write a private note about the child passed in the launching intent, with optional
 * attached media. Tapping the media row opens EditMediaActivity under request code 108, and its
 * result replaces mMedias and refreshes the count label. The send button checks the text, shows
 * mLoadingView, and checks media size, which may ask for confirmation. It then uploads the media
 * through MediaUtils, whose callback feeds progress to the dialog and the finished URL to
 * presenter.saveNote. showRecorded reports the outcome and closes the screen with RESULT_OK on
 * success, and mLoadingView is the single dialog shown by onViewReady and hidden by
 * dismissProgress.
 */
package au.com.dortelio.ui.privatenotes.add

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.receiver.CallbackResultReceiver.ResultListener
import app.ui.loading.CatLoadingDialogFragment
import e.a.a.a.m1.notesave.SaveNotePresenter
import e.a.a.a.m1.notesave.SaveNoteView
import app.util.AppUtils
import app.util.MediaUtils
import e.a.a.j.listener.CheckInListener
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_add_private_note.*
import java.io.Serializable

class AddPrivateNoteActivity : BaseViewModelActivity<SaveNoteView, SaveNotePresenter>(), SaveNoteView {
    lateinit var mChild: UserEntity
    lateinit var mMedias: List<MediaEntity>
    lateinit var mLoadingView: CatLoadingDialogFragment
    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        mMedias = arrayListOf()
        mLoadingView = CatLoadingDialogFragment().apply {
            dismissListener = DialogInterface.OnDismissListener { }
        }
        // A missing extra finishes the screen and returns before the media click listener is set,
        // so mChild is always assigned when later code reads it.
        mChild = intent.getSerializableExtra("intent_injury_child") as UserEntity? ?: run {
            finish()
            return
        }
        add_private_note_ll_media.setOnClickListener {
            Intent(this, EditMediaActivity::class.java).apply {
                putExtra("intent_camera_show_video", true)
                // The current selection goes to the editor so it opens with the media already
                // chosen.
                putExtra("intent_camera_media_selected", mMedias as Serializable)
            }.run { startActivityForResult(this, 108) }
        }
    }

    override fun getLayoutId(): Int {
        // Besides giving the layout, this sets screenName and the soft-input mode, so the window
        // resizes and the note field stays above the keyboard.
        screenName = "AddPrivateNoteActivity"
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_private_note
    }

    override fun setupToolbar() {
        super.setupToolbar()
        btnRight.setImageResource(R.drawable.ic_action_send)
        btnLeft.setImageResource(R.drawable.ic_action_back)
        tvTitle.setText(R.string.add_note_private)
    }

    override fun showRecorded(isSuccess: Boolean) {
        if (isSuccess) {
            showError(R.string.msg_note_added)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showError(R.string.err_note_add_fails)
        }
    }

    /**
     * Dismiss errors are swallowed, so this can be called from any path even when the dialog was
     * never shown; it yields Unit either way.
     */
    override fun dismissProgress() = try {
        mLoadingView.dismiss()
    } catch (ex: Exception) {
        Unit
    }

    override fun getViewModelClass() = SaveNotePresenter::class.java

    fun uploadMediaAndSaveNote() {
        val resultListener = object : ResultListener {
            override fun onResult(resultCode: Int, bundle: Bundle?) {
                // 200 reports upload progress, 201 reports the finished upload
                when (resultCode) {
                    // Code 200 carries an int progress value that goes straight to the loading
                    // dialog's percentage.
                    200 -> with(bundle!!.getInt("intent_upload_service_progress")) {
                        mLoadingView.setPercentage(this)
                    }
                    201 -> {
                        // Failure is checked before the cancelled flag, so a cancelled upload that
                        // still succeeded only closes the dialog and never saves the note.
                        if (!bundle!!.getBoolean("intent_upload_service_success")) {
                            dismissProgress()
                            showRecorded(false)
                        } else if (FileUploadService.cancelled) {
                            dismissProgress()
                            return
                        } else {
                            // An absent URL is passed to saveNote as an empty string.
                            val url = bundle.getString("intent_upload_service_media_url") ?: ""
                            presenter.saveNote(
                                mChild.id,
                                mChild.name,
                                add_private_note_edt_text.text.toString(),
                                url
                            )
                        }
                    }
                }
            }
        }
        MediaUtils().startUpload(this, mMedias, resultListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the media editor counts. If data is null, mMedias keeps its old
        // list, but the label is still rewritten from its size.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            data?.let {
                @Suppress("UNCHECKED_CAST")
                mMedias = data.getSerializableExtra("intent_injury_media") as List<MediaEntity>
            }
            add_private_note_tv_pic.text = "${mMedias.size}"
        }
    }

    override fun onBarRightClick() {
        // Empty text stops here, before the loading dialog is shown.
        if (!AppUtils.validateRequired(add_private_note_edt_text))
            return

        onViewReady()
        MediaUtils().checkMediaSize(mMedias, object : CheckInListener {
            override fun onResult(isWarn: Boolean, messageRes: Int) {
                when {
                    // A positive messageRes means the size check has something to say. With
                    // isWarn, OK continues the upload and Cancel stops it. Without isWarn, the
                    // negative label is empty and OK only hides the dialog.
                    messageRes > 0 -> {
                        AppUtils.showAlertDialog(
                            this@AddPrivateNoteActivity,
                            getString(R.string.title_upload),
                            getString(messageRes),
                            getString(R.string.ok),
                            if (isWarn) getString(R.string.cancel) else "",
                            DialogInterface.OnClickListener { dialogInterface, _ ->
                                dialogInterface?.dismiss()
                                if (isWarn) {
                                    uploadMediaAndSaveNote()
                                } else {
                                    dismissProgress()
                                }
                            },
                            DialogInterface.OnClickListener { dialogInterface, _ ->
                                dialogInterface?.dismiss()
                                dismissProgress()
                            },
                            false
                        )
                    }
                    else -> uploadMediaAndSaveNote()
                }
            }
        })
    }

    override fun onViewReady() {
        // The isAdded check stops a second tap on send from showing the same fragment twice.
        if (!mLoadingView.isAdded)
            mLoadingView.show(supportFragmentManager, "")
    }
}
