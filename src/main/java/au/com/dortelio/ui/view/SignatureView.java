package au.com.dortelio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.shared.utils.ImageUtils;

import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;

import k.d.a.m.a;
import k.d.a.m.u.r_2;
import k.d.a.q.f;
import k.d.a.q.k.h;

/**
 * Wraps a SignaturePad with a hint and a clear icon. Pad callbacks first toggle the icon, then go
 * on to signedListener if one is set.
 */
public class SignatureView extends RelativeLayout implements SignaturePad.b {

    @BindView
    public TextView         tvHint;
    @BindView
    public SignaturePad     signaturePad;
    @BindView
    public ImageView        imvClear;
    public SignaturePad.b signedListener;

    /**
     * Shows the clear icon before forwarding.
     */
    @Override
    public void N1() {
        imvClear.setVisibility(View.VISIBLE);
        if (signedListener != null) signedListener.N1();
    }

    @Override
    public void V1() {
        imvClear.setVisibility(View.VISIBLE);
        if (signedListener != null) signedListener.V1();
    }

    /**
     * Hides the clear icon before forwarding.
     */
    @Override
    public void P1() {
        imvClear.setVisibility(View.GONE);
        if (signedListener != null) signedListener.P1();
    }

    public ImageView getImvClear() {
        return imvClear;
    }

    public SignaturePad getSignaturePad() {
        return signaturePad;
    }

    public void setHint(int hintId) {
        tvHint.setText(hintId);
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    @SuppressLint("CheckResult")
    public void setSignature(String url) {
        // A null or empty url leaves the pad as it is.
        if (url == null || url.isEmpty()) return;
        ImageUtils.loadImage(
            getContext(),
            null,
            url,
            null,
            new f() {
                @Override
                public boolean d(
                    r_2 exception,
                    Object model,
                    h target,
                    boolean isFirstResource
                ) {
                    return false;
                }

                @Override
                public boolean
                g(Object resource, Object model, h target, a dataSource, boolean isFirstResource) {
                    // The loaded resource must be a Bitmap, or this cast throws
                    // ClassCastException.
                    signaturePad.setSignatureBitmap((Bitmap) resource);
                    return false;
                }
            }
        );
    }

    public void setSignedListener(SignaturePad.b signedListener) {
        this.signedListener = signedListener;
    }

    public SignatureView(Context context) {
        super(context);
        initView(context);
    }

    public SignatureView(
        Context context,
        AttributeSet attrs
    ) {
        super(
            context,
            attrs
        );
        initView(context);
    }

    public SignatureView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(
            context,
            attrs,
            defStyleAttr
        );
        initView(context);
    }

    /**
     * The order matters here. The layout is inflated into this view, then fields are bound, and
     * only then is signaturePad non-null for the listener call.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_signature,
                this,
                true
            );
        ButterKnife.b(
            this,
            view
        );
        // Pad callbacks come to this view, never straight to the caller's listener.
        signaturePad.setOnSignedListener(this);
    }

}
