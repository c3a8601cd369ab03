/*
 * Shows a child's medication records as swipeable pages and lets the current page be submitted
 * from the toolbar. initPage reads the child id from the launching intent and enqueues a
 * medication-list request with a MedicationCallback for the presenter. showMedications either
 * shows an empty message, or reverses the list, builds the pager adapter and opens on the last
 * page. onHistoryPageChange keeps the send button, the portfolio label and the left and right
 * arrows in step with the page in view. The send button hands off to that page's fragment.
 */
package au.com.dortelio.ui.medicationdetail

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import app.base.callback.SleepServiceClient
import app.medication.MedicationCallback
import app.medication.MedicationPagerAdapter
import app.medication.MedicationPresenter
import app.medication.MedicationView
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.MedicationEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_medication_detail.*
import java.util.Locale

class MedicationDetailActivity : BaseViewModelActivity<MedicationView, MedicationPresenter>(),
    MedicationView {

    /**
     * Besides returning the layout id, this sets the window to resize for the soft keyboard.
     */
    override fun getLayoutId(): Int {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_medication_detail
    }

    override fun getViewModelClass(): Class<MedicationPresenter> {
        return MedicationPresenter::class.java
    }

    /**
     * Both are assigned only by the non-empty branch of showMedications. onHistoryPageChange and
     * onBarRightClick read them, so those must run only after records have arrived; a lateinit
     * read before assignment throws.
     */
    lateinit var mMedications: List<MedicationEntity>
    lateinit var mAdapter: MedicationPagerAdapter

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)

        // The child id must be present in the intent; the !! below throws if it is missing.
        val childId = intent.getStringExtra("intent_injury_child")
        btnBarRight.setImageResource(R.drawable.ic_action_send)
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        txtBarTitle.setText(R.string.medication_records)
        // onViewReady is called before the request is enqueued; the result arrives asynchronously
        // on MedicationCallback.
        val presenter = viewModelHolder.viewModel

        (presenter.view as MedicationView).onViewReady()
        SleepServiceClient().sleepService.getMedicationList(
            (CustomPreferences.getPreference(
                "pref_centre_id",
                ""
            )),
            (CustomPreferences.getPreference("pref_user_id", "")),
            (CustomPreferences.getPreference<String>("pref_user_tkn", "")),
            childId!!
        )
            .enqueue(MedicationCallback(presenter))
        // Keeps up to two pages on each side of the current one alive.
        medication_detail_viewpager.offscreenPageLimit = 2
        medication_detail_viewpager.setPagingEnabled(true)
        // onPageScrolled fires repeatedly during a swipe, so the toolbar and arrows are refreshed
        // continuously, always from currentItem rather than the callback's position.
        medication_detail_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                onHistoryPageChange()
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Derives toolbar and arrow state from the page in view. A completed record hides the send
     * button and shows the portfolio label. Otherwise the label is hidden, and the send button
     * shows unless a parent user is viewing a record that already has a parent signature.
     */
    fun onHistoryPageChange() {
        val position = medication_detail_viewpager.currentItem
        if (mMedications.isEmpty()) {
            toolbar_tv_portfolio.visibility = View.GONE
        } else {
            val med = mMedications[position]
            when {
                med.isCompleted -> {
                    btnBarRight.visibility = View.GONE
                    toolbar_tv_portfolio.visibility = View.VISIBLE
                }
                else -> {
                    toolbar_tv_portfolio.visibility = View.GONE
                    if (AppUtils.isParentUser() && med.parentSignature.isNullOrEmpty().not()) {
                        btnBarRight.visibility = View.GONE
                    } else {
                        btnBarRight.visibility = View.VISIBLE
                    }
                }
            }
        }

        // With one page neither arrow applies, so both are hidden and the position cases below are
        // skipped.
        if (mMedications.size == 1) {
            medication_detail_imv_left.visibility = View.INVISIBLE
            medication_detail_imv_right.visibility = View.INVISIBLE
            return
        }

        // For three records, page 2 shows only the left arrow, page 0 only the right, and page 1
        // both.
        when (position) {
            mMedications.size - 1 -> {
                medication_detail_imv_left.visibility = View.VISIBLE
                medication_detail_imv_right.visibility = View.INVISIBLE
            }
            0 -> {
                medication_detail_imv_left.visibility = View.INVISIBLE
                medication_detail_imv_right.visibility = View.VISIBLE
            }
            else -> {
                medication_detail_imv_left.visibility = View.VISIBLE
                medication_detail_imv_right.visibility = View.VISIBLE
            }
        }
    }

    override fun onBarRightClick() {
        // Submission is delegated to the fragment built for the current page, indexed by the same
        // position as the pager.
        val position = medication_detail_viewpager.currentItem
        val fragment = mAdapter.mFragments[position]
        fragment.onSubmitClick()
    }

    override fun showMedications(medications: List<MedicationEntity>?) {
        // A null or empty result leaves mMedications and mAdapter unset. It hides the pager,
        // arrows, indicator and send button, and shows a message with the child's name from the
        // intent, or an empty name if that is absent.
        if (medications.isNullOrEmpty()) {
            btnBarRight.visibility = View.INVISIBLE
            toolbar_tv_portfolio.visibility = View.GONE
            view_pager_indicator.visibility = View.GONE
            medication_detail_imv_left.visibility = View.GONE
            medication_detail_viewpager.visibility = View.GONE
            medication_detail_imv_right.visibility = View.GONE
            medication_detail_tv_empty.visibility = View.VISIBLE
            val childName = intent.getStringExtra("intent_injury_child_name")
            medication_detail_tv_empty.text =
                String.format(Locale.US, getString(R.string.no_medication_report), childName ?: "")
        } else {
            (medications as ArrayList<MedicationEntity>).reverse()
            this.mMedications = medications
            medication_detail_tv_empty.visibility = View.GONE
            medication_detail_viewpager.visibility = View.VISIBLE
            mAdapter = MedicationPagerAdapter(supportFragmentManager, this.mMedications)
            medication_detail_viewpager.adapter = mAdapter
            medication_detail_viewpager.currentItem = this.mMedications.size - 1 // default get last
            view_pager_indicator.setViewPager(medication_detail_viewpager)
            // Called directly so the toolbar and arrows match the opening page without waiting for
            // a scroll.
            onHistoryPageChange()
        }
    }

    override fun showSignatureState(parent: Boolean, staff: Boolean) {
        // Nothing to do
    }
}
