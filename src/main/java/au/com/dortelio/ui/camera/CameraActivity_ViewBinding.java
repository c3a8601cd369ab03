/*
 * Binds CameraActivity's four tab buttons from the inflated layout and sends a debounced click on
 * each to the activity's onClick with the tapped view. Each button is looked up as required, so a
 * missing id throws with the field name in the message. The button is then cast to ImageView and
 * stored both on the activity and in a field here.
 */
package au.com.dortelio.ui.camera;

import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CameraActivity target;

  public View viewGallery;

  public View viewPicture;

  public View viewVideo;

  public View viewAudio;

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.camera_btn_gallery, "field 'btnGallery' and method 'onClick'");
    target.btnGallery = Utils.castView(view, R.id.camera_btn_gallery, "field 'btnGallery'", ImageView.class);
    viewGallery = view;
    // The tapped view itself is passed on, because onClick compares it with selectedButton and
    // refreshSelectedTab switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Picture, Video and Audio repeat the same pattern, each sending to the one onClick, so the
    // view id alone decides which tab is shown.
    view = Utils.findRequiredView(source, R.id.camera_btn_picture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = Utils.castView(view, R.id.camera_btn_picture, "field 'btnPicture'", ImageView.class);
    viewPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn_video, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = Utils.castView(view, R.id.camera_btn_video, "field 'btnVideo'", ImageView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn_audio, "field 'btnAudio' and method 'onClick'");
    target.btnAudio = Utils.castView(view, R.id.camera_btn_audio, "field 'btnAudio'", ImageView.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
