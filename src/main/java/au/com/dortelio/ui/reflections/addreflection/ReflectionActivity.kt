/*
 * This screen creates a new reflection or edits one passed in as a ReflectionEntity extra, and it
 * decides between the two by whether that extra is present. initPage fills the fields and turns
 * the entity's comma-separated media URLs into selectedMedia. onWindowFocusChanged builds the
 * member grid once the view has a width. Presenter results reach showMembers, which marks saved
 * team members as checked and shows only checked users. The send button validates the form,
 * uploads selectedMedia, then sends a JSON add or update request; its callback returns through the
 * presenter to showSaveResult.
 */
package au.com.dortelio.ui.reflections.addreflection

import android.content.DialogInterface
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.callback.SleepServiceClient
import app.receiver.CallbackResultReceiver
import app.common.listener.OnItemClickListener
import app.ui.loading.CatLoadingDialogFragment
import app.ui.reflection.member.ConfirmClickListener
import app.ui.reflection.member.DismissClickListener
import app.ui.reflection.member.MemberAddCallback
import app.ui.reflection.member.MemberAdapter
import app.ui.reflection.member.MemberPresenter
import app.ui.reflection.member.MemberUpdateCallback
import app.ui.reflection.member.MemberView
import app.reflection.staff.StaffAdapter
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.MediaUtils
import app.util.getFullName
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.ReflectionEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_add_reflection.*

