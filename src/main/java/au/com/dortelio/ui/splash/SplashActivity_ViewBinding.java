/*
 * Binds the splash logo ImageView into SplashActivity; findRequiredViewAsType throws if
 * login_imv_logo is missing or is not an ImageView.
 */
package au.com.dortelio.ui.splash;

import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);
    this.target = target;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.login_imv_logo, "field 'imageView'",
        ImageView.class);
  }
}
