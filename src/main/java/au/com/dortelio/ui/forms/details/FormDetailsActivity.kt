/*
 * Turns a form definition fetched from the server into views inside form_details_ln, then collects
 * the answers, uploads any signature and attachments, and posts the response. initPage reads the
 * form id and requests the definition. showForm builds one or more views per element, storing the
 * question label in each input's tag and the required flag in its isSelected. The submit click
 * walks the container's children and reads those same two properties back. Attachment rows instead
 * keep their picked MediaEntity list in their tag, which onActivityResult writes through the
 * shared mediaView and mediaCountView fields. Submission then goes to a signature upload, a media
 * upload through uploadMediaThenSubmit, or straight to submitForm.
 */
package au.com.dortelio.ui.forms.details

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import app.receiver.CallbackResultReceiver.ResultListener
import app.base.callback.SleepServiceClient
import app.forms.details.click.FormAttachClickListener
import app.forms.details.click.FormDetailsPresenter
import app.forms.details.click.FormDetailsView
import app.forms.details.click.FormLoadConsumer
import app.forms.details.click.FormLoadErrorConsumer
import app.forms.details.click.FormSaveConsumer
import app.forms.details.click.FormSaveErrorConsumer
import app.forms.details.click.FormTextClickListener
import app.forms.details.click.UploadResultCallback
import app.util.CustomPreferences
import app.util.MediaUtils
import app.util.getUsername

import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.entity.FormElementEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomRadioButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import au.com.dortelio.us.R

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_form_details.*

import app.util2.AppUtils

/**
 * Implements FormDetailsView for its presenter: showForm builds the fields, and onFormSaved reacts
 * to the save result.
 */
