/*
 * Lists device media in a grid inside CameraActivity and lets the user pick items to return or to
 * edit. On setup it asks a MediaLoader view model to load media, passing the number of items
 * already held, the activity's media list and its video, audio and pdf flags. Loaded items arrive
 * in showMedia, which appends them to the list the adapter shares. Each visibility callback starts
 * another load from the new size. baseActivity is cast to CameraActivity throughout, so the
 * fragment must be hosted there.
 */
package au.com.dortelio.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseViewModelFragment;
import app.forms.media.MediaLoader;
import app.forms.media.MediaView2;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseViewModelFragment<MediaView2, MediaLoader> implements MediaView2 {
    // view
    @BindView(R.id.gallery_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.gallery_progress)
    public RelativeLayout rlProgress;

    // data
    public List<MediaEntity> mediaList;

    // adapter
    public GalleryAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void initViews() {
        setView(this);
        // A missing argument means multi-select.
        boolean isSingleSelect = getArguments().getBoolean("bundle_is_single", false);
        mediaList = new ArrayList<>();

        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(baseActivity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        ((MediaLoader) viewModelHelper.viewModel).loadMedia(baseActivity, mediaList.size(), ((CameraActivity) baseActivity).mediaList == null ? new ArrayList<>() : ((CameraActivity) baseActivity).mediaList, ((CameraActivity) baseActivity).showVideo, ((CameraActivity) baseActivity).showAudio,
                ((CameraActivity) baseActivity).showPdf);

        // The adapter keeps mediaList itself, so items appended in showMedia appear after
        // notifyDataSetChanged.
        adapter = new GalleryAdapter(baseActivity, mediaList, isSingleSelect);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        tvTitle.setText(R.string.title_gallery);
        imvLeft.setImageResource(R.drawable.ic_action_close);
        imvRight.setImageResource(R.drawable.ic_action_forward);
    }

    @Override
    public Class<MediaLoader> getViewModelClass() {
        return MediaLoader.class;
    }

    @Override
    public void onBarLeftClick() {
        baseActivity.finish();
    }

    @Override
    public void onBarRightClick() {
        List<MediaEntity> selectedMediaList = adapter.getSelectedEntities();
        // returnResult chooses between handing the selection straight back to the caller and
        // opening the media editor with it.
        if (((CameraActivity) baseActivity).returnResult) {
            Intent data = new Intent();
            // The selection travels as a Serializable extra, and the receiver reads it under the
            // same key.
            data.putExtra("intent_injury_media", (Serializable) selectedMediaList);
            baseActivity.setResult(Activity.RESULT_OK, data);
            baseActivity.finish();
        } else {
            Intent intent = new Intent(baseActivity, EditMediaActivity.class);
            intent.putExtra("intent_camera_show_video", true);
            intent.putExtra("intent_camera_media_selected", (Serializable) selectedMediaList);
            // The result from the editor comes back to the hosting activity under request code
            // 108.
            baseActivity.startActivityForResult(intent, 108);
        }
    }

    @Override
    public void onViewReady() {
        // Shows the progress overlay, which showMedia hides again whether or not any items
        // arrived.
        rlProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserVisibilityChanged(boolean isSuccess) {
        ((MediaLoader) viewModelHelper.viewModel).loadMedia(baseActivity, mediaList.size(), ((CameraActivity) baseActivity).mediaList == null ? new ArrayList<>() : ((CameraActivity) baseActivity).mediaList, ((CameraActivity) baseActivity).showVideo, ((CameraActivity) baseActivity).showAudio,
                ((CameraActivity) baseActivity).showPdf);
    }

    @Override
    public void showMedia(List<MediaEntity> entityList) {
        rlProgress.setVisibility(View.GONE);
        // A null result ends loading without changing the list.
        if (entityList == null)
            return;
        mediaList.addAll(entityList);
        adapter.notifyDataSetChanged();
    }
}
