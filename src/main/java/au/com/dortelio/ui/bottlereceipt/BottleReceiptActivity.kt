/*
 * Records milk bottle receipts for a tagged child and sends them to the sleep service. The user
 * tags children through PriviTixActivity, which returns them into children under request code 107.
 * The user also picks a milk type from a popup list, or types one after choosing the other entry,
 * then picks a fridge time with a date picker and a bottle count from a spinner. The toolbar's
 * right button validates these fields and enqueues the record with a BottleReceiptCallback.
 * onSubmitResult clears the form and the children list when told the save succeeded.
 */
package au.com.dortelio.ui.bottlereceipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.ListPopupWindow
import app.ids.ViewIds
import app.common.core.forms.result.BottleReceiptCallback
import app.forms.result.MilkTypeAdapter
import app.forms.result.ResultPresenter
import app.forms.result.ResultView
import app.base.callback.ApiClient
import app.base.callback.SleepServiceClient
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.UserNameKt
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.privitix.PriviTixActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class BottleReceiptActivity : BaseViewModelActivity<ResultView, ResultPresenter>(), ResultView {
    /**
     * Built in initPage, and rebuilt by the click listener if it is null; the same instance is
     * then shown and dismissed repeatedly.
     */
    var milkTypePopup: ListPopupWindow? = null
    /**
     * Replaced as a whole by each picker result; only the first entry is submitted, and the list
     * is emptied after a successful save.
     */
    var children: ArrayList<UserEntity> = ArrayList()

    /**
     * Views are matched by identity against findViewById results, so each branch fires only for
     * the exact views registered in initPage.
     */
    val clickListener: View.OnClickListener = View.OnClickListener { view ->
        when {
            view == findViewById<CustomTextView>(ViewIds.bottle_receipt_tv_name) ||
                view == findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_child_name) -> {
                val pickerIntent = Intent(this, PriviTixActivity::class.java)
                // The current children are passed under the same key that onActivityResult reads
                // the picked list from.
                pickerIntent.putExtra("intent_tag_people", children as Serializable)
                pickerIntent.putExtra("intent_is_from_injury", true)
                startActivityForResult(pickerIntent, 107)
            }
            view == findViewById<CustomTextView>(ViewIds.bottle_receipt_tv_fridge_time) ||
                view == findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_fridge_time) -> {
                // The fridge time field is passed to the picker as its target view.
                AppUtils.showDatePicker(
                    this,
                    findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_fridge_time),
                    null,
                    null,
                    true,
                    true,
                    null
                )
            }
            view == findViewById<ImageView>(ViewIds.bottle_receipt_imv_select_child) -> {
                // The image toggles the milk type popup: a tap while it is showing dismisses it,
                // and otherwise opens it.
                if (milkTypePopup == null) setupMilkTypePopup()
                if (milkTypePopup?.isShowing!!)
                    milkTypePopup?.dismiss()
                else
                    milkTypePopup!!.show()
            }
        }
    }

    /**
     * Each call builds a fresh popup that replaces any earlier one; its entries come from the
     * bottle milk type string array.
     */
    fun setupMilkTypePopup() {
        val types = resources.getStringArray(R.array.bottle_milk_type)

        milkTypePopup = ListPopupWindow(this, null, androidx.appcompat.R.attr.listPopupWindowStyle)
        milkTypePopup!!.setAdapter(MilkTypeAdapter(this, types))
        milkTypePopup!!.anchorView = findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type)
        milkTypePopup!!.isModal = true
        milkTypePopup!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choosing the entry whose text equals the other string clears, enables and
                // focuses the field for free typing. Any listed type is written in and the field
                // is disabled, so only the popup can change it.
                if (types[position] == getString(R.string.other)) {
                    findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type).setText("")
                    findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type).isEnabled = true
                    findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type).requestFocus()
                } else {
                    AppUtils.hideKeyboard(this@BottleReceiptActivity)
                    findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type).isEnabled = false
                    findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type).setText(types[position])
                }

                milkTypePopup!!.dismiss()
            }
        })
    }

    override fun onBarRightClick() {
        when {
            // With no tagged child the submit stops with an error before any field is checked.
            children.isEmpty() -> showError(R.string.please_tag_a_child)
            // Both milk type and fridge time must pass validation; if either fails, no branch runs
            // and nothing is sent.
            AppUtils.validateRequired(findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type)) &&
                AppUtils.validateRequired(findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_fridge_time)) -> {
                val name = children[0].name
                val id = children[0].id
                val isVisualCondition = findViewById<CustomCheckbox>(ViewIds.bottle_receipt_cb_visual_check).isChecked
                val isChecked = findViewById<CustomCheckbox>(ViewIds.bottle_receipt_cb_checked).isChecked
                val milkType = findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type).text.toString()
                val fridgeTime = findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_fridge_time).text.toString()
                // The spinner's selected string is parsed as a decimal int, so every entry of the
                // noOfBottles array must be numeric; a selected "3" is sent as Bottles 3.
                val bottles = Integer.parseInt(
                    findViewById<Spinner>(ViewIds.bottle_receipt_sp_delivered).selectedItem as String
                )

                val presenter = viewModelHelper.presenter as ResultPresenter
                presenter.view.hideKeyboard()
                val bottle = JsonObject()
                bottle.addProperty("Token", CustomPreferences.getPrefString("pref_user_tkn", ""))
                bottle.addProperty("Child", name)
                bottle.addProperty("StaffId", CustomPreferences.getPrefString("pref_user_id", ""))
                bottle.addProperty("ChildId", id)
                bottle.addProperty("Bottles", bottles)
                bottle.addProperty("Checked", isChecked)
                bottle.addProperty("MilkType", milkType)
                bottle.addProperty("FridgeTime", fridgeTime)
                bottle.addProperty("VisualCheck", isVisualCondition)
                bottle.addProperty("Staff", UserNameKt.getStaffName())
                bottle.addProperty("CentreId", CustomPreferences.getPrefString("pref_centre_id", ""))
                bottle.addProperty("Centre", CustomPreferences.getPrefString("pref_centre_name", ""))
                val body = JsonObject()
                // The record is sent nested under a bottles key, and the callback receives the
                // presenter.
                body.add("bottles", bottle)
                SleepServiceClient().service.saveBottleReceipt(body).enqueue(BottleReceiptCallback(presenter))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bottle_receipt
    }

    override fun initPage(bundle: Bundle?) {
        super.initPage(bundle)
        attachView(this)
        setupMilkTypePopup()

        // The current time appears only as a hint, in yyyy-MM-dd HH:mm form with the US locale. A
        // hint is not text, so the field still reads as empty until a time is picked.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val currentDate = sdf.format(Calendar.getInstance().time)

        findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_fridge_time).hint = currentDate
        findViewById<CustomTextView>(ViewIds.bottle_receipt_tv_name).setOnClickListener(clickListener)
        findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_child_name).setOnClickListener(clickListener)
        findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_fridge_time).setOnClickListener(clickListener)
        findViewById<CustomTextView>(ViewIds.bottle_receipt_tv_fridge_time).setOnClickListener(clickListener)
        findViewById<ImageView>(ViewIds.bottle_receipt_imv_select_child).setOnClickListener(clickListener)

        // The spinner entries come from the noOfBottles array that onBarRightClick parses as
        // numbers.
        AppUtils.setupSpinnerFromResource(
            this,
            findViewById<Spinner>(ViewIds.bottle_receipt_sp_delivered),
            R.layout.item_spn_bottle_receipt,
            R.array.noOfBottles
        )
    }

    override fun hideKeyboard() {
        AppUtils.hideKeyboard(this)
    }

    override fun onSubmitResult(isSuccess: Boolean) {
        // Only a success resets the form; on failure every field keeps its value for another
        // attempt.
        if (isSuccess) {
            showError(R.string.bottle_receipt_recorded)

            // With children cleared, the next submit shows the tag-a-child error until a child is
            // tagged again.
            children.clear()
            findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type).setText("")
            findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_child_name).setText("")
            findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_fridge_time).setText("")
            findViewById<CustomCheckbox>(ViewIds.bottle_receipt_cb_checked).isChecked = false
            findViewById<CustomCheckbox>(ViewIds.bottle_receipt_cb_visual_check).isChecked = false
            // The second argument selects the first spinner item without animating the change.
            findViewById<Spinner>(ViewIds.bottle_receipt_sp_delivered).setSelection(0, false)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbarTitle.setText(R.string.bottle_receipt_record)
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back)
        toolbarRightButton.setImageResource(R.drawable.ic_action_send)
    }

    override fun getViewModelClass(): Class<ResultPresenter> {
        return ResultPresenter::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only an OK result for the picker request replaces children; a cancelled picker leaves
        // the earlier selection in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 107) {
            children =
                intent?.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>

            // If the returned list is empty, the name field keeps its old text while children is
            // empty, so a submit still shows the tag-a-child error.
            if (children.isNotEmpty()) {
                findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_child_name).setText(children[0].name)
            }
        }
    }
}
