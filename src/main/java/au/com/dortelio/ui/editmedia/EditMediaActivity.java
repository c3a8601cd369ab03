/*
 * Lets the user review the chosen media in a 4-column grid that can be reordered by dragging, and
 * return the result to the caller. With no media passed in, initPage opens CameraActivity straight
 * away; any later pick goes back to it with request 108, and onActivityResult merges what comes
 * back. When opened from a push with tagging allowed, the PriviTixView callbacks fill taggedUsers,
 * allUsers and a room spinner that filters the people list. onBarRightClick returns the media that
 * have thumbnails under "intent_injury_media" and stores the checked people in UserCache.
 */
package au.com.dortelio.ui.editmedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.main.ui.common.drag.ItemMoveCallback;
import app.shared.main.ui.common.drag.StartDragListener;
import app.common.listener.OnItemClickListener;
import app.privitix.PeopleAdapter;
import app.privitix.RoomSpinnerAdapter;
import app.privitix.PriviTixPresenter;
import app.privitix.PriviTixView;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.UserCache;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as its own presenter view, item click listener and drag starter, linking the media grid,
 * the camera screen and the people list.
 */
public class EditMediaActivity extends BaseViewModelActivity<PriviTixView, PriviTixPresenter> implements PriviTixView, OnItemClickListener, StartDragListener {

    public PeopleAdapter peopleAdapter;

    /**
     * Current media list; while under the gallery limit it can end with a blank MediaEntity that
     * acts as the add slot.
     */
    public List<MediaEntity> mediaList;
    public EditMediaAdapter mediaAdapter;
    /**
     * Attached to the grid in initPage and used by startDrag to begin a drag on the given row.
     */
    public ItemTouchHelper touchHelper;
    @BindView(R.id.edit_media_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.edit_media_recycler_view_people)
    public RecyclerView rvPeople;
    @BindView(R.id.edit_media_spn_room)
    public Spinner spnRoom;
    @BindView(R.id.edit_media_lb_tagging)
    public TextView lbTagging;

    /**
     * Passed on unchanged to every CameraActivity launch.
     */
    public boolean showVideo;
    public boolean showPdf;
    public boolean showMp3;

    /**
     * allUsers holds the users from showUsers and is the source for room filtering; taggedUsers
     * holds the saved ones used by the focus group filter.
     */
    public List<UserEntity> allUsers;
    public List<UserEntity> taggedUsers;

    @Override
    public void showSavedUsers(List<? extends UserEntity> users) {
        // Keeps the saved users, then asks for rooms, passing whether any saved users exist, and
        // for the cached users.
        taggedUsers = (List<UserEntity>) users;
        ((PriviTixPresenter) viewModelHolder.viewModel).fetchRoomWithItem(this, (users != null && !users.isEmpty()));
        ((PriviTixPresenter) viewModelHolder.viewModel).fetchUsers(UserCache.users);
    }

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        attachView(this);

        // The people list, tagging label and room spinner become visible only on this path.
        if (isOpenFromPush()) {
            AppUtils.setupLinearLayoutManager(this, rvPeople,
                    true, true, R.drawable.divider_line_primary);
            lbTagging.setVisibility(View.VISIBLE);
            spnRoom.setVisibility(View.VISIBLE);
            rvPeople.setVisibility(View.VISIBLE);
        }

        peopleAdapter = new PeopleAdapter(false, this);
        rvPeople.setAdapter(peopleAdapter);

        // Media are shown four to a row.
        recyclerView.setLayoutManager(new GridLayoutManagerWrapper(this, 4));

        // Null when the caller passed no media; handled below.
        mediaList = ((List<MediaEntity>) getIntent().getSerializableExtra("intent_camera_media_selected"));
        showVideo = getIntent().getBooleanExtra("intent_camera_show_video", false);
        showPdf = getIntent().getBooleanExtra("intent_camera_show_pdf", false);
        showMp3 = getIntent().getBooleanExtra("intent_camera_show_mp3", false);

        mediaAdapter = new EditMediaAdapter(this);
        recyclerView.setAdapter(mediaAdapter);
        ItemMoveCallback itemTouchCallback = new ItemMoveCallback(mediaAdapter);
        touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        // With nothing to edit, the camera opens immediately under request 108, which
        // onActivityResult handles.
        if (mediaList == null || mediaList.size() == 0) {

            if (mediaList == null) mediaList = new ArrayList<>();

            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("intent_camera_show_video", showVideo);
            intent.putExtra("intent_camera_show_pdf", showPdf);
            intent.putExtra("intent_camera_show_mp3", showMp3);
            intent.putExtra("intent_camera_return_result", true);
            intent.putExtra("intent_is_from_injury", false);
            intent.putExtra("intent_camera_media_selected", (Serializable) mediaList);
            startActivityForResult(intent, 108);

        } else {
            // Adds the blank add slot only below the limit; with a limit of 10, three items become
            // four entries, while ten items get no slot.
            if (mediaList.size() < CentreConfig.getGalleryLimit()) {
                mediaList.add(new MediaEntity());
            }

            mediaAdapter.setItems(mediaList);

            // Saved tagging is loaded only when the screen was opened from a push.
            if (isOpenFromPush()) {
                onViewReady();
                ((PriviTixPresenter) viewModelHolder.viewModel).loadSavedFocusGroup();
            }
        }
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        // Splits the media that have thumbnails: gallery picks and items without an uploaded URL
        // go back to the camera, and already uploaded ones stay behind.
        mediaList = mediaAdapter.getMediaWithThumbnails();
        ArrayList<MediaEntity> uploadedMedia = new ArrayList<>();
        ArrayList<MediaEntity> mediaForCamera = new ArrayList<>();

