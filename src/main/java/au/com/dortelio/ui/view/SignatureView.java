/*
 * Signature field that inflates layout_signature, which holds a hint, a SignaturePad and a clear
 * icon. The view registers itself as the pad's signing listener: it shows the clear icon when
 * drawing starts or a signature is set, hides it on clear, and forwards each event to an optional
 * outside listener. setSignature loads an existing signature image from a URL into the pad.
 */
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

import app.util.AppUtils;

import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SignatureView extends RelativeLayout implements SignaturePad.OnSignedListener {

    /**
     * ButterKnife.bind in initView fills these three fields; they stay null until then.
     */
    @BindView(R.id.signature_tv_hint)
    public TextView         tvHint;
    @BindView(R.id.signature_pad)
    public SignaturePad     signaturePad;
    @BindView(R.id.signature_imv_clear)
    public ImageView        imvClear;
    /**
     * Optional listener that receives every pad event after this view has updated the clear icon.
     */
    public SignaturePad.OnSignedListener signedListener;

    @Override
    public void onSigned() {
        imvClear.setVisibility(View.VISIBLE);
        if (signedListener != null) signedListener.onSigned();
    }

    @Override
    public void onStartSigning() {
        imvClear.setVisibility(View.VISIBLE);
        if (signedListener != null) signedListener.onStartSigning();
    }

    @Override
    public void onClear() {
        imvClear.setVisibility(View.GONE);
        if (signedListener != null) signedListener.onClear();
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
        // A null or empty URL leaves the pad unchanged.
        if (url == null || url.isEmpty()) return;
        AppUtils.buildGlideRequest(
            getContext(),
            null,
            url,
            null,
            new RequestListener() {
                @Override
                public boolean onLoadFailed(
                    GlideException exception,
                    Object model,
                    Target target,
                    boolean isFirstResource
                ) {
                    // Returning false leaves failure handling to Glide, and the pad keeps its
                    // current content.
                    return false;
                }

                @Override
                public boolean
                onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // The resource is cast to Bitmap, so the request built by buildGlideRequest
                    // must decode to a Bitmap. Returning false lets Glide go on delivering the
                    // resource to the request's target as usual.
                    signaturePad.setSignatureBitmap((Bitmap) resource);
                    return false;
                }
            }
        );
    }

    public void setSignedListener(SignaturePad.OnSignedListener signedListener) {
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
     * Order matters: the layout is inflated into this view before binding, and signaturePad is
     * non-null only after bind, so the listener is attached last.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_signature,
                this,
                true
            );
        ButterKnife.bind(
            this,
            view
        );
        signaturePad.setOnSignedListener(this);
    }

}
