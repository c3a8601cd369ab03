/*
 * Shows a post's comments, each with its author, relative time, avatar, optional text and media,
 * and a like count whose icon shows whether the stored user liked it. The holder sends taps on
 * delete, the like icon and the like count to the hosting activity's listener with the entity,
 * view and position, and the activity tells them apart by view. For parent users, binding marks
 * other authors' comments as selected, and the delete handler ignores taps on selected rows.
 */
package app.post.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseRecyclerAdapter
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.MediaView
import au.com.dortelio.us.R

class CommentAdapter(items: List<BaseEntity>, act: BaseActivity)
    : BaseRecyclerAdapter<BaseEntity>() {
    /**
     * Read once at construction from preferences; it is an empty string when no user id is stored.
     */
    private val currentUserId: String

    init {
        this.context = act
        this.items = items
        this.currentUserId = CustomPreferences.getPreferences("pref_user_id", "")
        // The activity must implement OnItemClickListener, or this cast throws.
        this.listener = act as OnItemClickListener
    }

    inner class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById<CircularImageView>(ViewIds.post_cmt_imv_avatar)
        val time: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.post_cmt_txt_time)
        val username: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.post_cmt_txt_username)
        val content: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.post_cmt_txt_post)
        val frontView: ConstraintLayout = itemView.findViewById<ConstraintLayout>(ViewIds.item_comment_view_front)
        val mediaView: MediaView = itemView.findViewById<MediaView>(ViewIds.post_cmt_media_view)
        val likeButton: ImageView = itemView.findViewById<CustomImageButton>(ViewIds.post_cmt_imv_like)
        val likeCount: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.post_cmt_tv_like)

        init {
            // The delete tap is dropped while frontView is selected, which onBindViewHolder sets
            // for parent users on comments they did not write. The >= 0 check skips taps while
            // adapterPosition is -1 during removal or detachment.
            itemView.findViewById<CustomClickTextView>(ViewIds.item_home_btn_delete)
                    .setOnClickListener { view ->
                        if (!frontView.isSelected && adapterPosition >= 0) listener.onItemClick(items[adapterPosition], view, adapterPosition)
                    }
            // The like icon and the like count forward identical arguments, so the listener can
            // tell them apart only by the view.
            itemView.findViewById<CustomImageButton>(ViewIds.post_cmt_imv_like)
                    .setOnClickListener { view ->
                        if (adapterPosition >= 0) listener.onItemClick(items[adapterPosition], view, adapterPosition)
                    }
            itemView.findViewById<CustomClickTextView>(ViewIds.post_cmt_tv_like)
                    .setOnClickListener { view ->
                        if (adapterPosition >= 0) listener.onItemClick(items[adapterPosition], view, adapterPosition)
                    }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_post_details, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CommentHolder
        // Every item must be a CommentEntity despite the BaseEntity list type; anything else makes
        // this cast throw.
        val commentEntity = items[position] as CommentEntity
        itemHolder.username.text = commentEntity.username
        itemHolder.time.text = commentEntity.dateAdded.getTimeAgo(context)
        AppUtils.loadAvatar(context, itemHolder.avatar, commentEntity.userId, commentEntity.userType, false)

        if (AppUtils.isParentUser()) {
            // A comment with no userId counts as another user's, so it is selected and its delete
            // tap is ignored. For non-parent users, isSelected keeps whatever value the recycled
            // view already had.
            itemHolder.frontView.isSelected = commentEntity.userId == null || commentEntity.userId != currentUserId
        }

        if (commentEntity.comment.isNullOrEmpty()) {
            itemHolder.content.visibility = View.GONE
        } else {
            itemHolder.content.visibility = View.VISIBLE
            itemHolder.content.text = commentEntity.comment
        }

        if (commentEntity.mediaUrl.isNullOrEmpty()) {
            itemHolder.mediaView.visibility = View.GONE
        } else {
            itemHolder.mediaView.visibility = View.VISIBLE
            itemHolder.mediaView.setMedia(context as BaseActivity, commentEntity.mediaUrl)
        }

        val likes = commentEntity.likedBy

        val resId: Int

        // Null and empty like lists both show "0" with the plain like icon.
        if (likes.isNullOrEmpty()) {
            itemHolder.likeCount.text = "0"
            resId = R.drawable.ic_action_like
        } else {
            var liked = false
            // Stops at the first like whose userId equals the stored user id.
            for (entity in likes) {
                if (entity.userId == CustomPreferences.getPreferences("pref_user_id", "")) {
                    liked = true
                    break
                }
            }

            itemHolder.likeCount.text = likes.size.toString()
            // For example, three likes with one from the current user show "3" and the liked icon.
            // Three likes all from others show "3" with the border icon.
            resId = if (liked) R.drawable.ic_action_liked else R.drawable.ic_action_like_border
        }

        itemHolder.likeButton.setImageResource(resId)
    }
}
