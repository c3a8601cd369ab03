/*
 * Supplies the rows of the home feed; each row uses one layout and shows a post, an advertisement
 * image or a header panel by switching the visibility of its sections. When the device clock reads
 * between 06:00 and 18:30 and the user is a parent, the constructor inserts an empty MediaEntity
 * at index 0 and sets hasHeader, so that row is drawn as the header with a staff avatar.
 * Advertisement taps open the item's URL in a custom tab, and posts are handed to PostView
 * together with the shared PostActionCallback. updateItem replaces one entry in place and redraws
 * only that row.
 */
package au.com.dortelio.ui.home;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.postview.PostView;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.list.BaseRecyclerAdapter;
import app.post.action.PostActionCallback;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.Navigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class HomeAdapter extends BaseRecyclerAdapter<MediaEntity> {
    /**
     * Serves as the context for image loading, for PostView and for opening advertisement links.
     */
    public BaseViewModelActivity activity;
    /**
     * Created once from the activity and reused for every row.
     */
    public LayoutInflater inflater;
    public PostActionCallback postActionCallback;
    /**
     * True only when the constructor inserted the placeholder, which shifts every real item down
     * by one position.
     */
    private boolean hasHeader;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_fl_ads)
        public FrameLayout frAds;
        @BindView(R.id.item_home_imv_ads)
        public ImageView imvAds;
        @BindView(R.id.item_home_rp_imv_avatar)
        public ImageView imvRp;
        @BindView(R.id.item_home_ll_rp)
        public LinearLayout llRp;
        @BindView(R.id.item_home_post_view)
        public PostView postView;
        @BindView(R.id.item_home_rp_tv_name)
        public TextView tvRpName;
        @BindView(R.id.item_home_rp_tv_uv)
        public TextView tvRpUv;
        @BindView(R.id.item_home_view)
        public View viewSep;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // Opens the link of the clicked advertisement.
        public void onAdsClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            MediaEntity mediaDetail = items.get(getAdapterPosition());
            Navigator.Actions companion = Navigator.Actions;
            BaseViewModelActivity baseViewModelActivity = activity;
            String url = mediaDetail.getUrl();
            mediaDetail.getPost();
            companion.openInCustomTab(baseViewModelActivity, url);
        }
    }

    public HomeAdapter(BaseViewModelActivity baseViewModelActivity, PostActionCallback postActionCallback, List<MediaEntity> list) {
        this.activity = baseViewModelActivity;
        this.items = list;
        this.postActionCallback = postActionCallback;
        this.inflater = LayoutInflater.from(baseViewModelActivity);
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
        // The time is a zero-padded 24-hour HH:mm string, so string comparison orders times
        // correctly: at 05:59 the first check fails, at 18:30 both checks pass, and at 18:31 the
        // second check fails.
        String timeNow = DateFormat.format("HH:mm", instance.getTime()).toString();
        // Between 06:00 and 18:30 a header item is put in front of the list.
        if (timeNow.compareTo("06:00") >= 0 && timeNow.compareTo("18:30") <= 0 && AppUtils.isParentUser()) {
            // A null list is replaced so the placeholder can still be added; otherwise the list
            // that was passed in itself gains the placeholder.
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.add(0, new MediaEntity());
            this.hasHeader = true;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The header row is drawn only if a header item was inserted at construction.
        if (hasHeader && position == 0) {
            // Every branch sets the visibility of every section, because a holder is recycled
            // between header, post and advertisement rows.
            holder.llRp.setVisibility(View.VISIBLE);
            holder.viewSep.setVisibility(View.GONE);
            holder.frAds.setVisibility(View.GONE);
            holder.postView.setVisibility(View.GONE);
            MediaEntity mediaDetail = this.items.get(position);
            holder.tvRpName.setText(mediaDetail.getUsername());
            holder.tvRpUv.setText(mediaDetail.getUploadedUrl());
            AppUtils.loadAvatar(this.activity, holder.imvRp, mediaDetail.getUserId(), "staff", true);
            return;
        }
        holder.llRp.setVisibility(View.GONE);
        MediaEntity media = this.items.get(position);
        // Any type other than the exact string Advertisement, including a null type, is drawn as a
        // post.
        if (media.getMediaType() == null || !media.getMediaType().equals("Advertisement")) {
            holder.frAds.setVisibility(View.GONE);
            holder.viewSep.setVisibility(View.VISIBLE);
            holder.postView.setVisibility(View.VISIBLE);
            holder.postView.setMedia(this.activity, this.items.get(position), position, false, this.postActionCallback);
        } else {
            holder.postView.setVisibility(View.GONE);
            // With ads switched off, the frame is shown without a separator and no image is
            // requested.
            if (CentreConfig.isAdsOff()) {
                holder.viewSep.setVisibility(View.GONE);
                holder.frAds.setVisibility(View.VISIBLE);
                return;
            }
            holder.frAds.setVisibility(View.VISIBLE);
            holder.viewSep.setVisibility(View.VISIBLE);
            AppUtils.loadImageWithOptions(this.activity, holder.imvAds, media.getMediaUrl(), null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(this.inflater.inflate(R.layout.item_home, viewGroup, false));
    }

    public void updateItem(MediaEntity mediaDetail, int position) {
        // Positions at or past the end are ignored, while a negative position makes set throw;
        // positions count the header row when one is present.
        if (position < this.items.size()) {
            this.items.set(position, mediaDetail);
            // Only the changed row is rebound.
            notifyItemRangeChanged(position, 1);
        }
    }
}
