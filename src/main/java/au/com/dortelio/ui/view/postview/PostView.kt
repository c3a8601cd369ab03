/*
 * Shows one timeline post inside an inflated layout and turns taps on its parts into navigation,
 * dialogs, likes and poll votes. setMedia must run before anything else, because it fills the
 * lateinit fields that every click handler and callback reads. It builds a comma-separated media
 * list (YouTube links found in the text, then the post's own URLs), splits the text into blocks at
 * achievement markers, and rebuilds the poll buttons and their chart models. Clicks and media-item
 * callbacks come back into this view. Events it does not handle itself go to the
 * PostActionCallback given to setMedia.
 */
package au.com.dortelio.ui.view.postview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.PollResultEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.home.TaggedAdapter
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomRadioButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.HomeColorView
import au.com.dortelio.ui.view.barchart.BarChart
import au.com.dortelio.us.R
import app.base.callback.ApiClient
import app.base.callback.SleepServiceClient
import app.base.ViewModelView
import app.extension.markPostViewed
import app.extension.openFullScreenPager
import app.util.AppUtils
import app.util.CentreConfig
import app.util.CustomPreferences
import app.util.LikesCallback
import app.util.Navigator
import app.util.UserNameKt
import app.post.action.PostActionCallback
import app.post.action.PostHelper
import app.post.action.LinkClickSpan
import app.post.action.PollUpdateConsumer
import app.post.action.PollErrorConsumer
import app.post.action.PollOtherFocusListener
import app.post.action.PollOtherCheckedListener
import app.post.action.PostViewEditorActionListener
import app.post.action.PostMenuItemListener
import app.media.view.MediaItemCallback
import app.ui.chart.BarChartModel
import app.ui.chart.BarChartLayoutListener
import app.util.DismissClickListener
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.round
import kotlinx.android.synthetic.main.layout_post_view.view.*

class PostView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    View.OnClickListener, MediaItemCallback, PostActionCallback {
    // Adapter position passed to setMedia. It is handed back with likes and item actions so the
    // host can find the post.
    @JvmField
    var position: Int = 0
    // The activity cast to ViewModelView, used for the loading indicator and as the target of like
    // requests.
    lateinit var mView: ViewModelView
    lateinit var mMedia: MediaEntity
    lateinit var mAct: BaseActivity
    // Comma-joined list of YouTube links followed by the post's media URLs; media-item positions
    // from the thumb or pager views index into this list.
    private lateinit var mMediaUrl: String
    // Current user id read from preferences; it stays empty if none is stored, so ownership checks
    // then fail.
    private lateinit var mLoggedId: String
    private lateinit var mCallback: PostActionCallback
    private val presenter = PostHelper()
    // One chart model per poll option, in the order the options were added, with the Other entry
    // last when present; the result dialog reuses these models.
    private val pollOptions = ArrayList<BarChartModel>()

