/*
 * A compound input field: a layout with two edit texts flanked by optional start and end icons,
 * configured from the DrawableEditText styleable attributes. initView picks one of the two edit
 * texts as the active one from the focus attribute, applies text, hint, size, colours and input
 * type to it, and shows or hides each icon; getInputView and getText then work only on that active
 * field.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ids.StyleableAttrs;

public class DrawableEditText extends LinearLayout {
    @BindView(R.id.drawable_input_imv_start)
    public ImageView imvStart;

    @BindView(R.id.drawable_input_imv_end)
    public ImageView imvEnd;

    @BindView(R.id.drawable_input_edt_1)
    public EditText editText1;

    @BindView(R.id.drawable_input_edt_2)
    public EditText editText2;

    /**
     * Chosen once in initView: editText2 when focus is true, otherwise editText1. The other
     * field's visibility is left as the layout sets it.
     */
    public EditText activeEditText;

    public DrawableEditText(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public final void initView(Context context, AttributeSet attrs, int style) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_drawable_edt, this, true);
        // Inflating with attachToRoot true returns this view, so the fields are filled from its
        // own children before any attribute is applied to them.
        ButterKnife.bind(v, v);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.DrawableEditText, style, 0);
        // Defaults when an attribute is absent: text size from auth_edt_text_size, black text and
        // hint colours, TYPE_NULL input type and focus false.
        float textSize = ta.getDimension(StyleableAttrs.DrawableEditText_textSize, getResources().getDimension(R.dimen.auth_edt_text_size));
        int textColor = ta.getColor(StyleableAttrs.DrawableEditText_textColor, Color.BLACK);
        int textColorHint = ta.getColor(StyleableAttrs.DrawableEditText_textColorHint, Color.BLACK);
        boolean focus = ta.getBoolean(StyleableAttrs.DrawableEditText_focus, false);
        int inputType = ta.getInt(StyleableAttrs.DrawableEditText_inputType, EditorInfo.TYPE_NULL);
        String text = ta.getString(StyleableAttrs.DrawableEditText_text);
        String hint = ta.getString(StyleableAttrs.DrawableEditText_hint);
        activeEditText = focus ? editText2 : editText1;
        activeEditText.setVisibility(VISIBLE);
        activeEditText.setInputType(inputType);
        activeEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        activeEditText.setTextColor(textColor);
        activeEditText.setHintTextColor(textColorHint);
        // Text wins over hint: a non-empty text attribute is set and the hint attribute is then
        // not applied.
        if (text != null && !text.isEmpty()) {
            activeEditText.setText(text);
        }
        else {
            activeEditText.setHint(hint);
        }
        int drawableStart = ta.getResourceId(StyleableAttrs.DrawableEditText_drawableStart, 0);
        int drawableEnd = ta.getResourceId(StyleableAttrs.DrawableEditText_drawableEnd, 0);
        int drawablePadding = (int) ta.getDimension(StyleableAttrs.DrawableEditText_drawablePadding, 0);
        // A resource id of 0 means no drawable; a shown icon is padded on both sides by
        // drawablePadding and multiplied by the hint colour, so a white icon takes that colour
        // exactly.
        if (drawableStart > 0) {
            imvStart.setVisibility(VISIBLE);
            imvStart.setImageResource(drawableStart);
            imvStart.setPadding(drawablePadding, 0, drawablePadding, 0);
            imvStart.setColorFilter(textColorHint, PorterDuff.Mode.MULTIPLY);
        }
        else {
            imvStart.setVisibility(GONE);
        }
        if (drawableEnd > 0) {
            imvEnd.setVisibility(VISIBLE);
            imvEnd.setImageResource(drawableEnd);
            imvEnd.setPadding(drawablePadding, 0, drawablePadding, 0);
            imvEnd.setColorFilter(textColorHint, PorterDuff.Mode.MULTIPLY);
        }
        else {
            imvEnd.setVisibility(GONE);
        }
        // One padding value goes on all four sides and replaces any padding set by the super
        // constructor; without the attribute it is 0.
        int padding = (int) ta.getDimension(StyleableAttrs.DrawableEditText_padding, 0);
        setPadding(padding, padding, padding, padding);
        // The TypedArray may be recycled only after the last read above.
        ta.recycle();
    }

    public EditText getInputView() {
        return activeEditText;
    }

    public String getText() {
        return activeEditText.getText().toString();
    }
}
