/*
 * Hosts three media screens in one activity: gallery, camera (photo or video) and audio recording.
 * A row of tab buttons switches between them. Intent extras decide which tabs are visible, and the
 * first already-chosen media item decides which tab starts selected. Once camera, microphone and
 * storage permissions are held, addFragments adds all three fragments in one transaction. After a
 * short delay, refreshSelectedTab shows the chosen fragment and, for the camera, sets it up and
 * reopens it. An OK result with request code 108 is merged into the media list and returned to the
 * caller.
 */
package au.com.dortelio.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.recording.AudioRecordFragment;
import app.recording.CameraSurfaceListener;
import app.util.AppUtils;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.gallery.GalleryFragment;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity {

  public AudioRecordFragment audioFragment;
  public CameraFragment cameraFragment;
  public GalleryFragment galleryFragment;

  @BindView(R.id.camera_btn_audio) public ImageView btnAudio;
  @BindView(R.id.camera_btn_gallery) public ImageView btnGallery;
  @BindView(R.id.camera_btn_picture) public ImageView btnPicture;
  @BindView(R.id.camera_btn_video) public ImageView btnVideo;
  public View selectedButton;

  public boolean showVideo;
  public boolean showPdf;
  public boolean showAudio;
  public List<MediaEntity> mediaList;
  public boolean returnResult;
  public boolean fromInjury;

  @Override
  public int getLayoutId() {
    // initPage reads showVideo and showAudio, so these extras must already be set when it runs.
    fromInjury = getIntent().getBooleanExtra("intent_is_from_injury", false);
    showVideo = getIntent().getBooleanExtra("intent_camera_show_video", false);
    showPdf = getIntent().getBooleanExtra("intent_camera_show_pdf", false);
    showAudio = getIntent().getBooleanExtra("intent_camera_show_mp3", false);
    returnResult = getIntent().getBooleanExtra("intent_camera_return_result", false);
    return R.layout.activity_camera;
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
  }

  @Override
  public void initPage(Bundle savedInstanceState) {
    if (!showVideo) btnVideo.setVisibility(View.GONE);
    if (!showAudio) btnAudio.setVisibility(View.GONE);

    // This is null when the caller passes no selection. The cast is unchecked, so a list of
    // another element type fails only when its elements are read.
    mediaList = (List<MediaEntity>) getIntent().getSerializableExtra("intent_camera_media_selected");

    // The first item picks the starting tab. A gallery item selects Gallery. A video entry selects
    // Audio when its data's media type is "audio", and Video otherwise. Anything else, or a
    // missing or empty list, keeps Picture.
    selectedButton = btnPicture;
    if (mediaList != null && mediaList.size() > 0) {
      MediaEntity mediaEntity = mediaList.get(0);
      if (mediaEntity.isFromGallery()) {
        selectedButton = btnGallery;
      } else if (mediaEntity.isVideo()) {
        String mediaType = AppUtils.getMediaType(mediaEntity.getData());
        if (mediaType.equals("audio")) {
          selectedButton = btnAudio;
        } else {
          selectedButton = btnVideo;
        }
      }
    }
    selectedButton.setSelected(true);

    String[] permissions = new String[]{
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Without all three permissions no fragments are added yet. onRequestPermissionsResult adds
    // them once every permission is granted, and it does not check the request code 0.
    if (!AppUtils.hasPermissions(this, permissions)) {
      ActivityCompat.requestPermissions(this, permissions,
          0);
    } else {
      addFragments(false);
    }
  }

  @OnClick({
      R.id.camera_btn_gallery,
      R.id.camera_btn_picture,
      R.id.camera_btn_video,
      R.id.camera_btn_audio})
  @Override
  public void onClick(View v) {
    // Tapping the tab that is already selected does nothing, so the camera is not stopped and
    // reopened again.
    if (v.isSelected()) return;
    selectedButton.setSelected(false);
    selectedButton = v;
    selectedButton.setSelected(true);
    refreshSelectedTab();
  }

  /**
   * hasPermission is true only on the path from onRequestPermissionsResult, where the camera
   * fragment is added hidden. refreshSelectedTab then shows whichever tab is selected.
   */
  public final void addFragments(boolean hasPermission) {
    showLoading();

    cameraFragment = new CameraFragment();
    audioFragment = new AudioRecordFragment();
    GalleryFragment fragment = new GalleryFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("bundle_is_single", fromInjury);
    fragment.setArguments(bundle);
    galleryFragment = fragment;

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.camera_fm_audio, audioFragment, "Audio")
               .hide(audioFragment)
               .add(R.id.camera_fm_gallery, galleryFragment, "Gallery")
               .hide(galleryFragment)
               .add(R.id.camera_fm_camera, cameraFragment, "Camera");

    if (hasPermission) {
      transaction.hide(cameraFragment);
    }

    transaction.commit();

    // commit is asynchronous. The delay lets the transaction run before refreshSelectedTab reaches
    // into the fragments' views.
    new Handler().postDelayed(() -> {
      onFragmentsReady();
    }, 100);
  }

  public void onFragmentsReady() {

    refreshSelectedTab();
    try {
      loadingDialog.dismiss();
    } catch (Exception ex) {

    }
  }

  public final void refreshSelectedTab() {
    switch (selectedButton.getId()) {
      case R.id.camera_btn_gallery:
        switchFragment(1);
        break;
      case R.id.camera_btn_picture:
      case R.id.camera_btn_video:
        switchFragment(2);
        CameraFragment fragment = cameraFragment;
        if (fragment != null) {
          // Picture and Video share one camera fragment. They differ only in this flag, taken from
          // the Video button's selection, and in whether the timer is visible.
          fragment.videoMode = btnVideo.isSelected();
          if (fragment.videoMode) {
            fragment.tvTimer.setVisibility(View.VISIBLE);
          } else {
            fragment.tvTimer.setVisibility(View.INVISIBLE);
          }
          // With no camera, a toast is shown and the switch button and surface setup are skipped.
          int numberOfCameras = Camera.getNumberOfCameras();
          if (numberOfCameras <= 0) {
            Toast.makeText(fragment.context, fragment.getString(R.string.err_can_not_open_camera),
                Toast.LENGTH_LONG).show();
          } else {
            if (numberOfCameras == 1) {
              fragment.btnSwitch.setVisibility(View.GONE);
            } else {
              fragment.btnSwitch.setVisibility(View.VISIBLE);
            }
            // Pick the first back-facing camera, otherwise the last one checked
            if (fragment.cameraId == -1) {
              Camera.CameraInfo info = new Camera.CameraInfo();
              // -1 means no camera has been chosen yet, so an earlier choice is kept. With cameras
              // ordered front, back, front, the loop stops with cameraId 1. With two front cameras
              // it ends on the last index, 1.
              for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                int facing = info.facing;
                fragment.cameraId = i;
                if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                  break;
                }
              }
            }
            fragment.mSurfaceView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new CameraSurfaceListener(fragment));
            fragment.mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
          }
          // stopCamera and then openCamera run every time this tab is refreshed, including when
          // the camera count check above failed.
          fragment.stopCamera();
          fragment.openCamera();
        }
        break;
      case R.id.camera_btn_audio:
        switchFragment(3);
        break;
    }
  }

  /**
   * Positions are 1 for gallery, 2 for camera and 3 for audio; any other value commits an empty
   * transaction. The null checks let this run before addFragments has created the fragments.
   */
  public final void switchFragment(int tabPosition) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    switch (tabPosition) {
      case 1:
        if (audioFragment != null) {
          transaction.hide(audioFragment);
        }
        if (cameraFragment != null) {
          transaction.hide(cameraFragment);
        }
        showFragment(galleryFragment, transaction);
        break;
      case 2:
        if (audioFragment != null) {
          transaction.hide(audioFragment);
        }
        if (galleryFragment != null) {
          transaction.hide(galleryFragment);
        }
        showFragment(cameraFragment, transaction);
        break;
      case 3:
        if (galleryFragment != null) {
          transaction.hide(galleryFragment);
        }
        if (cameraFragment != null) {
          transaction.hide(cameraFragment);
        }
        showFragment(audioFragment, transaction);
        break;
      default:
        break;
    }

    // Allowing state loss keeps a switch made after the state is saved from throwing, but that
    // visibility change may not survive a restore.
    transaction.commitAllowingStateLoss();
  }

  public final void showFragment(BaseFragment fragment, FragmentTransaction transaction) {
    if (fragment != null) {
      transaction.show(fragment);
    }
  }

  /**
   * galleryFragment is set only by addFragments, so this relies on permissions having been granted
   * first.
   */
  @Override
  public void onBarRightClick() {
    galleryFragment.onBarRightClick();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The camera is restarted on resume only when its fragment exists and is visible, which means
    // the Picture or Video tab is showing.
    Fragment fragment = cameraFragment;
    if (fragment == null || !fragment.isVisible()) return;
    cameraFragment.stopCamera();
    cameraFragment.openCamera();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result leaves the activity open and sets no result here.
    if (resultCode == Activity.RESULT_OK && requestCode == 108) {
      List<MediaEntity> tempList = (List<MediaEntity>) data.getSerializableExtra("intent_injury_media");
      // Non-video results are appended to the current selection. A video result, or a missing or
      // empty list, is passed back to the caller unchanged.
      if (tempList != null
          && tempList.size() != 0
          && !tempList.get(0).isVideo()) {
        // The list is replaced when it is missing or holds exactly one video, so photos never join
        // a lone video. For example, [video] + [photo A] gives [photo A], while [photo B] + [photo
        // A] gives [photo B, photo A].
        if (mediaList == null
            || mediaList.size() == 1
            && mediaList.get(0).isVideo()) {
          mediaList = new ArrayList<>();
        }
        mediaList.addAll(tempList);
        Intent intent = new Intent();
        intent.putExtra("intent_injury_media", (Serializable) mediaList);
        setResult(Activity.RESULT_OK, intent);
      } else {
        setResult(Activity.RESULT_OK, data);
      }
      finish();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty grantResults does nothing, and any denial returns early, leaving the screen without
    // fragments. Only when every permission is granted are the fragments added, 200 ms later, with
    // the camera fragment hidden.
    if (grantResults.length > 0) {
      for (int result : grantResults) {
        if (Integer.valueOf(result)
            .intValue() != PackageManager.PERMISSION_GRANTED) {
          return;
        }
      }
      new Handler().postDelayed(() -> addFragments(true), 200);
    }
  }
}
