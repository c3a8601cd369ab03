/*
 * Creates a new swap shop item or edits the MarketEntity passed in the intent, with title,
 * description, category, price, images and, when editing, a status. Picked media are kept in
 * mediaList, which the media adapter shows and which the picker result merges into. The send
 * button validates the form and uploads the media through MediaUtils. A result receiver reports
 * progress and completion, and on success saveMarketItem passes the returned URLs with the field
 * values to the presenter's submitItem. showResult then closes the screen on success. Dismissing
 * the loading dialog sets FileUploadService.cancelled, and a completed upload that finds this flag
 * set is not saved.
 */
package au.com.dortelio.ui.buyswapsell.add

import android.content.DialogInterface
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import app.common.listener.OnItemClickListener
import app.forms.result.MilkTypeAdapter
import app.market.sell.SellItemClickListener
import app.market.sell.SellItemPresenter
import app.market.sell.SellItemView
import app.market.sell.SellMediaAdapter
import app.receiver.CallbackResultReceiver
import app.ui.loading.CatLoadingDialogFragment
import app.util.AppUtils
import app.util.MediaUtils
import app.util.Navigator
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_add_sell_item.*

class AddSellItemActivity : BaseViewModelActivity<SellItemView, SellItemPresenter>(), SellItemView,
    OnItemClickListener {
    override fun getViewModelClass() = SellItemPresenter::class.java

    // Created in initPage; hideLoading, onBarRightClick and showResult all use it.
    lateinit var loadingView: CatLoadingDialogFragment
    // Holds both URLs already uploaded for an edited item and newly picked media; the picker and
    // the upload receive this same list.
    val mediaList = arrayListOf<MediaEntity>()
    lateinit var adapter: SellMediaAdapter
    // Null means a new item; otherwise its id is sent with submitItem so the item is updated.
    var editingItem: MarketEntity? = null

    companion object {
        @JvmStatic
        fun saveMarketItem(activity: AddSellItemActivity, imageUrls: String?) {
            val title = activity.add_market_item_tv_title.text.toString()
            val description = activity.add_market_item_tv_des.text.toString()
            val category = activity.add_market_item_spn_category.selectedItem.toString()
            val price = activity.add_market_item_tv_price.text.toString()
            // A new item sends five values and a null id; an edit adds the selected status as a
            // sixth value and passes the item's id.
            if (activity.editingItem == null) {
                activity.viewModelHolder.viewModel.submitItem(
                    arrayOf(
                        title,
                        description,
                        category,
                        imageUrls,
                        price
                    ), null
                )
            } else {
                val status = activity.add_market_item_spn_status.selectedItem.toString()
                activity.viewModelHolder.viewModel.submitItem(
                    arrayOf(
                        title, description, category, imageUrls, price,
                        status
                    ), activity.editingItem?.id
                )
            }

        }

        @JvmStatic
        fun hideLoading(activity: AddSellItemActivity) {
            // Exceptions from dismissing are ignored, so calling this when the dialog is not
            // showing has no effect here.
            try {
                activity.loadingView.dismiss()
            } catch (e: Exception) {
            }

        }

        @JvmStatic
        fun showPricePicker(activity: AddSellItemActivity) {
            // Price choices come from the itemPrice array resource and are shown in a popup
            // anchored to the price field.
            val prices = activity.resources.getStringArray(R.array.itemPrice)
            val listPopupWindow = ListPopupWindow(
                activity, null, androidx.appcompat.R.attr.listPopupWindowStyle
            )
            listPopupWindow.setAdapter(
                MilkTypeAdapter(
                    activity,
                    prices
                )
            )
            listPopupWindow.anchorView = activity.add_market_item_tv_price
            // Modal, so touches outside the popup do not reach the form while it is open.
            listPopupWindow.isModal = true
            listPopupWindow.setOnItemClickListener(SellItemClickListener(activity, prices, listPopupWindow))
            listPopupWindow.show()
        }
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        overrideScreenshot(this@AddSellItemActivity)
        loadingView = CatLoadingDialogFragment()
        // Any dismissal of the loading dialog raises the shared cancel flag that the upload result
        // handler checks before saving.
        loadingView.dismissListener = DialogInterface.OnDismissListener { FileUploadService.cancelled = true }
        adapter = SellMediaAdapter(this@AddSellItemActivity)
        AppUtils.createLinearLayoutManager(this@AddSellItemActivity, item_add_sell_item_rv_media, false, false)
        item_add_sell_item_rv_media.adapter = adapter
        AppUtils.setupSpinnerFromResource(
            this@AddSellItemActivity,
            add_market_item_spn_category, R.layout.item_spn_input_style, R.array.buySwapSellCategories
        )
        add_market_item_imv_price.setOnClickListener { showPricePicker(this@AddSellItemActivity) }
        // The cast yields null when the extra is absent, which puts the screen in new-item mode.
        editingItem = intent.getSerializableExtra("intent_program_detail") as MarketEntity?
        if (editingItem != null) {
            add_market_item_lb_status.visibility = View.VISIBLE
            add_market_item_spn_status.visibility = View.VISIBLE
            AppUtils.setupSpinnerFromResource(
                this@AddSellItemActivity,
                add_market_item_spn_status, R.layout.item_spn_input_style, R.array.buySwapSellStatus
            )
            add_market_item_tv_title.setText(editingItem?.title)
            add_market_item_tv_des.setText(editingItem?.description)
            add_market_item_tv_price.setText(editingItem?.price)
            val categories = resources.getStringArray(R.array.buySwapSellCategories)
            // Selection is by exact string match with the resource entries; with no match the
            // spinner keeps its default position.
            for (i in categories.indices) {
                val categoryName = categories[i]
                if (editingItem?.category == categoryName)
                    add_market_item_spn_category.setSelection(i)
            }
            val buySwapSellStatus = resources.getStringArray(R.array.buySwapSellStatus)
            for (i in buySwapSellStatus.indices) {
                val categoryName = buySwapSellStatus[i]
                if (editingItem?.status == categoryName)
                    add_market_item_spn_status.setSelection(i)
            }
            val imageUrl = editingItem?.mediaurl
            if (!imageUrl.isNullOrEmpty()) {
                // Stored URLs are comma separated; "a.jpg,b.jpg" becomes two image entries whose
                // thumbnail and uploadedUrl are both the URL.
                for (url in imageUrl.split(","))
                    mediaList.add(MediaEntity().apply {
                        thumbnail = url
                        uploadedUrl = url
                        mediaType = "image"
                    })
                adapter.setMedias(mediaList)
                scrollMediaToEnd()
            }
        }
    }

    override fun onBarRightClick() {
        // At least one image is required before the form is checked.
        if (mediaList.isEmpty()) {
            showError(R.string.require_at_least_one_image)
            return
        }
        // The checks short-circuit, so validation stops at the first empty field.
        if (AppUtils.validateRequired(add_market_item_tv_title) && AppUtils.validateRequired(
                add_market_item_tv_des
            ) && AppUtils.validateRequired(add_market_item_tv_price)
        ) {
            val receiver = object : CallbackResultReceiver.ResultListener {
                override fun onResult(resultCode: Int, resultData: Bundle) {
                    // Code 200 carries an upload percentage for the dialog; code 201 marks
                    // completion with a success flag.
                    when (resultCode) {
                        200 -> {
                            val progress: Int = resultData.getInt(
                                "intent_upload_service_progress"
                            )
                            loadingView.setPercentage(progress)
                        }
                        201 -> {
                            val uploadResult: Boolean = resultData
                                    .getBoolean("intent_upload_service_success")
                            if (uploadResult) {
                                // A cancelled upload is not saved even when it finished
                                // successfully.
                                if (FileUploadService.cancelled) {
                                    hideLoading(this@AddSellItemActivity)
                                    return
                                }
                                // The URL string is passed unchanged to saveMarketItem as the
                                // images value.
                                val imagesUrls: String? = resultData.getString(
                                    "intent_upload_service_media_url"
                                )

                                saveMarketItem(this@AddSellItemActivity, imagesUrls)
                            } else {
                                showError(R.string.injury_report_media_fails)
                                hideLoading(this@AddSellItemActivity)
                            }
                        }
                    }
                }
            }
            // The dialog is shown only when not already added, because showing an added fragment
            // again would fail.
            if (!loadingView.isAdded) loadingView.show(supportFragmentManager, "")
            // Every entry in mediaList is handed to the upload with the "swapshopitems" folder
            // name, and its results arrive at the receiver above.
            MediaUtils().startUpload(
                this@AddSellItemActivity,
                mediaList, receiver, "", "swapshopitems", false
            )
        }
    }

    override fun showResult(success: Boolean, isEdit: Boolean) {
        try {
            loadingView.dismiss()
        } catch (e: Exception) {
        }
        // On failure the loading dialog is gone but the screen stays open for another attempt.
        if (success) {
            showError(if (isEdit) R.string.updated else R.string.item_will_be_approved)
            finish()

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_add_sell_item

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.setImageResource(R.drawable.ic_action_send)
        txtBarTitle.setText(R.string.add_item_to_swap_shop)
    }

    override fun onItemClick(item: Any?, view: View?, position: Int) {
        if (item == null)
            // A null item opens the media picker with request code 108, passing the current list;
            // onActivityResult handles the returned selection.
            Navigator.startMediaPicker(this@AddSellItemActivity, 108, mediaList, false, true)
    }

    /** Looks up a view of this screen by id, for the Java listeners. */
    fun getViewById(id: Int): View? = findViewById(id)

    fun scrollMediaToEnd() {
        // After 500 ms, scrolls the media list to position mediaList.size.
        Handler().postDelayed({ item_add_sell_item_rv_media.scrollToPosition(mediaList.size) }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 108 changes the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            val newMedias = data?.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?
            newMedias?.let {
                // With no current media, the picker result is taken as it is.
                if (mediaList.isEmpty()) {
                    mediaList.addAll(it)
                    adapter.setMedias(mediaList)
                    scrollMediaToEnd()
                } else {
                    val deleted = arrayListOf<MediaEntity>()
                    // Entries missing from the picker result, matched by data, are collected and
                    // removed after the loop, since removing from mediaList while iterating it
                    // would throw ConcurrentModificationException.
                    for (media in mediaList) {
                        // Media whose thumbnail lies in device storage is never removed here
                        if (!media.thumbnail.contains("storage")) {
                            var notExist = true
                            for (nMedia in newMedias) {
                                if (media.data == nMedia.data) {
                                    notExist = false
                                    break
                                }
                            }
                            if (notExist) deleted.add(media)
                        }
                    }
                    for (md in deleted) mediaList.remove(md)

                    // New picks whose data is not yet present are appended in picker order. For
                    // example, a list [A, B] with remote thumbnails and a result [B, C] becomes
                    // [B, C]: A is dropped, B stays once and C is appended.
                    for (media in newMedias) {
                        var notExist = true
                        for (eMedia in mediaList) {
                            if (media.data == eMedia.data) {
                                notExist = false
                                break
                            }
                        }
                        if (notExist) mediaList.add(media)
                    }
                    adapter.setMedias(mediaList)
                    scrollMediaToEnd()
                }
            }
        }
    }
}
