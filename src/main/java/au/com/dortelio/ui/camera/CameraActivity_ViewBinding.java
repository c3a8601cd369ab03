package au.com.dortelio.ui.camera;

import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import s.b.b;
import s.b.c;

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
    view = c.c(source, R.id.camera_btn_gallery, "field 'btnGallery' and method 'onClick'");
    target.btnGallery = c.b(view, R.id.camera_btn_gallery, "field 'btnGallery'", ImageView.class);
    viewGallery = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        // All four buttons share onClick, so the already-selected check and the tab refresh apply
        // to each the same way.
        target.onClick(v);
      }
    });
    view = c.c(source, R.id.camera_btn_picture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = c.b(view, R.id.camera_btn_picture, "field 'btnPicture'", ImageView.class);
    viewPicture = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = c.c(source, R.id.camera_btn_video, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = c.b(view, R.id.camera_btn_video, "field 'btnVideo'", ImageView.class);
    viewVideo = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // The audio button is bound even when setupViews hides it. A GONE view gets no clicks, so its
    // listener never fires.
    view = c.c(source, R.id.camera_btn_audio, "field 'btnAudio' and method 'onClick'");
    target.btnAudio = c.b(view, R.id.camera_btn_audio, "field 'btnAudio'", ImageView.class);
    viewAudio = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