class ReflectionActivity : BaseViewModelActivity<MemberView, MemberPresenter>(),
  MemberView,
  OnItemClickListener {
  // Progress dialog created in initPage. It is shown for the whole upload-and-save sequence and
  // closed by hideLoading or showSaveResult.
  private lateinit var mLoadingView: CatLoadingDialogFragment

  // Created only once, inside onWindowFocusChanged; the isInitialized check there keeps later
  // focus changes from rebuilding it.
  private lateinit var mMemberAdapter: MemberAdapter

  // Either rebuilt from the edited entity's URLs or replaced wholesale by the media picker's
  // result. It is the list handed to the uploader.
  private var selectedMedia: ArrayList<MediaEntity> = arrayListOf()

  // Full member list from the presenter, null until showMembers runs. The isChecked flags on these
  // users decide which members the grid shows.
  @JvmField
  var memberList: List<UserEntity>? = null

  override fun getViewModelClass(): Class<MemberPresenter> =
    MemberPresenter::class.java

  override fun getLayoutId(): Int {
    return R.layout.activity_add_reflection
  }

  override fun setupToolbar() {
    super.setupToolbar()
    backButton.setImageResource(R.drawable.ic_action_back)
    sendButton.setImageResource(R.drawable.ic_action_send)
    titleView.setText(R.string.add_reflection)
  }

  @SuppressLint("CheckResult")
  override fun initPage(savedInstanceState: Bundle?) {
    super.initPage(savedInstanceState)

    attachView(this)

    mLoadingView = CatLoadingDialogFragment()
    mLoadingView.dismissListener = DialogInterface.OnDismissListener { }

    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    AppUtils.setupSpinnerFromResource(
      this,
      reflectionSpnType,
      R.layout.item_spn_reflection,
      R.array.reflectionType
    )

    reflectionRlMedia.setOnClickListener {
      val intent = Intent(this, EditMediaActivity::class.java)
      intent.putExtra("intent_camera_show_video", true)
      intent.putExtra("intent_camera_media_selected", selectedMedia)
      // The result is handled in onActivityResult with the same request code
      startActivityForResult(intent, 108)
    }

    // A non-null ReflectionEntity here means edit mode. The same extra is read again in
    // onWindowFocusChanged, showMembers and submitReflection.
    val reflect = intent.getSerializableExtra("intent_program_detail")

    if (reflect != null && reflect is ReflectionEntity) {
      reflectionEdtTitle.setText(reflect.title)
      reflectionEdtReflection.setText(reflect.reflection)
      reflectionEdtNote.setText(reflect.notes)

      // Only the exact string "Team" moves the spinner to position 1; any other value leaves the
      // spinner's default position.
      val isTeamMember = reflect.reflectionType == "Team"

      if (isTeamMember) {
        reflectionSpnType.setSelection(1)
      }

      if (!reflect.mediaUrls.isNullOrEmpty()) {
        // For example, "a.jpg,b.mp4" gives two entries, so the counter shows "2". Each entry is
        // used as both thumbnail and uploaded URL because it is already on the server.
        val mediaUrl = reflect.mediaUrls.split(",".toRegex()).toTypedArray()

        reflectionTvMedia.text = mediaUrl.size.toString()

        for (media in mediaUrl) {
          val entity = MediaEntity()
          entity.thumbnail = media
          entity.uploadedUrl = media
          entity.mediaType = AppUtils.getMediaType(media)
          selectedMedia.add(entity)
        }
      }
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Focus changes can fire many times. This point is used because the RecyclerView width, which
    // initPage cannot read yet, is known here.
    if (!(::mMemberAdapter.isInitialized)) {
      val itemWidth =
        resources.getDimension(R.dimen.item_refection_member).toInt()
      // Integer division of available width by item width. For example, 1080 px / 300 px gives 3
      // columns.
      val spanCount = reflectionRvMembers.width / itemWidth
      val layoutManager = GridLayoutManager(this, spanCount)
      reflectionRvMembers.layoutManager = layoutManager
      mMemberAdapter = MemberAdapter(this, true, ArrayList())
      reflectionRvMembers.adapter = mMemberAdapter
      val reflect = intent.getSerializableExtra("intent_program_detail")
      // Members are loaded up front only in edit mode, where saved team members must be shown
      // checked. In add mode they load on the first item click.
      if (reflect != null) {
        presenter.loadMembers()
      }
    }
  }

  override fun onItemClick(data: Any?, view: View, position: Int) {
    // With no members yet, the click only starts a load and returns. The dialog opens on a later
    // click after showMembers has filled memberList.
    if (memberList.isNullOrEmpty()) {
      presenter.loadMembers()
      return
    }
    val dialog = AlertDialog.Builder(this)

    val viewInflate =
      LayoutInflater.from(this).inflate(R.layout.dialog_reflection_staffs, null)

    val dialogLbTitle = viewInflate.findViewById<CustomTextView>(R.id.dialog_lb_title)

    dialogLbTitle.setText(R.string.team_member)

    // Not cancelable, so the dialog closes only through its OK or Cancel buttons.
    dialog.setCancelable(false)
    dialog.setView(viewInflate)

    // The dialog works on clones, so toggling checks in it changes copies rather than memberList's
    // users. ConfirmClickListener receives these copies.
    val members = ArrayList<UserEntity>()
    memberList?.forEach {
      members.add(it.clone())
    }

    AppUtils.setupLinearLayoutManager(
      this,
      viewInflate.findViewById(R.id.dialog_rv_reflection_staffs),
      true,
      true,
      R.drawable.divider_line_primary
    )
    val adapter = StaffAdapter(this, members, true)
    viewInflate.findViewById<RecyclerView>(R.id.dialog_rv_reflection_staffs)
      .adapter = adapter

    val alertDialog = dialog.create()

    val btnOK =
      viewInflate.findViewById<CustomClickTextView>(R.id.dialog_reflection_staffs_btn_ok)
    btnOK.setOnClickListener(
      ConfirmClickListener(
        this,
        members,
        alertDialog
      )
    )

    val btnCancel = viewInflate.findViewById<CustomClickTextView>(R.id.dialog_reflection_staffs_btn_cancel)
    btnCancel.setOnClickListener(DismissClickListener(alertDialog))

    alertDialog.show()
  }

  override fun showMembers(staffs: List<UserEntity>?) {
    memberList = staffs

    val reflect = intent.getSerializableExtra("intent_program_detail")
    if (reflect != null && reflect is ReflectionEntity) {
      // Skipped when either list is empty. Each saved id checks the first user with a matching id;
      // ids with no match are ignored.
      if (!(reflect.teamMembers.isNullOrEmpty() || memberList.isNullOrEmpty())) {
        reflect.teamMembers.forEach { userId ->
          val user = memberList?.firstOrNull { it.id == userId }
          user?.isChecked = true
        }
      }
    }

    refreshCheckedMembers()
  }

  fun refreshCheckedMembers() {
    val list = ArrayList<BaseEntity>()
    // memberList is set by showMembers first. A failed load leaves it null and the list empty.
    memberList?.forEach {
      if (it.isChecked) list.add(it)
    }

    // The adapter holds only checked users, and submitReflection reads these items as the team
    // member ids.
    mMemberAdapter.items = list
    mMemberAdapter.notifyDataSetChanged()
  }

  override fun onBarRightClick() {
    if (!AppUtils.validateRequired(reflectionEdtReflection)) {
      return
    }

    // Guards against adding the same dialog fragment twice when send is tapped again during an
    // upload.
    if (!mLoadingView.isAdded) {
      mLoadingView.show(supportFragmentManager, "")
    }

    // Reset before every upload, because a cancellation left over from an earlier attempt would
    // otherwise turn a successful upload into just hiding the dialog.
    FileUploadService.cancelled = false

    MediaUtils().startUpload(this, selectedMedia,
      object : CallbackResultReceiver.ResultListener {
        override fun onResult(code: Int, resultData: Bundle) {
          when (code) {
            // Progress code: forwards the integer percentage to the dialog.
            200 -> {
              val percentage =
                resultData.getInt("intent_upload_service_progress")
              mLoadingView.setPercentage(percentage)
            }
            // Completion code: on success the reflection is submitted unless the upload was
            // cancelled; on failure a message is shown and the dialog is closed.
            201 -> {
              val isSuccess =
                resultData.getBoolean("intent_upload_service_success")
              if (isSuccess) {
                if (FileUploadService.cancelled) {
                  hideLoading()
                } else {
                  val uploadedUrl =
                    resultData.getString("intent_upload_service_media_url")

                  // A null or missing URL is sent as an empty MediaUrl.
                  submitReflection(if (uploadedUrl.isNullOrEmpty()) "" else uploadedUrl)
                }
              } else {
                showMessage(R.string.injury_report_media_fails)
                hideLoading()
              }
            }
          }
        }
      })
  }

  private fun submitReflection(uploadedUrl: String) {
    val title = reflectionEdtTitle.text.toString()
    // The spinner's displayed text is sent as the ReflectionType value.
    val refType = reflectionSpnType.selectedItem.toString()
    val reflection = reflectionEdtReflection.text.toString()
    val notes = reflectionEdtNote.text.toString()

    val teamMembers = ArrayList<String>()
    // The cast holds because refreshCheckedMembers fills the adapter only with users from
    // memberList.
    mMemberAdapter.items.forEach { teamMembers.add((it as UserEntity).id) }

    val reflectData = intent.getSerializableExtra("intent_program_detail")
    if (reflectData != null && reflectData is ReflectionEntity) {
      updateReflection(reflectData.id, title, refType, reflection, notes, teamMembers, uploadedUrl)
    } else {
      addReflection(title, refType, reflection, notes, teamMembers, uploadedUrl)
    }
  }

  private fun addReflection(
    title: String,
    refType: String,
    reflection: String,
    notes: String,
    teamMembers: ArrayList<String>,
    uploadedUrl: String
  ) {
    // Credentials and centre details come from preferences and fall back to empty strings when
    // unset. TeamMembers is serialised as a JSON array of ids.
    val reflect = JsonObject().apply {
      addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
      addProperty("StaffId", CustomPreferences.getPreferences("pref_user_id", ""))
      addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
      addProperty(
        "Centre",
        CustomPreferences.getPreferences(
          "pref_centre_name",
          ""
        )
      )
      addProperty("StaffName", getFullName())
      addProperty("Title", title)
      addProperty("ReflectionType", refType)
      addProperty("Reflection", reflection)
      addProperty("Notes", notes)
      addProperty("MediaUrl", uploadedUrl)
      add("TeamMembers", Gson().toJsonTree(teamMembers))
    }
    // The request body nests the payload under a single "reflection" key.
    val params = JsonObject()
    params.add("reflection", reflect)
    // Asynchronous. MemberAddCallback reports the outcome to the presenter, which leads back to
    // showSaveResult.
    SleepServiceClient().service.addReflection(params)
      .enqueue(MemberAddCallback(presenter))
  }

  private fun updateReflection(
    id: String,
    title: String,
    refType: String,
    reflection: String,
    notes: String,
    teamMembers: ArrayList<String>,
    uploadedUrl: String
  ) {
    // Same fields as addReflection plus "Id", which names the reflection being replaced.
    val reflect = JsonObject().apply {
      addProperty("Id", id)

      addProperty("StaffId", CustomPreferences.getPreferences("pref_user_id", ""))
      addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))

      addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
      addProperty(
        "Centre",
        CustomPreferences.getPreferences(
          "pref_centre_name",
          ""
        )
      )

      addProperty("StaffName", getFullName())

      addProperty("Title", title)
      addProperty("ReflectionType", refType)
      addProperty("Reflection", reflection)
      addProperty("Notes", notes)
      addProperty("MediaUrl", uploadedUrl)
      add("TeamMembers", Gson().toJsonTree(teamMembers))
    }

    val params = JsonObject()
    params.add("reflection", reflect)
    SleepServiceClient().service.updateReflection(params)
      .enqueue(MemberUpdateCallback(presenter))
  }

  override fun showSaveResult(isSuccess: Boolean) {
    // Exceptions from dismiss, such as when the dialog was never added, are swallowed so that the
    // result handling below still runs.
    try {
      mLoadingView.dismiss()
    } catch (e: Exception) {
    }
    // On failure the screen stays open with its fields intact, so the user can send again.
    if (isSuccess) {
      showMessage(R.string.your_reflection_updated)
      setResult(RESULT_OK)
      finish()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK) {
      when (requestCode) {
        108 -> if (data != null) {
          // Replaces the whole list. The picker was given the previous selection as an extra, so
          // its result is the complete new set.
          selectedMedia = data.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>
          reflectionTvMedia.text = selectedMedia.size.toString()
        }
      }
    }
  }

  // Swallows dismiss errors in the same way as showSaveResult, since this can be called when the
  // dialog is not showing.
  override fun hideLoading() {
    try {
      mLoadingView.dismiss()
    } catch (e: Exception) {
    }
  }
}
