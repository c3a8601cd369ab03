package au.com.dortelio.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import s.b.c;

/**
 * Assigns the four views from source and attaches no listeners. initView reads these fields right
 * after binding.
 */
public class DrawableEditText_ViewBinding implements Unbinder {
	public DrawableEditText target;

	public DrawableEditText_ViewBinding(DrawableEditText target, View source) {
		this.target = target;

		target.imvStart = c.d(source, R.id.drawable_input_imv_start, "field 'imvStart'", ImageView.class);
		target.imvEnd = c.d(source, R.id.drawable_input_imv_end, "field 'imvEnd'", ImageView.class);
		target.editText1 = c.d(source, R.id.drawable_input_edt_1, "field 'editText1'", EditText.class);
		target.editText2 = c.d(source, R.id.drawable_input_edt_2, "field 'editText2'", EditText.class);
	}
}
