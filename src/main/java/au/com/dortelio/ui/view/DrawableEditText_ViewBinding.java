/*
 * Fills DrawableEditText's two icons and two edit texts from the inflated layout by id; it runs
 * when initView calls ButterKnife.bind, before any attribute is applied, and unbind clears
 * nothing.
 */
package au.com.dortelio.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DrawableEditText_ViewBinding implements Unbinder {
	public DrawableEditText target;

	public DrawableEditText_ViewBinding(DrawableEditText target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view is of another type.
		target.imvStart = Utils.findRequiredViewAsType(source, R.id.drawable_input_imv_start, "field 'imvStart'", ImageView.class);
		target.imvEnd = Utils.findRequiredViewAsType(source, R.id.drawable_input_imv_end, "field 'imvEnd'", ImageView.class);
		target.editText1 = Utils.findRequiredViewAsType(source, R.id.drawable_input_edt_1, "field 'editText1'", EditText.class);
		target.editText2 = Utils.findRequiredViewAsType(source, R.id.drawable_input_edt_2, "field 'editText2'", EditText.class);
	}

    @Override
    public void unbind() {
    }
}