        for (MediaEntity media : mediaList) {
            if (media.getThumbnail() != null && !media.getThumbnail().isEmpty()) {
                if (media.isFromGallery() || media.getUploadedUrl() == null || media.getUploadedUrl().isEmpty()) {
                    mediaForCamera.add(media);
                } else {
                    uploadedMedia.add(media);
                }
            }
        }

        // mediaList now holds only the uploaded items, so the camera's returned list is appended
        // to them in onActivityResult.
        mediaList = uploadedMedia;

        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("intent_camera_show_video", showVideo);
        intent.putExtra("intent_camera_show_pdf", showPdf);
        intent.putExtra("intent_camera_show_mp3", showMp3);
        intent.putExtra("intent_camera_return_result", true);
        intent.putExtra("intent_is_from_injury", false);
        intent.putExtra("intent_camera_media_selected", mediaForCamera);
        startActivityForResult(intent, 108);
    }

    @Override
    public void showRooms(List<? extends RoomEntity> rooms) {
        RoomSpinnerAdapter roomAdapter = new RoomSpinnerAdapter(this, R.layout.item_spn_daily, rooms);
        roomAdapter.textColor = R.color.item_list_content;
        spnRoom.setAdapter(roomAdapter);
        spnRoom.setVisibility(View.VISIBLE);

        // Starts on the first room without animation.
        spnRoom.setSelection(0, false);
        spnRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                EditMediaActivity activity = EditMediaActivity.this;
                // The spinner position indexes the same rooms list given to the adapter.
                RoomEntity room = rooms.get(position);
                List<UserEntity> users = activity.allUsers;
                List<UserEntity> tagged = activity.taggedUsers;
                // The "all" entry shows every loaded user unfiltered; any other room narrows the
                // list.
                if (!Objects.equals(room.getRoomId(), activity.getString(R.string.all))) {
                    ArrayList<UserEntity> filtered = new ArrayList<>();
                    if (users != null && !users.isEmpty()) {
                        if (Objects.equals(room.getRoomId(), activity.getString(R.string.focus_group))) {
                            // Focus group: the loaded users matching the saved tagged children
                            if (tagged != null && !tagged.isEmpty()) {
                                for (UserEntity taggedUser : tagged) {
                                    UserEntity match = null;
                                    for (UserEntity user : users) {
                                        // Takes the first loaded user whose id equals the tagged
                                        // child id. Tagged children with no match are dropped, and
                                        // a child tagged twice is listed twice.
                                        if (Objects.equals(user.getId(), taggedUser.getChildId())) {
                                            match = user;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        filtered.add(match);
                                    }
                                }
                            }
                        } else {
                            for (UserEntity user : users) {
                                // An ordinary room keeps the users whose room id equals that
                                // room's id.
                                if (Objects.equals(user.getRoomId(), room.getId())) {
                                    filtered.add(user);
                                }
                            }
                        }
                    }
                    // With no loaded users the filter stays empty, so the list is cleared.
                    users = filtered;
                }
                EditMediaActivity.this.peopleAdapter.setItems(users);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showUsers(List<? extends UserEntity> users) {
        // Kept as the unfiltered source for later room selections.
        this.allUsers = (List<UserEntity>) users;
        peopleAdapter.setItems(users);

        // Any exception from dismissing the dialog is ignored, so the user list update still
        // stands.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved tagging is reloaded after every returned result, whatever the request or result
        // code.
        if (isOpenFromPush()) {
            onViewReady();
            ((PriviTixPresenter) viewModelHolder.viewModel).loadSavedFocusGroup();
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 108:
                    // May be null, in which case nothing is appended.
                    List<MediaEntity> newMedias = (List<MediaEntity>) data.getSerializableExtra("intent_injury_media");

                    if (mediaList == null)
                        mediaList = new ArrayList<>();
                    else if (mediaList.size() == 1 && mediaList.get(0).isVideo()) {
                        mediaList = new ArrayList<>();
                    }

                    if (newMedias != null)
                        mediaList.addAll(newMedias);

                    // Adds the blank add slot again only while below the gallery limit.
                    if (mediaList.size() < CentreConfig.getGalleryLimit()) {
                        mediaList.add(new MediaEntity());
                    }

                    mediaAdapter.setItems(mediaList);
                    break;
            }

        } else {
            // On cancel the list is rebuilt from the adapter; if nothing with a thumbnail is left,
            // as after cancelling the first camera launch, the screen closes.
            mediaList = mediaAdapter.getMediaWithThumbnails();
            if (mediaList.size() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onBarRightClick() {
        // Only media with thumbnails are returned, so the blank add slot is never sent back.
        List<MediaEntity> media = mediaAdapter.getMediaWithThumbnails();

        Intent data = new Intent();
        data.putExtra("intent_injury_media", (Serializable) media);
        List<UserEntity> checked = peopleAdapter.getCheckedUsers();
        // The checked people are handed over through UserCache rather than the result intent.
        UserCache.setUsers((ArrayList) checked);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_media;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        txtBarTitle.setText(R.string.title_gallery);
        btnBack.setImageResource(R.drawable.ic_action_back);
        btnSend.setImageResource(R.drawable.ic_action_check);
    }

    @Override
    public Class<PriviTixPresenter> getViewModelClass() {
        return PriviTixPresenter.class;
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    // People tagging is offered only when opened from a push and allowed for the current user
    public final boolean isOpenFromPush() {
        // A missing extra counts as not opened from a push.
        boolean openFromPush = getIntent().getBooleanExtra("intent_open_from_push", false);
        return !AppUtils.isTaggingDisabled() && openFromPush;
    }
}