    // Sends the answer key kept in the checked button's tag (a1 to a10) as the vote.
    @JvmField
    val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        val radioButton: RadioButton? = group.findViewById(checkedId)
        // findViewById returns null when checkedId matches no child, for example -1 when the group
        // is cleared, so no vote is sent then.
        if (radioButton != null) {
            val vote: String = radioButton.tag as String
            submitVote(vote)
            // Choosing a listed answer unchecks the Other button so only one answer appears
            // selected.
            view_post_poll_rb_other.setChecked(false, true)
        }
    }

    init {
        inflate(context, R.layout.layout_post_view, this)
    }

    // Binds mediaEntity into every child view and wires click listeners. isDetail shows the full
    // post text instead of a truncated one.
    fun setMedia(
        act: BaseActivity, mediaEntity: MediaEntity, pos: Int, isDetail: Boolean,
        callback: PostActionCallback
    ) {
        mAct = act
        position = pos
        mView = act as ViewModelView
        this.mMedia = mediaEntity
        this.mCallback = callback
        mLoggedId = CustomPreferences.getString("pref_user_id", "")
        // Collected links are joined with commas; for example two links give "link1,link2" and one
        // gives no comma at all.
        var youtubeUrls = ""
        val postText = mMedia.post
        // YouTube links in the post text are shown as media
        val pattern =
            Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
        if (!postText.isNullOrEmpty()) {
            val matcher = pattern.matcher(postText)
            var separator = ""
            while (matcher.find()) {
                // The lambda trim removes spaces and control characters from both ends of each
                // match.
                youtubeUrls = "$youtubeUrls$separator${matcher.group().trim { it <= ' ' }}"
                separator = ","
            }
        }
        mMediaUrl = youtubeUrls
        // Adds a comma between the YouTube part and the post URLs only when both exist, so no
        // empty entry shifts media positions.
        if (mMediaUrl.isNotEmpty() && mMedia.mediaUrl.isNotEmpty()) {
            mMediaUrl = "$mMediaUrl,"
        }
        if (!mMedia.mediaUrl.isNullOrEmpty()) {
            val tempUrls = mutableListOf<String>()
            // Empty pieces and the literal text "null" are dropped, so "a.jpg,,null,b.jpg"
            // contributes "a.jpg,b.jpg".
            mMedia.mediaUrl.split(",").toTypedArray().forEach {
                if (it.isNotEmpty() && it != "null") {
                    tempUrls.add(it)
                }
            }
            mMediaUrl += tempUrls.joinToString(",")
        }
        // With no media both media views are hidden. Otherwise the timeline-type preference picks
        // the thumbnail view (the default, true) or the pager.
        if (mMediaUrl.isEmpty()) {
            view_post_ll_media_pager.visibility = View.GONE
            view_post_ll_media_thumb.visibility = View.GONE
        } else if (CustomPreferences.getBoolean("pref_setting_timeline_type", true)) {
            view_post_ll_media_thumb.visibility = View.VISIBLE
            view_post_ll_media_thumb.setMedia(mMediaUrl, this)
        } else {
            view_post_ll_media_pager.visibility = View.VISIBLE
            view_post_ll_media_pager.setMedia(mMediaUrl, this)
        }
        if (!mMedia.children.isNullOrEmpty()) {
            // dropLastWhile removes the empty pieces that trailing commas leave, so "Ann,Bob,"
            // counts as 2 tagged children.
            val num_tag: Array<String> =
                mMedia.children.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            view_post_tv_tag.visibility = View.VISIBLE
            view_post_tv_tag.text = if (CentreConfig.isTagCountHidden()) "" else num_tag.size.toString()
            view_post_tv_staff_only.visibility = View.GONE
            view_post_v_empty.visibility = View.GONE
        } else {
            view_post_tv_tag.visibility = View.GONE
            view_post_v_empty.visibility = View.VISIBLE
            if (mMedia.isPrivate) {
                view_post_tv_staff_only.visibility = View.VISIBLE
            } else {
                view_post_tv_staff_only.visibility = View.GONE
            }
        }
        // When there are likes, the info button always shows, and the icon is filled when the
        // stored user id is in likedBy.
        if (mMedia.likes > 0) {
            var isLike = false
            if (!mMedia.likedBy.isNullOrEmpty()) {
                for (liked_by in mMedia.likedBy) {
                    if (liked_by == CustomPreferences.getString("pref_user_id", "")) {
                        isLike = true
                        break
                    }
                }
            }
            view_post_btn_info.visibility = View.VISIBLE
            view_post_tv_likes.text = String.format("%s", mMedia.likes)
            view_post_tv_likes.setCompoundDrawablesWithIntrinsicBounds(
                if (isLike) R.drawable.ic_action_liked else R.drawable.ic_action_like_border,
                0, 0, 0
            )
        } else {
            val programList = mutableListOf<String>()
            if (!mMedia.program.isNullOrEmpty()) {
                mMedia.program.forEach {
                    if (!it.title.isNullOrEmpty()) {
                        programList.add(it.title)
                    }
                }
            }
            // A null list counts as size 0, so the info button shows only when some curriculum
            // list, custom tag or program title is present.
            val shouldDisplayInfoButton = (mMedia.outcomes?.size ?: 0) > 0 ||
                    (mMedia.aboriginalWay?.size ?: 0) > 0 ||
                    (mMedia.nqs?.size ?: 0) > 0 ||
                    (mMedia.koolkidz?.size ?: 0) > 0 ||
                    (mMedia.theorists?.size ?: 0) > 0 ||
                    (mMedia.devMilestones?.size ?: 0) > 0 ||
                    (mMedia.principles?.size ?: 0) > 0 ||
                    (mMedia.sevenPillars?.size ?: 0) > 0 ||
                    (mMedia.mtopOutcomesId?.size ?: 0) > 0 ||
                    (mMedia.kindyOutcomes?.size ?: 0) > 0 ||
                    (mMedia.customTags?.size ?: 0) > 0 ||
                    programList.size > 0
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between posts.
            view_post_btn_info.visibility =
                if (shouldDisplayInfoButton) View.VISIBLE else View.INVISIBLE
            view_post_tv_likes.text = ""
            view_post_tv_likes.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_action_like,
                0, 0, 0
            )
        }
        if (mMedia.title.isNullOrEmpty()) {
            view_post_lb_title.visibility = View.GONE
        } else {
            view_post_lb_title.visibility = View.VISIBLE
            view_post_lb_title.text = mMedia.title
        }
        view_post_txt_username.text = mMedia.username
        if (mMedia.dateAdded != null) {
            view_post_txt_time.text = mMedia.dateAdded.getTimeAgo(act)
        }
        // Commenting is shown unless the preference turns it off; a zero count shows an empty
        // label instead of "0".
        if (CustomPreferences.getBoolean("PREF_CONFIG_COMMENTING", true)) {
            view_post_tv_comment.visibility = VISIBLE
            val comments = if (mMedia.comments > 0) String.format("%s", mMedia.comments) else ""
            view_post_tv_comment.text = comments
        } else
            view_post_tv_comment.visibility = GONE
        // Staff always get the options button; parent users get it only on posts whose userId
        // equals theirs.
        if (!AppUtils.isParentUser()) {
            view_post_imv_options.visibility = View.VISIBLE
        } else {
            view_post_imv_options.visibility =
                if (mMedia.userId != null && mMedia.userId == mLoggedId)
                    View.VISIBLE else View.GONE
        }
        var role: String
        role = if (!mMedia.isParent) "staff" else "parent"
        view_post_tv_portfolio.visibility = View.VISIBLE
        // A portfolio named exactly "Portfolio" is hidden the same way as an empty one.
        if (!mMedia.portfolio.isNullOrEmpty() && mMedia.portfolio != "Portfolio")
            view_post_tv_portfolio.text = mMedia.portfolio else
            view_post_tv_portfolio.visibility = View.GONE
        view_post_imv_draft.visibility = if (mMedia.isDraft) View.VISIBLE else View.GONE
        // Pinned posts show the pin icon in place of the private icon, even when the post is
        // private.
        if (mMedia.isPinned) {
            view_post_imv_private.visibility = View.GONE
            view_post_imv_pinned.visibility = VISIBLE
        } else {
            view_post_imv_pinned.visibility = View.GONE
            view_post_imv_private.visibility = if (mMedia.isPrivate) View.VISIBLE else View.GONE
        }
        view_post_tv_req.visibility = if (mMedia.isReview) View.VISIBLE else View.GONE
        view_post_imv_announcer.visibility =
            if (mMedia.isAnnouncement) View.VISIBLE else View.GONE
        AppUtils.loadAvatar(
            context,
            this.view_post_imv_avatar, mMedia.userId, role, false
        )
        // Detail screens and posts with mediaType "menu" show the whole text; other posts are
        // truncated by PostHelper.
        var post: String = if (mMedia.post.isNullOrEmpty())
            ""
        else if (isDetail || (!mMedia.mediaType.isNullOrEmpty() && mMedia.mediaType == "menu"))
            mMedia.post
        else
            presenter.truncate(mMedia.post, 35)
        // Clearing first stops a second setMedia call on the same view from stacking the previous
        // post's text blocks.
        view_post_ll_post.removeAllViews()
        // Matches achievement followed by 0 to 5, or by 0 to 4, any single character and 5, as in
        // "achievement2.5"; the longer form is tried first at each position.
        val markerPattern: Pattern = Pattern.compile("achievement[01234].5|achievement[012345]")
        val matcher: Matcher = markerPattern.matcher(post)

        // The matcher scans the original string while post shrinks to what follows each consumed
        // marker. For example "A achievement1 B achievement3 C" adds "A " with bar achievement1
        // and " B " with bar achievement3, and leaves " C".
        while (matcher.find()) {
            post = addTextUntil(post, view_post_ll_post, matcher.group())
        }
        if (post.isNotEmpty())
            addTextBlock(post, view_post_ll_post, "")

        // Chart models are rebuilt on every bind so they match the buttons created below.
        pollOptions.clear()
        var poll_result: PollResultEntity? = null
        view_post_poll_tv_result.visibility = View.GONE
        if (mMedia.poll != null) {
            if (!mMedia.pollResults.isNullOrEmpty()) {
                // The first result whose userId is the current user's is that user's earlier vote;
                // the result link shows only when one exists.
                val user_id = CustomPreferences.getString("pref_user_id", "")
                for (result in mMedia.pollResults) {
                    if (user_id == result.userId) {
                        poll_result = result
                        break
                    }
                }
                if (poll_result != null)
                    view_post_poll_tv_result.visibility = View.VISIBLE
            }
            view_post_ll_poll.visibility = View.VISIBLE
            // The listener is detached while buttons are rebuilt and the earlier vote is
            // re-checked, so restoring state does not submit a vote.
            view_post_rg_poll.setOnCheckedChangeListener(null)
            view_post_rg_poll.removeAllViews()
            // addPollOption skips empty answers, so polls with fewer than ten answers only get
            // buttons for the filled ones.
            addPollOption(mMedia.poll.a1, "a1", pollResult = poll_result)
            addPollOption(mMedia.poll.a2, "a2", pollResult = poll_result)
            addPollOption(mMedia.poll.a3, "a3", pollResult = poll_result)
            addPollOption(mMedia.poll.a4, "a4", pollResult = poll_result)
            addPollOption(mMedia.poll.a5, "a5", pollResult = poll_result)
            addPollOption(mMedia.poll.a6, "a6", pollResult = poll_result)
            addPollOption(mMedia.poll.a7, "a7", pollResult = poll_result)
            addPollOption(mMedia.poll.a8, "a8", pollResult = poll_result)
            addPollOption(mMedia.poll.a9, "a9", pollResult = poll_result)
            addPollOption(mMedia.poll.a10, "a10", pollResult = poll_result)
            // Adds the free-text Other entry only when the poll allows it; otherwise the empty
            // answer makes the call do nothing.
            addPollOption("", isOther = mMedia.poll.other, pollResult = poll_result)
            view_post_rg_poll.setOnCheckedChangeListener(checkedChangeListener)
        } else
            view_post_ll_poll.visibility = View.GONE
        view_post_poll_tv_result.setOnClickListener(this)
        view_post_imv_options.setOnClickListener(this)
        view_post_tv_likes.setOnClickListener(this)
        view_post_tv_comment.setOnClickListener(this)
        view_post_btn_info.setOnClickListener(this)
        view_post_tv_tag.setOnClickListener(this)
        view_post_txt_username.setOnClickListener(this)
        view_post_imv_avatar.setOnClickListener(this)
        view_post_ll_post.setOnClickListener(this)
        view_post_txt_time.setOnClickListener(this)
        view_post_lb_title.setOnClickListener(this)
    }

    // Adds one poll answer as a radio button plus a chart model, or, when isOther is set, only a
    // chart model for the fixed Other row. For Other, a previous result with an empty vote means
    // the user typed their own answer, so that text is restored and focused. The focus, check and
    // editor-action listeners for the Other row are attached again on each bind.
    private fun addPollOption(
        answer: String, tag: String = "", isOther: Boolean = false,
        pollResult: PollResultEntity?
    ) {
        if (isOther) {
            val option = BarChartModel()
            option.barValue = 0
            option.barLabel = mAct.getString(R.string.other)
            option.setBarTextValue("${option.barValue}%")
            pollOptions.add(option)
            if (pollResult != null && pollResult.vote.isEmpty()) {
                view_post_poll_rb_other.setChecked(true, false)
                view_post_poll_edt_other.setText(pollResult.other)
                view_post_poll_edt_other.requestFocus()
            } else {
                view_post_poll_edt_other.clearFocus()
            }
            view_post_poll_edt_other.setOnFocusChangeListener(PollOtherFocusListener(this))
            view_post_poll_rb_other.setOnCheckedChangeListener(PollOtherCheckedListener(this))
            view_post_poll_edt_other.setOnEditorActionListener(PostViewEditorActionListener(this))
        } else if (answer.isNotEmpty()) {
            val radioButton: RadioButton = CustomRadioButton(mAct)
            radioButton.tag = tag
            // A fresh id lets the RadioGroup track which button is checked, and lets the group
            // listener find the button by checkedId.
            radioButton.id = View.generateViewId()
            radioButton.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            radioButton.text = answer
            radioButton.setTextColor(ContextCompat.getColor(mAct, R.color.item_list_content))
            // Pixels, matching getDimension, which returns pixels.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.item_list_content))
            // Re-checks the button whose tag equals the user's earlier vote key.
            if (pollResult != null && pollResult.vote == tag) {
                radioButton.isChecked = true
            }
            view_post_rg_poll.addView(radioButton)
            val option = BarChartModel()
            option.barValue = 0
            option.barLabel = answer
            option.barTag = tag
            option.setBarTextValue("${option.barValue}%")
            pollOptions.add(option)
        }
    }

    // Posts the vote as {"poll": {...}} with the stored user id, token, username and centre id. A
    // listed answer sends its key with an empty Other, and the Other row sends an empty vote with
    // the typed text. The request runs on the io scheduler, and its result is delivered on the
    // main thread to the consumers, which receive this view.
    fun submitVote(vote: String = "", other: String = "") {
        AppUtils.hideKeyboard(mAct)
        val postId = mMedia.id
        val params = JsonObject()
        params.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""))
        params.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""))
        params.addProperty("Username", UserNameKt.getUsername())
        params.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""))
        params.addProperty("Id", postId)
        params.addProperty("Vote", vote)
        params.addProperty("Other", other)
        val body = JsonObject()
        body.add("poll", params)
        SleepServiceClient().service.updatePoll(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PollUpdateConsumer(vote, this), PollErrorConsumer(this))
    }

    // Words containing "http" become link spans, and levelText names an optional colour bar added
    // after the text.
    @SuppressLint("InflateParams")
    fun addTextBlock(text: String, layout: LinearLayout, levelText: String?) {
        // Inflated with no parent, so the root's XML layout parameters are dropped and addView
        // gives it the LinearLayout defaults.
        val textView =
            LayoutInflater.from(context).inflate(R.layout.layout_item_home_post, null, false)
                    as TextView
        // The movement method lets clickable spans in the text react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // SPANNABLE makes getText return a Spannable, which the cast on the next line depends on.
        textView.setText(text, TextView.BufferType.SPANNABLE)
        val spans: Spannable = textView.text as Spannable
        // Newlines become spaces only to find word boundaries. Replacing one character with one
        // keeps indexes aligned with text. Tabs are not treated as boundaries.
        val words = text.replace("\n", " ")
        var start = 0
        val indexes: List<Int> =
            words.indices.filter { words.get(it) == ' ' }
        for (index in 0..indexes.size) {
            val end = if (index < indexes.size) indexes.get(index) else spans.length
            val span: String = text.substring(start, end)
            // Any word containing "http" anywhere becomes a LinkClickSpan, which also receives the
            // post's media list and the activity.
            if (span.isNotEmpty() && span.contains("http")) {
                spans.setSpan(
                    LinkClickSpan(span, mMediaUrl, mAct),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Skips the space itself, so the next word starts after it.
            start = end + 1
        }
        layout.addView(textView)
        // Taps outside links go to onClick, which picks its branch by this view's id.
        textView.setOnClickListener(this)
        if (!levelText.isNullOrEmpty()) {
            // The bar starts 1 px tall with 2 px margins; HomeColorHeightListener later sets its
            // height to the level the view reports.
            val colorView = HomeColorView(mAct, levelText)
            colorView.setViewSet(HomeColorHeightListener(colorView))
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
            params.setMargins(2, 2, 2, 2)
            colorView.setLayoutParams(params)
            layout.addView(colorView)
        }
    }

    // marker must occur in text, because indexOf returns -1 otherwise and substring would throw.
    // For example, "Hi achievement3 done" with "achievement3" adds the block "Hi " and returns "
    // done".
    fun addTextUntil(text: String, layout: LinearLayout, marker: String): String {
        val start = text.indexOf(marker)
        // The marker is passed as levelText, so its colour bar is placed right after the text that
        // comes before it.
        addTextBlock(text.substring(0, start), layout, marker)
        return text.substring(marker.length + start)
    }

    // Each tap first marks the post as viewed, then dispatches on the tapped view's id. Ids not
    // handled here, or a null view, go to the host callback.
    override fun onClick(v: View?) {
        markPostViewed(mMedia.id)
        when (v?.id) {
            R.id.view_post_imv_options -> {
                val menu = PopupMenu(mAct, v, Gravity.BOTTOM)
                menu.setOnMenuItemClickListener(PostMenuItemListener(this))
                menu.inflate(R.menu.timeline_options)
                val menuItems = menu.menu
                val staffType = CustomPreferences.getString("pref_staff_type", "")
                // The pin item reads Unpin for pinned posts and Pin otherwise.
                var title =
                    mAct.getString(if (mMedia.isPinned) R.string.unpin else R.string.pin)
                // For staff, admins get Edit and Pin. Pin is offered for public, non-draft posts,
                // and for any post already pinned, so it can still be unpinned. Other staff never
                // see Pin, and Extend is hidden for drafts.
                if (AppUtils.isParentUser().not()) {
                    val itemPin = menuItems.findItem(R.id.home_timeline_option_pin)
                    itemPin.title = title
                    if (staffType == "admin") {
                        val itemEdit = menuItems.findItem(R.id.home_timeline_option_edit)
                        itemEdit.isVisible = true
                        itemPin.isVisible = (!mMedia.isPrivate && !mMedia.isDraft) || mMedia.isPinned
                    } else {
                        itemPin.isVisible = false
                    }
                    val itemExtend = menuItems.findItem(R.id.home_timeline_option_extend)
                    itemExtend.isVisible = mMedia.isDraft.not()
                }
                var showItems = false
                showItems = staffType == "admin"
                // Edit and Delete show for admins and for the post's author. Parent users only
                // reach this menu on their own posts.
                if (!showItems)
                    showItems = mMedia.userId != null && mMedia.userId == mLoggedId
                if (showItems) {
                    val itemEdit = menuItems.findItem(R.id.home_timeline_option_edit)
                    itemEdit.isVisible = true
                    val itemDelete = menuItems.findItem(R.id.home_timeline_option_delete)
                    itemDelete.isVisible = true
                }
                menu.show()
            }

            R.id.view_post_tv_likes -> {
                presenter.likePost(mMedia, position, mView, this)
            }
            R.id.view_post_btn_info -> {
                // With no likes, the dialog opens at once with a null list and only the post.
                // Otherwise the loading indicator shows while the likes for this post and centre
                // are fetched, and LikesCallback takes the response.
                if (mMedia.likes == 0) {
                    Navigator.showLikesDialog(mAct, null, mMedia)
                } else {
                    mView.showLoading()
                    SleepServiceClient().service
                        .getLikes(mMedia.id, CustomPreferences.getString("pref_centre_id", ""))
                        .enqueue(LikesCallback(mView, mAct, mMedia))
                }
            }
            //Tagged children dialog
            R.id.view_post_tv_tag -> {
                // Names are paired with childrenIds by index. Names past the end of the id list
                // get no id.
                val names = mMedia.children.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                val childIds: List<String> = mMedia.childrenIds
                val data = ArrayList<UserEntity>()
                // The first row is a room-style header labelled Tagged, placed above the children.
                data.add(UserEntity().apply {
                    this.setRoomObject(true)
                    this.setRoomName(mAct.getString(R.string.tagged))
                })
                names.forEachIndexed { index, value ->
                    var user_name: String = value
                    // Unless full names are enabled, a name is cut to its first word plus the
                    // first letter of the second. For example "Mia Rose Chen" becomes "Mia R".
                    // Double spaces leave an empty second word, which the isNotEmpty check skips.
                    if (!CustomPreferences.getBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false)) {
                        val u_name = value.trim { it <= ' ' }.split(" ").toTypedArray()
                        user_name = u_name[0]
                        if (u_name.size > 1 && u_name[1].isNotEmpty())
                            user_name = "$user_name ${u_name[1][0]}"
                    }
                    val entity = UserEntity().apply {
                        this.setChild(user_name)
                        if (index < childIds.size)
                            this.setChildId(childIds[index])
                    }
                    data.add(entity)
                }

                val builder = AlertDialog.Builder(mAct)
                val view = LayoutInflater.from(mAct).inflate(R.layout.dialog_likes, null)
                AppUtils.setupLinearLayoutManager(
                    mAct,
                    view.findViewById<RecyclerView>(R.id.dialog_likes_recycler_view),
                    true,
                    true,
                    R.drawable.divider_line
                )
                view.findViewById<RecyclerView>(R.id.dialog_likes_recycler_view).adapter =
                    TaggedAdapter(mAct, data)
                builder.setCancelable(true)
                builder.setView(view)
                val dialog = builder.create()
                // The OK button in the dialog layout only dismisses the dialog.
                view.findViewById<CustomClickTextView>(R.id.dialog_likes_btn_ok).setOnClickListener(
                    DismissClickListener(dialog)
                )
                dialog.show()

            }
            //Post text and title: open the smart link target
            R.id.item_home_tv_post, R.id.view_post_lb_title, R.id.view_post_ll_post -> {
                if (mMedia.smartLink != null) {
                    // The smart link screen picks the destination, and smartLink.id is passed as
                    // that screen's extra. Newsletters hand the id to openInCustomTab. Unknown
                    // screens, and posts without a smart link, go to the host callback.
                    when (mMedia.smartLink.screen) {
                        "events" -> {
                            val intent = Intent(mAct, EventDetailActivity::class.java)
                            intent.putExtra("intent_event_details", mMedia.smartLink.id)
                            mAct.startActivity(intent)
                        }
                        "newsletters" -> {
                            Navigator.openInCustomTab(mAct, mMedia.smartLink.id)
                        }
                        "documents" -> {
                            val intent = Intent(mAct, DocumentDetailActivity::class.java)
                            intent.putExtra("intent_curriculum_program_id", mMedia.smartLink.id)
                            intent.putExtra("intent_document_staff", 1)
                            mAct.startActivity(intent)
                        }
                        "programming" -> {
                            val intent = Intent(mAct, ProgramDetailActivity::class.java)
                            intent.putExtra("intent_program_detail", mMedia.smartLink.id)
                            intent.putExtra("intent_program_show_check", false)
                            intent.putExtra("intent_program_from_public_mode", false)
                            mAct.startActivity(intent)
                        }
                        "excursion" -> {
                            val intent = Intent(mAct, ExcursionActivity::class.java)
                            intent.putExtra("intent_program_detail", mMedia.smartLink.id)
                            mAct.startActivity(intent)
                        }
                        else -> {
                            mCallback.onMediaItemAction(v, mMedia, position)
                        }
                    }
                } else mCallback.onMediaItemAction(v, mMedia, position)
            }
            R.id.view_post_poll_tv_result -> {
                val builder = AlertDialog.Builder(mAct)
                val view = LayoutInflater.from(mAct).inflate(R.layout.dialog_poll_result, null)
                view.findViewById<CustomTextView>(R.id.dialog_likes_lb_title)
                    .setText(R.string.poll_result)
                builder.setCancelable(true)
                builder.setView(view)
                // Counts the votes for each option by matching each result's vote with the
                // option's tag. The count is reset first because barValue still holds the
                // percentage from a previous opening.
                for (option in pollOptions) {
                    option.barValue = 0
                    mMedia.pollResults.forEach {
                        if (
                            (option.barTag == mAct.getString(R.string.other) && it.vote.isEmpty())
                            || it.vote == option.barTag
                        )
                            option.barValue += 1
                    }
                }
                for (option in pollOptions) {
                    // For example 3 votes out of 7 gives 42.857, which rounds to 43%. With no
                    // results, 0/0 is NaN, and toInt turns it into 0.
                    val percent = (option.barValue * 100.0) / mMedia.pollResults.size
                    option.barValue = round(percent).toInt()
                    option.setBarTextValue("${option.barValue}%")
                }
                val chart = view.findViewById<BarChart>(R.id.bar_chart)
                for (option in pollOptions) {
                    // The index is the current bar count, so each option is appended after the
                    // bars already added.
                    val bar_index = chart.bars.size
                    if (bar_index > chart.bars.size
                    ) continue
                    chart.bars.add(bar_index, option)
                    // Adding a bar needs the size of the chart's inner layout. While that layout
                    // still has height 0, adding waits for a global layout pass through
                    // BarChartLayoutListener. Otherwise the bar is added at once, using the width
                    // for horizontal bars or the height for vertical ones.
                    if (chart.orientation == LinearLayout.HORIZONTAL) {
                        val vLayout = chart.verticalLayout
                        if (vLayout.height == 0) {
                            val listener = BarChart.OnBarIndexListener { pos ->
                                chart.addHorizontalBarAt(
                                    bar_index,
                                    option,
                                    pos
                                )
                            }
                            vLayout.viewTreeObserver.addOnGlobalLayoutListener(
                                BarChartLayoutListener(
                                    chart,
                                    vLayout,
                                    false,
                                    listener
                                )
                            )
                        } else {
                            chart.addHorizontalBar(bar_index, vLayout.width, option)
                        }
                    } else {
                        val hLayout = chart.horizontalLayout
                        if (hLayout.height == 0) {
                            val listener = BarChart.OnBarIndexListener { pos ->
                                chart.addVerticalBarAt(
                                    bar_index,
                                    option,
                                    pos
                                )
                            }
                            hLayout.viewTreeObserver.addOnGlobalLayoutListener(
                                BarChartLayoutListener(chart, hLayout, true, listener)
                            )
                        } else {
                            chart.addVerticalBar(bar_index, hLayout.height, option)
                        }
                    }
                }
                builder.create().show()
            }
            else -> {
                mCallback.onMediaItemAction(v, mMedia, position)
            }
        }
    }

    override fun onMediaItemAction(view: View?, media: MediaEntity, position: Int) {
        mCallback.onMediaItemAction(view, media, position)
    }

    // A new result is added to the post's result list, creating the list if needed, and the result
    // link appears, so the chart includes the user's vote. Every result is then passed on to the
    // host.
    override fun onPollResult(entity: PollResultEntity, isNew: Boolean) {
        if (isNew) {
            view_post_poll_tv_result.visibility = View.VISIBLE
            if (mMedia.pollResults == null)
                mMedia.pollResults = ArrayList()
            mMedia.pollResults.add(entity)
        }
        mCallback.onPollResult(entity, isNew)
    }

    // position indexes the combined list in mMediaUrl, so YouTube links come first. Positions past
    // its end are ignored. PDFs open in the PDF viewer titled with the post title; everything else
    // opens the full-screen pager at position.
    override fun onItemClick(item: Any?, v: View?, position: Int) {
        markPostViewed(mMedia.id)
        val url_array = mMediaUrl.split(",").toTypedArray()
        if (position >= url_array.size)
            return
        var media = url_array.get(position)
        if (media.endsWith(".pdf")) {
            val title = if (mMedia.title != null) mMedia.title else ""
            if (media.contains(".imgix.net")) {
                val uri = Uri.parse(media)
                val domains = uri.host?.split(".")
                media =
                    if (!domains.isNullOrEmpty()) "https://storage.googleapis.com/" + domains[0] + uri.path else ""
            }
            val intent = Intent(mAct, TimelinePdfViewActivity::class.java)
            intent.putExtra("intent_web_url", media)
            intent.putExtra("intent_web_title", title)
            mAct.startActivity(intent)
        } else
            context.openFullScreenPager(mMediaUrl, position)
    }

    // Double-tapping media likes the post. It passes the post's adapter position, not the media
    // index it received.
    override fun onItemDoubleTap(item: Any?, v: View, position: Int) {
        markPostViewed(mMedia.id)
        presenter.likePost(mMedia, this.position, mView, this)
    }

    override fun onPostDeleted(media: MediaEntity, position: Int, isDeleted: Boolean) {
        mCallback.onPostDeleted(media, position, isDeleted)
    }

    override fun onLikeUpdated(media: MediaEntity, position: Int) {
        mCallback.onLikeUpdated(media, position)
    }

    override fun onError(result: String) {
        mCallback.onError(result)
    }


    // Turns each level the colour view reports into its height in pixels, at full width.
    class HomeColorHeightListener(private val view: HomeColorView) :
        HomeColorView.LevelChangeListener {
        override fun onLevelChanged(level: Int) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                level
            )
            view.setLayoutParams(layoutParams)
        }

    }
}
