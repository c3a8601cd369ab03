/*
 * Shows one child's profile with a header and a pager of daily history pages. initViews wires the
 * three header buttons to ActionClickListener, shows a progress indicator and builds the pager
 * from the serialized detail in the arguments half a second later. The receiver, registered only
 * between onResume and onPause, fills the header when a ChildDetailEntity broadcast arrives. A
 * photo change runs through image picking, then the crop activity with request 6709, then an
 * upload service whose result comes back through showUploadResult. Views are looked up once and
 * kept in viewCache, which onDestroyView empties.
 */
package au.com.dortelio.ui.childdetail;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids.ViewIds;
import app.base.list.BaseViewModelFragment;
import app.receiver.CallbackResultReceiver;
import app.childdetail.ChildDailyInfoFragment;
import app.childdetail.ChildDetailPagerAdapter;
import app.childdetail.ChildDetailPresenter;
import app.childdetail.ChildDetailView;
import app.childdetail.ChildPhotoUploader;
import app.childdetail.DialogDismissListener;
import app.childdetail.ParentContactAdapter;
import app.util.AppUtils;
import app.util.InjuryCheckCallback;
import app.util.MediaUtils;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.ProfileUploadService;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DisablePagingViewPager;
import au.com.dortelio.us.R;

import com.soundcloud.android.crop.CropImageActivity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.ImagePickerOptionListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ChildDetailFragment extends
        BaseViewModelFragment<ChildDetailView, ChildDetailPresenter> implements
        ChildDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until the first detail broadcast; the popup menu and the 6709 upload branch check it
     * before use.
     */
    public UserEntity child;
    public Calendar calendar = Calendar.getInstance();
    /**
     * Null until setupHistoryPager runs, which is why onRefresh checks it.
     */
    public ChildDetailPagerAdapter historyAdapter;
    public final BroadcastReceiver receiver;

    /**
     * Stores the four values in the arguments Bundle under the keys the other methods read back;
     * an empty childDetail makes initViews finish the activity.
     */
    public static final ChildDetailFragment newInstance(String childDetail,
            boolean fromPush, boolean viewOnly, boolean fromLeftMenu) {

        ChildDetailFragment detailFragment = new ChildDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_child_detail", childDetail);
        bundle.putBoolean("bundle_child_from_push", fromPush);
        bundle.putBoolean("bundle_child_view_only", viewOnly);
        bundle.putBoolean("bundle_child_from_left_menu", fromLeftMenu);
        detailFragment.setArguments(bundle);

        return detailFragment;
    }

    public ChildDetailFragment() {
        // Registered in onResume and unregistered in onPause, so broadcasts sent while the screen
        // is paused are lost. It also dismisses the progress indicator shown in initViews.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                mAct.dismissProgress();
                ChildDetailEntity detail = (ChildDetailEntity) intent
                        .getSerializableExtra("intent_detail_entity");
                // A missing entity or child closes the whole activity, not only this fragment.
                if (detail == null || detail.getChild() == null) {
                    mAct.finish();
                } else {
                    child = detail.getChild();
                    txtBarTitle.setText(child.getName());
                    CustomClickTextView tvDOB = (CustomClickTextView) findViewCached(
                            ViewIds.child_detail_tv_dob);
                    // the stored date of birth is shifted by three hours before formatting
                    SimpleDateFormat df = new SimpleDateFormat(
                            "MMM dd, yyyy", Locale.US);
                    // The format uses the device's default time zone, so the shifted instant
                    // decides which calendar day is shown.
                    String dob = df.format(new Date(child.getDob().getDate()
                            + 10800000L));
                    tvDOB.setText(dob);

                    AppUtils.loadImageResized(mAct,
                            (CircularImageView) findViewCached(
                                    ViewIds.child_detail_imv_profile),
                            child.getPicture(), R.drawable.ic_image_holder, 1);

                    ImageView imvNopost = (ImageView) findViewCached(
                            ViewIds.child_detail_imv_no_post);
                    imvNopost.setVisibility(
                            child.isNoPost() ? View.VISIBLE : View.GONE);

                    ImageView imgSocial = (ImageView) findViewCached(
                            ViewIds.child_detail_imv_social);
                    imgSocial.setVisibility(
                            child.isSocialMedia() ? View.VISIBLE : View.GONE);

                    // Also stores the parents as the emergency text's tag, which showLikesDialog
                    // reads when the text is tapped.
                    setEmergency(detail.getParents());

                    // The injury check runs only for parent users who opened the screen from the
                    // left menu.
                    if (AppUtils.isParentUser() && getArguments()
                            .getBoolean("bundle_child_from_left_menu", false)) {
                        String childId = child.getId();
                        app.util2.AppUtils.fetchInjuries(childId, new InjuryCheckCallback(null, mAct,
                                childId, child.getName()));
                    }
                }
            }
        };
    }

    @Override
    public int getLayoutResId() {

        // Sets the screen title as a side effect of being asked for the layout.
        title = "Child Detail";
        return R.layout.fragment_child_details;
    }

    @Override
    public void initViews() {

        setView(this);
        // Defaults to empty so that a missing key also ends the activity.
        final String childDetail = getArguments().getString("bundle_child_detail", "");

        if (childDetail.isEmpty()) {
            mAct.finish();
            return;
        }

        findViewCached(ViewIds.child_detail_imv_more)
                .setOnClickListener(new ActionClickListener(0, this));

        findViewCached(ViewIds.child_detail_btn_edit)
                .setOnClickListener(new ActionClickListener(1, this));

        findViewCached(ViewIds.child_detail_tv_emergence)
                .setOnClickListener(new ActionClickListener(2, this));

        // Dismissed by the receiver once the detail broadcast arrives.
        mAct.showProgress();

        // The pager is built 500 ms later on this thread's looper; setupHistoryPager returns early
        // if the fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                setupHistoryPager(ChildDetailFragment.this, childDetail);
            }
        }, 500L);

        // Non-parent users see the edit button; for parents its visibility is whatever the layout
        // sets.
        if (!AppUtils.isParentUser()) {
            ImageView imvEdit = (ImageView) findViewCached(
                    ViewIds.child_detail_btn_edit);
            imvEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parents never see the emergency contact row. For others, a non-empty list becomes the text
     * view's tag and the text is underlined to show it can be tapped, while a null or empty list
     * shows a dash with the underline removed.
     */
    private void setEmergency(Collection<UserEntity> parents) {

        if (AppUtils.isParentUser()) {
            findViewCached(ViewIds.child_detail_tv_emergence).setVisibility(
                    View.GONE);
            findViewCached(ViewIds.child_detail_imv_emergence).setVisibility(
                    View.GONE);
        } else {
            findViewCached(ViewIds.child_detail_tv_emergence)
                    .setVisibility(View.VISIBLE);
            findViewCached(ViewIds.child_detail_imv_emergence)
                    .setVisibility(View.VISIBLE);

            // The tag is cleared here, so a tag left over from a previous non-empty list is
            // dropped.
            if (parents == null || parents.isEmpty()) {
                findViewCached(ViewIds.child_detail_tv_emergence).setTag(null);
                ((TextView) findViewCached(ViewIds.child_detail_tv_emergence)).setPaintFlags(
                        ((TextView) findViewCached(ViewIds.child_detail_tv_emergence))
                                .getPaintFlags()
                                & (~Paint.UNDERLINE_TEXT_FLAG));
                ((CustomClickTextView) findViewCached(
                        ViewIds.child_detail_tv_emergence)).setText("-");
            } else {
                // Only the underline bit is ORed in, so the text's other paint flags are kept.
                findViewCached(ViewIds.child_detail_tv_emergence)
                        .setTag(parents);
                ((TextView) findViewCached(ViewIds.child_detail_tv_emergence))
                        .setPaintFlags(Paint.UNDERLINE_TEXT_FLAG
                                | ((TextView) findViewCached(
                                        ViewIds.child_detail_tv_emergence))
                                        .getPaintFlags());
            }
        }
    }

    /**
     * Reads the contact list from the tapped view's tag, as set by setEmergency. A null or empty
     * tag, as for a child without parents, opens nothing. Otherwise the list is shown in a
     * recycler inside a custom dialog whose OK button dismisses it.
     */
    public static final void showLikesDialog(ChildDetailFragment fragment, View v) {

        @SuppressWarnings("unchecked")
        List<UserEntity> likes = (List<UserEntity>) v.getTag();

        if (likes == null || likes.isEmpty()) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.mAct);
        View dialogView = LayoutInflater.from(fragment.mAct)
                .inflate(R.layout.dialog_likes, null);

        ((CustomTextView) dialogView.findViewById(ViewIds.dialog_likes_lb_title))
                .setText(R.string.parent_guardian_contact);

        AppUtils.setupLinearLayoutManager(
                fragment.mAct, (RecyclerView) dialogView
                        .findViewById(ViewIds.dialog_likes_recycler_view),
                true, true, R.drawable.divider_line_primary);

        ParentContactAdapter adapter = new ParentContactAdapter(fragment.mAct,
                likes);

        ((RecyclerView) dialogView.findViewById(ViewIds.dialog_likes_recycler_view))
                .setAdapter(adapter);

        alert.setView(dialogView);
        final Dialog dialog = alert.create();
        ((CustomClickTextView) dialogView
                .findViewById(ViewIds.dialog_likes_btn_ok))
                        .setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    /**
     * Builds the pager on the child fragment manager and starts it at item 20; an offscreen limit
     * of 2 keeps two pages on each side alive. onRefresh reads the same index 20 from the
     * adapter's fragmentCache.
     */
    public static final void setupHistoryPager(ChildDetailFragment fragment, String detail) {

        // Guards the delayed call from initViews, since getChildFragmentManager throws when the
        // fragment is not attached.
        if (!fragment.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        fragment.historyAdapter = new ChildDetailPagerAdapter(fragmentManager,
                fragment.calendar, detail);
        ((DisablePagingViewPager) fragment.findViewCached(ViewIds.child_detail_viewpager))
                .setAdapter(fragment.historyAdapter);
        ((DisablePagingViewPager) fragment.findViewCached(ViewIds.child_detail_viewpager))
                .setOffscreenPageLimit(2);
        ((DisablePagingViewPager) fragment.findViewCached(ViewIds.child_detail_viewpager))
                .setCurrentItem(20);
        ((DisablePagingViewPager) fragment.findViewCached(ViewIds.child_detail_viewpager))
                .setPagingEnabled(true);
    }

    @Override
    public void showChildDetail(ChildDetailEntity item) {}

    /**
     * The right bar button is visible only on tablets, for non-parent users, outside view-only
     * mode. In view-only mode or on a phone the left button becomes a back arrow.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        if (!getArguments().getBoolean("bundle_child_view_only", false)
                && AppUtils.isTablet(mAct)) {
            if (!AppUtils.isParentUser()) {
                btnBarRight.setVisibility(View.VISIBLE);
            } else {
                btnBarRight.setVisibility(View.INVISIBLE);
            }
        } else {
            btnBarRight.setVisibility(View.INVISIBLE);
            btnBarLeft.setImageResource(R.drawable.ic_action_back);
        }
        txtBarTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    @Override
    public Class<ChildDetailPresenter> getViewModelClass() {
        return ChildDetailPresenter.class;
    }

    @Override
    public void hideLoading() {}

    /**
     * Chains the photo flow: 101 crops image.jpg already in the media directory, 102 crops the URI
     * returned in data, and 6709, the code cropImage uses, uploads the cropped file. Any result
     * other than OK ends the chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
        case 101: {
            File mediaDir = new MediaUtils().getMediaDirectory(false, mAct);
            // Here the crop reads from and writes to the same image.jpg path.
            cropImage(Uri.fromFile(new File(
                    mediaDir != null ? mediaDir.getPath() : null, "image.jpg")));
            break;
        }
        case 102:
            cropImage(data == null ? null : data.getData());
            break;
        case 6709: {
            // Without a loaded child there is no id to upload the photo for.
            if (child == null)
                return;
            ChildDetailPresenter viewModel = (ChildDetailPresenter) viewModelHelper.viewModel;
            BaseActivity activity = mAct;

            File mediaDir = new MediaUtils().getMediaDirectory(false, activity);
            String signPath = Uri.fromFile(new File(
                    mediaDir != null ? mediaDir.getPath() : null, "image.jpg"))
                    .getPath();
            String childId = child.getId();

            viewModel.view.showProgress();
            ArrayList list = new ArrayList<>();
            ChildPhotoUploader uploadCallback = new ChildPhotoUploader(viewModel,
                    list, childId, activity);
            // Reset before each upload start.
            FileUploadService.cancelled = false;
            CallbackResultReceiver resultReceiver = new CallbackResultReceiver(
                    new Handler());
            // Service results arrive through this receiver on the current thread's Handler and are
            // passed to ChildPhotoUploader.
            resultReceiver.listener = uploadCallback;
            Intent uploadIntent = new Intent(activity, ProfileUploadService.class);
            uploadIntent.putExtra("intent_upload_service_ids", childId);
            uploadIntent.putExtra("intent_upload_service_media_type", "children");
            uploadIntent.putExtra("intent_upload_service_sign", signPath);
            uploadIntent.putExtra("intent_upload_service_receiver", resultReceiver);
            // The service gets the child id, the media type "children", the cropped file path and
            // the result receiver as extras.
            activity.startService(uploadIntent);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Starts the crop activity for a square image no larger than 800 by 800, written to image.jpg
     * in the media directory. The activity starts it, and its result uses request code 6709.
     */
    public final void cropImage(Uri uri) {
        File mediaDir = new MediaUtils().getMediaDirectory(false, mAct);
        Uri outputUri = Uri.fromFile(new File(
                mediaDir != null ? mediaDir.getPath() : null, "image.jpg"));
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra("output", outputUri);
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.putExtra("max_x", 800);
        intent.putExtra("max_y", 800);
        intent.setClass(mAct, CropImageActivity.class);
        mAct.startActivityForResult(intent, 6709);
    }

    /**
     * Always dismisses the progress indicator and shows the message; only on success does it
     * reload the profile picture from the returned path.
     */
    @Override
    public void showUploadResult(boolean isSuccess, String message,
            String profileImv) {

        mAct.dismissProgress();
        mAct.showMessage(message);

        if (isSuccess) {
            AppUtils.loadImageResized(mAct,
                    (CircularImageView) findViewCached(
                            ViewIds.child_detail_imv_profile),
                    profileImv, R.drawable.ic_image_holder, 1);
        }
    }

    /**
     * Refreshes only the page at index 20, the pager's start page, and only if the adapter has it
     * cached; before the pager is built it does nothing.
     */
    @Override
    public void onRefresh() {

        if (historyAdapter == null)
            return;
        ChildDailyInfoFragment fm = (ChildDailyInfoFragment) historyAdapter
                .fragmentCache.get(20);
        if (fm != null)
            fm.fetchChildDetail();
    }

    @Override
    public void onResume() {

        super.onResume();
        viewModelHelper.checkView();

        // Registered against the activity's LocalBroadcastManager on every resume and paired with
        // the unregister in onPause.
        LocalBroadcastManager.getInstance(mAct).registerReceiver(receiver,
                new IntentFilter("intent_filter_child_detail"));
    }

    @Override
    public void onPause() {

        super.onPause();
        LocalBroadcastManager.getInstance(mAct).unregisterReceiver(receiver);
    }

    /**
     * Outside view-only mode, tablets toggle the drawer and screens opened from a push restart
     * MainActivity in a new task. Every other case finishes the activity.
     */
    @Override
    public void onBarLeftClick() {

        if (!getArguments().getBoolean("bundle_child_view_only", false)) {

            if (AppUtils.isTablet(mAct)) {
                mAct.toggleDrawer();
                return;
            } else if (getArguments().getBoolean("bundle_child_from_push", false)) {
                Intent intent = new Intent(mAct, MainActivity.class);
                intent.putExtra("intent_main_screen", 0);
                intent.putExtra("intent_open_from_push", false);
                // NEW_TASK with CLEAR_TASK drops the existing task's back stack, so the main
                // screen becomes its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mAct.startActivity(intent);
                return;
            }
        }
        mAct.finish();
    }

    /**
     * If camera or storage permission is missing, it requests both with code 123 and stops without
     * showing anything. Otherwise it opens a cancellable dialog whose two options go to
     * ImagePickerOptionListener with types 0 and 1.
     */
    public static final void showImageOptions(final ChildDetailFragment fragment) {

        String[] permissions = new String[] { Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };
        if (!AppUtils.hasPermissions(fragment.mAct, permissions)) {
            ActivityCompat.requestPermissions(fragment.mAct, permissions, 123);
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(
                fragment.getContext());
        View view = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.dialog_image_options, null);
        alert.setCancelable(true);
        alert.setView(view);
        final Dialog dialog = alert.create();

        view.findViewById(ViewIds.dialog_image_options_tv_camera)
                .setOnClickListener(new ImagePickerOptionListener(0, dialog,
                        fragment));

        view.findViewById(ViewIds.dialog_image_options_tv_gallery)
                .setOnClickListener(new ImagePickerOptionListener(1, dialog,
                        fragment));
        dialog.show();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Cleared because the cached views belong to the destroyed hierarchy; the map object
        // itself is kept for the next view.
        if (viewCache != null)
            viewCache.clear();
    }

    /**
     * Looks a view up by id once and caches it. Before the fragment has a view it returns null
     * without caching. An id not found is stored as null, which reads as a miss, so it is looked
     * up again on the next call.
     */
    public View findViewCached(int resId) {

        if (viewCache == null)
            viewCache = new HashMap<>();

        View view = viewCache.get(resId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null)
                return null;

            view = rootView.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    /**
     * Keyed by view id and created lazily by findViewCached.
     */
    public HashMap<Integer, View> viewCache;
}
