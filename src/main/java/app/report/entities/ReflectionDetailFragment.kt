/*
 * Shows one reflection passed in the fragment arguments: its title, text and date, plus manager
 * feedback, type, team member avatars and media when those are present. initViews fills each view
 * straight from the ReflectionEntity and reveals each optional section only when its data is
 * non-empty. The member grid is set up after a layout change of the title view, because its column
 * count depends on that view's width. The member list is then passed on through a delayed post on
 * memberHandler. The edit button opens ReflectionActivity with the same entity.
 */
package app.report.entities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ids.ViewIds
import app.ui.reflection.member.MemberAdapter
import app.util.CustomPreferences
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReflectionEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseFragment
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.MediaView
import au.com.dortelio.us.R
import com.jakewharton.rxbinding3.view.layoutChanges

class ReflectionDetailFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_reflection_detail
    }

    /**
     * The right bar button starts out invisible here; initViews shows it as an edit button only
     * when the stored user id matches the reflection's staffId.
     */
    override fun initToolbar() {
        super.initToolbar()

        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.visibility = View.INVISIBLE
        tvBarTitle.setText(R.string.reflection)
    }

    @SuppressLint("CheckResult")
    override fun initViews() {

        val reflection = arguments?.getSerializable(
            "BUNDLE_REFLECTION_DETAIL"
        ) as ReflectionEntity

        val staffId = CustomPreferences.getString("pref_user_id", "")

        if (staffId == reflection.staffId) {
            btnBarRight.visibility = View.VISIBLE
            btnBarRight.setImageResource(R.drawable.ic_action_edit)
        }

        requireView().findViewById<CustomTextView>(
            ViewIds.reflection_detail_tv_title
        ).text = reflection.title

        requireView().findViewById<CustomTextView>(
            ViewIds.reflection_detail_tv_reflection
        ).text = reflection.reflection

        // In date pattern syntax the quoted part is literal text, so the label and the formatted
        // date come out as one string.
        requireView().findViewById<CustomTextView>(
            ViewIds.reflection_detail_tv_date
        ).text = reflection.dateAdded.getDateString(
            "'Date: 'MMM dd, yyyy"
        )

        // Feedback label and text are revealed together, and only when managersFeedback has
        // content.
        reflection.managersFeedback.takeIf {
            it.isNotEmpty()
        }?.let {

            requireView().findViewById<CustomTextView>(
                ViewIds.reflection_detail_lb_feedback
            ).visibility = View.VISIBLE

            requireView().findViewById<CustomTextView>(
                ViewIds.reflection_detail_tv_feedback
            ).apply {
                visibility = View.VISIBLE
                text = reflection.managersFeedback
            }
        }

        reflection.reflectionType.takeIf {
            it.isNullOrEmpty().not()
        }?.let {

            requireView().findViewById<CustomTextView>(
                ViewIds.reflection_detail_tv_type
            ).apply {
                visibility = View.VISIBLE
                text = "%s: %s".format(
                    getString(R.string.reflection_type),
                    reflection.reflectionType
                )
            }
        }

        reflection.teamMembers.takeIf {
            it != null && it.isNotEmpty()
        }?.let {
            requireView().findViewById<CustomTextView>(
                ViewIds.reflection_detail_lb_member
            ).visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(
                ViewIds.reflection_detail_rv_member
            ).visibility = View.VISIBLE
            // layoutChanges emits on every layout of the title view. skip(1) drops the first
            // emission, so the grid is set up from a later pass and set up again on each further
            // change.
            requireView()
                .findViewById<CustomTextView>(ViewIds.reflection_detail_tv_title)
                .layoutChanges()
                .skip(1)
                .subscribe {

                    val itemWidth = resources.getDimension(R.dimen.item_refection_member).toInt()
                    val width = requireView().findViewById<CustomTextView>(
                        ViewIds.reflection_detail_tv_title
                    ).width

                    // as many member avatars per row as fit in the title's width
                    val spanCount = width / itemWidth

                    // The span is capped at the member count. With a 1080-pixel title and
                    // 120-pixel items, spanCount is 9, so 4 members get 4 columns while 12 members
                    // get 9.
                    requireView()
                        .findViewById<RecyclerView>(ViewIds.reflection_detail_rv_member)
                        .layoutManager =
                        GridLayoutManager(
                            mAct,
                            if (reflection.teamMembers.size <= spanCount)
                                reflection.teamMembers.size
                            else spanCount
                        )

                    // Each member id becomes a UserEntity with only its id set.
                    val members = mutableListOf<BaseEntity>()
                    for (id in reflection.teamMembers) {
                        val staff = UserEntity()
                        staff.id = id
                        members.add(staff)
                    }

                    // The setter runs 100 ms later on memberHandler, whose pending posts are
                    // cleared in onDestroyView.
                    memberHandler.postDelayed(
                        ReflectionMemberSetter(this@ReflectionDetailFragment, members),
                        100
                    )

                }
        }


        // The media view receives the reflection's URL list together with the activity, and a null
        // third argument.
        reflection.mediaUrls.takeIf {
            it != null && it.isNotEmpty()
        }?.let {

            requireView().findViewById<CustomTextView>(
                ViewIds.reflection_detail_lb_media
            ).visibility = View.VISIBLE

            requireView().findViewById<MediaView>(
                ViewIds.reflection_detail_mv_media
            ).apply {
                visibility = View.VISIBLE
                setMedia(
                    mAct,
                    reflection.mediaUrls,
                    null
                )
            }

        }

    }

    var presenter: MemberAdapter? = null

    private val memberHandler = Handler()

    override fun onDestroyView() {
        // Removing all callbacks and messages drops any pending ReflectionMemberSetter, so it
        // cannot run after this fragment's view is destroyed.
        memberHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onBarLeftClick() {
        mAct.goBack(false)
    }

    /**
     * The entity is read again from the arguments rather than kept from initViews, then passed to
     * ReflectionActivity under the intent_program_detail key.
     */
    override fun onBarRightClick() {
        val reflection = arguments?.getSerializable(
            "BUNDLE_REFLECTION_DETAIL"
        ) as ReflectionEntity

        val editIntent = Intent(mAct, ReflectionActivity::class.java)
        editIntent.putExtra("intent_program_detail", reflection)
        startActivity(editIntent)
    }
}
