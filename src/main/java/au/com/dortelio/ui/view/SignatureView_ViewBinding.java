/*
 * Fills SignatureView's three view fields from the inflated layout and wires the clear icon so
 * that a tap clears the signature pad. Each lookup fails with an exception naming the field when
 * its id is missing or has the wrong type.
 */
package au.com.dortelio.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignatureView_ViewBinding implements Unbinder {

    public SignatureView target;

    public View clearView;

    public SignatureView_ViewBinding(
        final SignatureView target,
        View source
    ) {
        this.target = target;

        View view;
        target.tvHint = Utils.findRequiredViewAsType(
            source,
            R.id.signature_tv_hint,
            "field 'tvHint'",
            TextView.class
        );
        target.signaturePad = Utils.findRequiredViewAsType(
            source,
            R.id.signature_pad,
            "field 'signaturePad'",
            SignaturePad.class
        );
        view = Utils.findRequiredView(
            source,
            R.id.signature_imv_clear,
            "field 'imvClear' and method 'onClearClick'"
        );
        target.imvClear = Utils.castView(
            view,
            R.id.signature_imv_clear,
            "field 'imvClear'",
            ImageView.class
        );
        // Holds the clear icon that carries the listener; unbind is empty, so this and the
        // target's fields stay set.
        clearView = view;
        // DebouncingOnClickListener drops clicks that follow each other too quickly, so a quick
        // double tap clears only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signaturePad.clear();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
