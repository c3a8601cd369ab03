/*
 * Assigns PreviewActivity's five view fields from the inflated source view after the base class
 * binding runs. Each lookup uses Butterknife's findRequiredViewAsType, which fails with an error
 * naming the quoted field when a view is missing or has another type, so the layout must contain
 * all five ids.
 */
package au.com.dortelio.ui.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding
  extends BaseActivity_ViewBinding
{
  /**
   * Kept so the bound activity can be referenced after construction.
   */
  public PreviewActivity target;
  
  public PreviewActivity_ViewBinding(PreviewActivity target, View source)
  {
    // The base binding runs first, so fields of the base activity are set before these.
    super(target, source);
    this.target = target;
    target.imageView = ((ImageView)Utils.findRequiredViewAsType(source, R.id.preview_imv, "field 'imageView'", ImageView.class));
    target.videoView = ((VideoView)Utils.findRequiredViewAsType(source, R.id.preview_vv, "field 'videoView'", VideoView.class));
    target.btnCancel = ((TextView)Utils.findRequiredViewAsType(source, R.id.preview_btn_cancel, "field 'btnCancel'", TextView.class));
    target.btnContinue = ((TextView)Utils.findRequiredViewAsType(source, R.id.preview_btn_continue, "field 'btnContinue'", TextView.class));
    target.viewPager = ((ViewPager)Utils.findRequiredViewAsType(source, R.id.preview_viewpager, "field 'viewPager'", ViewPager.class));
  }
}
