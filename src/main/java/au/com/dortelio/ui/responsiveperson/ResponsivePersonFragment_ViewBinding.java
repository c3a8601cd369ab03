/*
 * Assigns each of the fragment's twelve bound fields from the inflated layout, after the base
 * binding's constructor has run.
 */
package au.com.dortelio.ui.responsiveperson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class ResponsivePersonFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ResponsivePersonFragment_ViewBinding(ResponsivePersonFragment target, View source) {
    super(target, source);
    // Every lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message, so layout ids and widget classes must match the fragment's
    // declarations.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.responsive_person_tv_name, "field 'tvName'", TextView.class);
    target.imvProfile = Utils.findRequiredViewAsType(source, R.id.responsive_person_imv_avatar, "field 'imvProfile'", ImageView.class);
    target.tvUv = Utils.findRequiredViewAsType(source, R.id.responsive_person_tv_uv, "field 'tvUv'", TextView.class);
    // Separators are plain views, so they use the untyped lookup with no cast.
    target.separator = Utils.findRequiredView(source, R.id.responsive_person_view_sep, "field 'separator'");
    target.tvUv2 = Utils.findRequiredViewAsType(source, R.id.responsive_person_tv_uv2, "field 'tvUv2'", TextView.class);
    target.separator2 = Utils.findRequiredView(source, R.id.responsive_person_view_sep2, "field 'separator2'");
    // The old and new containers are cast to different classes, LinearLayout and RelativeLayout,
    // which the layout file must use.
    target.llOld = Utils.findRequiredViewAsType(source, R.id.responsive_person_ll_old, "field 'llOld'", LinearLayout.class);
    target.lbDuty = Utils.findRequiredViewAsType(source, R.id.responsive_person_lb_duty, "field 'lbDuty'", TextView.class);
    target.imvProfileNew = Utils.findRequiredViewAsType(source, R.id.responsive_person_imv_avatar_new, "field 'imvProfileNew'", ImageView.class);
    target.tvNameNew = Utils.findRequiredViewAsType(source, R.id.responsive_person_tv_name_new, "field 'tvNameNew'", TextView.class);
    target.tvUvNew = Utils.findRequiredViewAsType(source, R.id.responsive_person_tv_uv_new, "field 'tvUvNew'", TextView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.responsive_person_ll_new, "field 'llNew'", RelativeLayout.class);
  }
}