class FormDetailsActivity : BaseViewModelActivity<FormDetailsView, FormDetailsPresenter>(),
    FormDetailsView {

    /**
     * Form id read from the launching intent; it keys the load request and is sent back as FormId
     * on submit.
     */
    var programDetailId: String = ""

    // Attachment row and its counter that receive the media picked in onActivityResult
    @JvmField
    var mediaView: View? = null
    @JvmField
    var mediaCountView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_form_details
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Only the left toolbar button stays usable; the right one is hidden but keeps its space
        // because it is INVISIBLE rather than GONE.
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.visibility = View.INVISIBLE
    }

    override fun getViewModelClass(): Class<FormDetailsPresenter> {
        return FormDetailsPresenter::class.java
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        addFullscreenActivity(this)
        // An empty id ends the screen at once, before any request is made.
        programDetailId = intent.getStringExtra("intent_program_detail") as String
        if (programDetailId.isEmpty()) {
            finish()
            return
        }
        val presenter = presenterHolder.presenter
        presenter.view?.onViewReady()
        // Loads the form definition with the centre id, user id and token from preferences. The
        // network work runs on the io scheduler, and the load consumers built on the presenter
        // receive the result on the main thread.
        SleepServiceClient().service
            .loadFormBuilder(CustomPreferences.getPreferences("pref_centre_id", ""),
                CustomPreferences.getPreferences("pref_user_id", ""),
                CustomPreferences.getPreferences("pref_user_tkn", ""),
                programDetailId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(FormLoadConsumer<Any>(presenter),
                FormLoadErrorConsumer<Any>(presenter))
        // Submit walks every child of the container in screen order. It stops at the first missing
        // required answer and shows an error, so nothing is uploaded or sent until all checks
        // pass.
        form_details_btn_sign_in.setOnClickListener {
            val responseFormJson = JsonArray()
            var mediaUrlList: List<MediaEntity>? = null
            var signatureBitmap: Bitmap? = null
            var isSignatureRequired = false
            var hasMediaRequired = false
            // Children are read by index; views nested inside a child are only reached where a
            // branch below looks into them.
            val maxTagView = form_details_ln.childCount
            // Inclusive bound: getChildAt returns null past the last child
            loop@ for (i in 0..maxTagView) {
                val tagView: View? = form_details_ln.getChildAt(i)
                if (tagView != null) {
                    // An empty signature pad blocks submission. Once the pad has strokes, its
                    // bitmap is kept and the signature upload path is chosen.
                    if (tagView is SignatureView) {
                        if (tagView.signaturePad.isEmpty) {
                            showError(R.string.signature_required)
                            return@setOnClickListener
                        } else {
                            signatureBitmap = tagView.signaturePad.signatureBitmap
                            isSignatureRequired = true
                        }
                    }
                    // The files of every attachment row are kept and uploaded together.
                    if (tagView is ConstraintLayout) {
                        // A row's tag stays null until onActivityResult stores the picked files on
                        // it, so a required row with no files fails here.
                        val rowMedia = tagView.tag as List<MediaEntity>?
                        if (tagView.isSelected && (rowMedia == null || rowMedia.isEmpty())) {
                            showError(R.string.please_attach_file)
                            return@setOnClickListener
                        }
                        // Lists from all rows are joined, for example 2 files in one row and 1 in
                        // another give 3 entries. hasMediaRequired is set for any attachment row,
                        // even an optional one with no files.
                        mediaUrlList = mediaUrlList.orEmpty() + rowMedia.orEmpty()
                        hasMediaRequired = true
                    } else {
                        // Views without a String tag, such as the labels from createLabel and the
                        // text blocks from addTextBlock, give a null label and are skipped.
                        val label: String? = tagView.tag as String?
                        if (label != null) {
                            var value = ""
                            // Branch order matters: RadioGroup is itself a LinearLayout, so it
                            // must be matched before the generic ViewGroup branch.
                            when (tagView) {
                                is EditText -> value = tagView.text.toString()
                                is CheckBox -> value = if (tagView.isChecked) "Yes" else "No"
                                is RadioGroup -> {
                                    // The buttons get generated ids in showForm, so the checked id
                                    // can be looked up. With none checked, the id is -1, the
                                    // lookup gives null, and value stays empty.
                                    val button =
                                        tagView.findViewById<RadioButton>(tagView.checkedRadioButtonId)
                                    if (button != null) {
                                        value = button.tag as String
                                    }
                                }
                                is Spinner -> value = tagView.selectedItem.toString()
                                is ImageView -> {
                                    showMessage("ImageView")
                                }
                                is ViewGroup -> {
                                    val tags = tagView.tag as String?
                                    if (tags != null && tags.isNotEmpty()) {
                                        // Multi-choice groups produce a JSON array of checked
                                        // option values, keyed by the group's tag (its question),
                                        // then skip the single-value handling below.
                                        if (tagView is LinearLayout) {
                                            // Only CheckBox children count; the title label that
                                            // addSelectField puts first is passed over. For
                                            // example, options tagged "a", "b" and "c" with b and
                                            // c checked give {"Question":["b","c"]}.
                                            val selected = JsonArray()
                                            for (j in 0..tagView.childCount) {
                                                val child = tagView.getChildAt(j)
                                                if (child != null && child is CheckBox) {
                                                    if (child.isChecked) {
                                                        selected.add(child.tag as String)
                                                    }
                                                }
                                            }
                                            // A required group with nothing ticked is rejected
                                            // here, because the continue below skips the
                                            // single-value check.
                                            if (selected.size() == 0 && tagView.isSelected) {
                                                showError(R.string.please_fill_all_required_field)
                                                return@setOnClickListener
                                            }
                                            val group = JsonObject()
                                            group.add(label, selected)
                                            responseFormJson.add(group)
                                            continue@loop
                                        }
                                    }
                                }
                            }
                            // Required inputs left blank stop the submission; for example, an
                            // empty required text field or a radio group with no choice. A
                            // CheckBox always gives Yes or No, so it never fails here.
                            if (tagView.isSelected && value.isEmpty()) {
                                showError(R.string.please_fill_all_required_field)
                                return@setOnClickListener
                            }
                            val property = JsonObject()
                            // Each answer becomes its own one-key object appended in screen order,
                            // giving for example [{"Name":"x"},{"Agree":"Yes"}].
                            property.addProperty(label, value)
                            responseFormJson.add(property)
                        }
                    }
                }
            }
            // Called once all checks have passed, before any upload or save request starts.
            onViewReady()
            // A signature takes precedence, and attachments come next. Only a form with neither
            // goes straight to submitForm with empty signature and media strings.
            when {
                isSignatureRequired -> {
                    if (signatureBitmap == null) {
                        uploadMediaThenSubmit("", mediaUrlList, responseFormJson)
                    } else {
                        // The signature upload gets the bitmap, and its callback is given the
                        // collected media list and answers.
                        AppUtils.uploadSignature(this@FormDetailsActivity,
                            signatureBitmap,
                            UploadResultCallback(this@FormDetailsActivity,
                                signatureBitmap,
                                mediaUrlList,
                                responseFormJson))
                    }
                }
                // Reached even when the joined list is empty; uploadMediaThenSubmit then submits
                // without uploading.
                hasMediaRequired -> uploadMediaThenSubmit("", mediaUrlList, responseFormJson)
                else -> submitForm("", "", responseFormJson)
            }
        }
    }

    /**
     * Builds the save payload from the form id, the stored centre, user and token preferences, the
     * uploaded media and signature strings, and the answers.
     */
    fun submitForm(signature: String?, mediaString: String?, formResponse: JsonArray) {
        val presenter = presenterHolder.presenter
        val form = JsonObject().apply {
            addProperty("FormId", this@FormDetailsActivity.programDetailId)
            addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
            addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""))
            addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""))
            addProperty("Username", getUsername())
            addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
            addProperty("MediaUrl", mediaString)
            addProperty("Signature", signature)
            // FormResponse is the answer array serialised to a string, so it travels as a JSON
            // string inside the JSON body, not as a nested array.
            addProperty("FormResponse", formResponse.toString())
        }
        val input = JsonObject()
        // The whole form object is sent wrapped under the "forms" key.
        input.add("forms", form)
        // The save consumers built on the presenter get the outcome on the main thread.
        SleepServiceClient().service
            .saveFormResponse(input)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FormSaveConsumer<Any>(presenter),
                FormSaveErrorConsumer<Any>(presenter))
    }

    /**
     * Uploads the attachments, then submits with the media URL that the upload service returns.
     * The signature string is passed through unchanged.
     */
    fun uploadMediaThenSubmit(
        signature: String?,
        mediaUrlList: List<MediaEntity>?,
        formResponse: JsonArray
    ) {
        // With nothing to upload, the form is sent at once with an empty media string.
        if (mediaUrlList == null || mediaUrlList.isEmpty()) {
            submitForm(signature, "", formResponse)
        } else {
            MediaUtils().startUpload(this, mediaUrlList, object : ResultListener {
                // Result codes other than 201 are ignored, so only the finished result can trigger
                // a submit or an error.
                override fun onResult(resultCode: Int, resultData: Bundle?) {
                    // 201: the upload service has finished
                    if (resultCode == 201) {
                        // A finished upload must carry a bundle; the success flag chooses between
                        // submitting and showing the media failure message.
                        if (resultData!!.getBoolean("intent_upload_service_success")) {
                            val mediaUrl = resultData
                                .getString("intent_upload_service_media_url")
                            submitForm(signature, mediaUrl, formResponse)
                        } else {
                            showError(R.string.injury_report_media_fails)
                        }
                    }
                }
            })
        }
    }

    override fun showForm(form: FormBuilderEntity) {
        txtBarTitle.text = form.formName
        // A form with no elements shows only its title; the signature block at the end is also
        // skipped then.
        if (form.formJson.isNullOrEmpty()) {
            return
        }
        form.formJson.forEach {
            when {
                it.type == "file" -> {
                    // An attachment row: label, picture button and file counter laid out in a
                    // ConstraintLayout. Its isSelected marks it as required, and its tag later
                    // holds the picked files.
                    val linearConstrainHolder = ConstraintLayout(this)
                    linearConstrainHolder.isSelected = it.required
                    form_details_ln.addView(linearConstrainHolder)
                    val constraintSet = ConstraintSet()
                    val mediaTextView = createLabel(it.label)
                    // These LinearLayout params with zero width and weight 1 are what the label
                    // carries; its position comes from the constraints set below.
                    mediaTextView.layoutParams = LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f)
                    linearConstrainHolder.addView(mediaTextView)
                    val mediaCameraImageButton = CustomImageButton(this)
                    mediaCameraImageButton.id = View.generateViewId()
                    mediaCameraImageButton.setImageResource(R.drawable.ic_popup_picture)
                    mediaCameraImageButton.setColorFilter(ContextCompat.getColor(this,
                        R.color.colorPrimary),
                        PorterDuff.Mode.MULTIPLY)
                    linearConstrainHolder.addView(mediaCameraImageButton)
                    val mediaTextCountView = CustomTextView(this)
                    mediaTextCountView.text = "0"
                    mediaTextCountView.id = View.generateViewId()
                    CustomPreferences.setTextAppearance(mediaTextCountView, R.style.tvNum)
                    linearConstrainHolder.addView(mediaTextCountView)
                    // clone copies the children just added, so it must come after the three
                    // addView calls. Every connected view needs an id, which createLabel and
                    // generateViewId provide.
                    constraintSet.clone(linearConstrainHolder)
                    // Horizontal chain: label from the parent's start to the button, button ending
                    // at the counter, counter at the parent's end, so the row reads label, button,
                    // count.
                    constraintSet.connect(mediaTextView.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START)
                    constraintSet.connect(mediaTextView.id,
                        ConstraintSet.END,
                        mediaCameraImageButton.id,
                        ConstraintSet.START)
                    constraintSet.connect(mediaTextView.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP)
                    constraintSet.connect(mediaTextView.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM)
                    constraintSet.connect(mediaCameraImageButton.id,
                        ConstraintSet.END,
                        mediaTextCountView.id,
                        ConstraintSet.START)
                    constraintSet.connect(mediaCameraImageButton.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP)
                    constraintSet.connect(mediaCameraImageButton.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM)
                    constraintSet.connect(mediaTextCountView.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP)
                    constraintSet.connect(mediaTextCountView.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END)
                    constraintSet.applyTo(linearConstrainHolder)
                    // The listener gets the counter, the row and the element's multiple flag for
                    // picking files.
                    mediaCameraImageButton.setOnClickListener(FormAttachClickListener(this,
                        mediaTextCountView,
                        linearConstrainHolder,
                        it.multiple))
                }
                it.type == "date" -> {
                    val label = createLabel(it.label)
                    form_details_ln.addView(label)
                    // The date field is not focusable, so tapping it opens no keyboard;
                    // FormTextClickListener handles the click instead.
                    val dateField = CustomEditText(this)
                    dateField.tag = it.label
                    dateField.hint = it.label
                    dateField.isFocusable = false
                    dateField.isSelected = it.required
                    CustomPreferences.setTextAppearance(dateField, R.style.edtExcursion)
                    form_details_ln.addView(dateField)
                    dateField.setOnClickListener(FormTextClickListener(this, dateField))
                }
                it.type == "checkbox-group" -> {
                    if (!it.values.isNullOrEmpty()) {
                        // A checkbox-group with exactly one option becomes a lone checkbox tagged
                        // with the question. It submits Yes or No and is never marked required.
                        if (it.values.size == 1) {
                            val checkBox = CustomCheckbox(this)
                            CustomPreferences.setTextAppearance(checkBox, R.style.tvFormLabel)
                            checkBox.tag = it.label
                            checkBox.text = it.label
                            checkBox.gravity = Gravity.CENTER_VERTICAL
                            // Right-to-left layout puts the tick box after the text.
                            checkBox.layoutDirection = View.LAYOUT_DIRECTION_RTL
                            checkBox.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                            form_details_ln.addView(checkBox)
                        } else {
                            // Two or more options become a multi-choice group with the same layout
                            // as a select.
                            addSelectField(it.label, it.values, it.required)
                        }
                    }
                }
                it.type == "select" -> {
                    // Select elements are also rendered as checkboxes through addSelectField, so
                    // answers arrive as arrays of option values.
                    addSelectField(it.label, it.values, it.required)
                }
                it.type == "radio-group" -> {
                    // A radio group with no options is skipped entirely, including its label.
                    if (it.values.isNullOrEmpty()) return@forEach
                    val label = createLabel(it.label)
                    form_details_ln.addView(label)
                    val radioGroup = RadioGroup(this)
                    // The group carries the question and the required flag, and each button's tag
                    // carries the option value that is submitted.
                    radioGroup.tag = it.label
                    radioGroup.isSelected = it.required
                    radioGroup.orientation = RadioGroup.VERTICAL
                    form_details_ln.addView(radioGroup)
                    it.values.forEach { valueRadio ->
                        val radioButton = CustomRadioButton(this)
                        CustomPreferences.setTextAppearance(radioButton, R.style.lbFormParagraph)
                        radioButton.tag = valueRadio.value
                        radioButton.id = View.generateViewId()
                        radioButton.text = valueRadio.label
                        radioGroup.addView(radioButton)
                    }
                }
                it.type == "header" -> {
                    addTextBlock(it.label, true)
                }
                it.type == "paragraph" -> {
                    addTextBlock(it.label, false)
                }
                // Text-like elements share one input. Textarea gets 7 lines aligned to the top,
                // while the others are single-line, with email and number changing the input type.
                it.type == "number" || it.type == "textarea" || it.type == "text" || it.type == "email" -> {
                    val label = createLabel(it.label)
                    form_details_ln.addView(label)
                    val textField = CustomEditText(this@FormDetailsActivity)
                    textField.tag = it.label
                    textField.hint = it.label
                    textField.isSelected = it.required
                    CustomPreferences.setTextAppearance(textField, R.style.edtFormInput)
                    form_details_ln.addView(textField)
                    if (it.type == "textarea") {
                        textField.setLines(7)
                        textField.gravity = Gravity.TOP
                    } else {
                        textField.setLines(1)
                        when (it.type) {
                            "email" -> textField.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            "number" -> textField.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                    }
                }
                else -> {
                }
            }
        }
        // The signature pad is always the last child, so every field check in the submit loop runs
        // before its bitmap is taken.
        if (form.signatureRequired) {
            val signatureTextView = createLabel(getString(R.string.signature))
            form_details_ln.addView(signatureTextView)
            val signatureView = SignatureView(this@FormDetailsActivity)
            form_details_ln.addView(signatureView)
        }
    }

    /**
     * The question tags this layout, a multi-choice group for the submit handler. Each checkbox
     * tag holds its option value, and an empty or null option list adds nothing.
     */
    fun addSelectField(label: String?, values: List<FormElementEntity>?, required: Boolean) {
        if (values.isNullOrEmpty()) return
        val selectViewGroup = LinearLayout(this)
        selectViewGroup.tag = label
        selectViewGroup.isSelected = required
        selectViewGroup.orientation = LinearLayout.VERTICAL
        form_details_ln.addView(selectViewGroup)
        // The title is added inside the group as its first child, so the group's own tag is what
        // names the answer.
        val title = createLabel(label)
        selectViewGroup.addView(title)
        values.forEach { valueSelect ->
            val select = CustomCheckbox(this)
            CustomPreferences.setTextAppearance(select, R.style.lbFormParagraph)
            select.tag = valueSelect.value
            select.id = View.generateViewId()
            select.text = valueSelect.label
            selectViewGroup.addView(select)
        }
    }

    /**
     * Static text for header and paragraph elements, with web URLs made clickable. It has no tag,
     * so the submit loop ignores it.
     */
    fun addTextBlock(label: String?, isHeader: Boolean) {
        val viewLabel = CustomTextView(this@FormDetailsActivity)
        if (isHeader) {
            CustomPreferences.setTextAppearance(viewLabel, R.style.lbFormTitle)
            viewLabel.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            CustomPreferences.setTextAppearance(viewLabel, R.style.lbFormParagraph)
        }
        viewLabel.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        viewLabel.text = label
        Linkify.addLinks(viewLabel, Linkify.WEB_URLS)
        form_details_ln.addView(viewLabel)
    }

    /**
     * Gives each label a generated id so attachment rows can constrain against it. It sets no tag,
     * so the submit loop skips labels.
     */
    fun createLabel(label: String?): CustomTextView {
        val textField = CustomTextView(this@FormDetailsActivity)
        textField.id = View.generateViewId()
        CustomPreferences.setTextAppearance(textField, R.style.tvFormLabel)
        textField.text = label
        return textField
    }

    /**
     * A failed save leaves the screen open; a successful one shows the submitted message and
     * closes the screen.
     */
    override fun onFormSaved(success: Boolean) {
        if (success) {
            showError(R.string.form_submitted)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 108 with RESULT_OK stores the returned media list on the row in mediaView
        // and shows its size on mediaCountView. The new list replaces any earlier one for that
        // row.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            if (data != null) {
                val files = data.getSerializableExtra("intent_injury_media")
                        as List<MediaEntity>
                mediaView?.tag = files
                mediaCountView?.text = files.size.toString()
            }
        } else {
            // Any other result, including a cancelled 108 request, clears mediaView;
            // mediaCountView is left as it was.
            mediaView = null
        }
    }
}
