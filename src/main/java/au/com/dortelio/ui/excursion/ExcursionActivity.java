/*
 * Shows one excursion record to a parent and collects a signed permission for it. initPage reads
 * the excursion id from the launching intent and closes the screen if the id is missing; otherwise
 * it asks the centre API for the record, and the presenter's consumers receive the result on the
 * Android main thread. showDiary fills the views from the record and keeps it in mExcursion. If
 * the stored user id already appears among the record's parent permissions, it switches to a
 * read-only signed layout through applySignedState. submitExcursion validates the names and posts
 * a JSON body, and setExcursionSigned locks the form when the signing succeeded. Each view lookup
 * goes through getCachedView, so a view that is found is looked up with findViewById only once.
 */
package au.com.dortelio.ui.excursion;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import app.ids.ViewIds;
import app.base.callback.SleepServiceClient;
import app.net.service.CentreApi;
import app.excursion.DiaryErrorConsumer;
import app.excursion.DiaryListConsumer;
import app.excursion.ExcursionPresenter;
import app.excursion.ExcursionRiskMgmtClickListener;
import app.excursion.ExcursionSignatureClickListener;
import app.excursion.ExcursionSignedCallback;
import app.excursion.ExcursionView;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.util.JsonUtils;

/**
 * Serves as both the Android screen and the ExcursionView the presenter drives; the presenter is
 * read from viewModelHelper, and getViewModelClass names its type.
 */
public final class ExcursionActivity extends BaseViewModelActivity<ExcursionView, ExcursionPresenter> implements ExcursionView {
    /**
     * The excursion last given to showDiary, and null before that; submitExcursion, and
     * applySignedState when called with true, throw if it is still null.
     */
    public DiaryEntity mExcursion;
    /**
     * Raw map from Integer view id to the View found for it; getCachedView creates it on first
     * use.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_excursion;
    }

    /**
     * Runs the base toolbar setup first, then replaces its title, back icon and right-button
     * visibility with this screen's values.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        titleView.setText(R.string.excursion);
        backButton.setImageResource(R.drawable.ic_action_back);
        ImageButton imageButton = btnBarRight;
        Intrinsics.checkNotNullExpressionValue(imageButton, "btnBarRight");
        // INVISIBLE keeps the button's space in the toolbar layout, unlike GONE, which
        // applySignedState uses later.
        imageButton.setVisibility(View.INVISIBLE);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        bindViews(this);
        // The excursion id arrives as a string extra under this key; a null or empty value ends
        // the activity before any request is made.
        String excursionId = getIntent().getStringExtra("intent_program_detail");
        if (excursionId == null || excursionId.length() == 0) {
            finish();
            return;
        }
        // The presenter comes from the helper held by the base class; when it is null, the else
        // branch throws a NullPointerException instead of loading.
        ExcursionPresenter presenter = (ExcursionPresenter) this.viewModelHelper.presenter;
        if (presenter != null) {
            Intrinsics.checkNotNullParameter(excursionId, "excursionId");
            // onViewReady runs before the request is sent, so whatever it does happens before any
            // result can arrive.
            presenter.view.onViewReady();
            // A new client is built for each load, and its reportService is the CentreApi used for
            // the fetch.
            CentreApi centreApi = new SleepServiceClient().reportService;
            // Preferences default to an empty string, so a missing centre id is sent as empty, not
            // null.
            String centreId = CustomPreferences.getString("pref_centre_id", "");
            String userId = JsonUtils.formatString(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )", "pref_user_id", "", "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
            // The token is read with the same empty default and passed last in the getExcursion
            // call.
            String token = CustomPreferences.getString("pref_user_tkn", "");
            Intrinsics.checkNotNullExpressionValue(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
            // Arguments are centre id, excursion id, the user id and the token, in the
            // order the API expects. Success and error are observed on the Android main thread.
            // The completion and subscription handlers do nothing.
            centreApi.getExcursion(centreId, excursionId, userId, token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DiaryListConsumer<>(presenter), new DiaryErrorConsumer<>(presenter));
        } else {
            // Reached only when viewModelHelper has no presenter; throwing null raises a
            // NullPointerException.
            throw null;
        }
    }

    /**
     * A null entity is ignored, so the page stays as it was. Otherwise the record is stored first,
     * and each later step reads it back from mExcursion. The order is title, HTML description,
     * signature hint, date, underlined risk link, centre logo, cost, names, signed state, media,
     * and last the click listeners.
     */
    @Override
    public void showDiary(DiaryEntity diaryEntity) {
        Spanned spanned;
        String str;
        if (diaryEntity != null) {
            // Stored before any view is filled, because applySignedState and submitExcursion read
            // the record from this field, not from a parameter.
            this.mExcursion = diaryEntity;
            TextView textView = (TextView) getCachedView(ViewIds.excursion_tv_title);
            Intrinsics.checkNotNullExpressionValue(textView, "excursion_tv_title");
            DiaryEntity diaryEntity2 = this.mExcursion;
            if (diaryEntity2 != null) {
                textView.setText(diaryEntity2.getExcursionTitle());
                TextView descriptionView = (TextView) getCachedView(ViewIds.excursion_tv_description);
                Intrinsics.checkNotNullExpressionValue(descriptionView, "excursion_tv_description");
                DiaryEntity diaryEntity3 = this.mExcursion;
                if (diaryEntity3 != null) {
                    String description = diaryEntity3.getDescription();
                    Intrinsics.checkNotNullExpressionValue(description, "mExcursion.description");
                    Intrinsics.checkNotNullParameter(description, "source");
                    // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use the
                    // one-argument fromHtml, which parses the same legacy way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
                        str = "Html.fromHtml(source, Ht\u2026at.FROM_HTML_MODE_LEGACY)";
                    } else {
                        spanned = Html.fromHtml(description);
                        str = "Html.fromHtml(source)";
                    }
                    Intrinsics.checkNotNullExpressionValue(spanned, str);
                    descriptionView.setText(spanned);
                    SignatureView signatureView = (SignatureView) getCachedView(ViewIds.excursion_signature_view_parent);
                    // The signature pad gets its hint on every load, whether or not it is hidden
                    // later.
                    signatureView.setHint(R.string.signature);
                    TextView dateView = (TextView) getCachedView(ViewIds.excursion_tv_date);
                    Intrinsics.checkNotNullExpressionValue(dateView, "excursion_tv_date");
                    DiaryEntity diaryEntity4 = this.mExcursion;
                    if (diaryEntity4 != null) {
                        // The pattern gives an abbreviated month, a two-digit day, then a
                        // four-digit year.
                        dateView.setText(diaryEntity4.getDateAdded().getDateString("MMM dd, yyyy"));
                        TextView riskPlanView = (TextView) getCachedView(ViewIds.excursion_tv_risk_plan);
                        Intrinsics.checkNotNullExpressionValue(riskPlanView, "excursion_tv_risk_plan");
                        // getCachedView returns the same view object for the same id, so the flags
                        // are read from and written to one view: the existing paint flags are kept
                        // and only the underline bit is added.
                        TextView sameRiskPlanView = (TextView) getCachedView(ViewIds.excursion_tv_risk_plan);
                        Intrinsics.checkNotNullExpressionValue(sameRiskPlanView, "excursion_tv_risk_plan");
                        // Underline the risk plan link
                        riskPlanView.setPaintFlags(sameRiskPlanView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        CircularImageView circularImageView = (CircularImageView) getCachedView(ViewIds.excursion_imv_logo);
                        String logo = CentreConfig.getLogo();
                        Intrinsics.checkNotNullExpressionValue(logo, "ConfigUtilities.getLogo()");
                        // An empty logo setting is replaced by "-" before loading, so the image
                        // loader is never given an empty string.
                        AppUtils.loadImageWithOptions(this, circularImageView, logo.length() == 0 ? "-" : CentreConfig.getLogo(), null);
                        DiaryEntity diaryEntity5 = this.mExcursion;
                        if (diaryEntity5 != null) {
                            String cost = diaryEntity5.getCost();
                            // The cost row is set only when cost has text; otherwise the view
                            // keeps the text from the layout.
                            if (!(cost == null || cost.length() == 0)) {
                                TextView costView = (TextView) getCachedView(ViewIds.excursion_tv_cost);
                                Intrinsics.checkNotNullExpressionValue(costView, "excursion_tv_cost");
                                Object[] objArr = new Object[1];
                                DiaryEntity diaryEntity6 = this.mExcursion;
                                if (diaryEntity6 != null) {
                                    objArr[0] = diaryEntity6.getCost();
                                    // Adds a dollar sign in front of the value as given, with no
                                    // number formatting; for example, a cost of "25" shows as
                                    // "$25".
                                    String format = String.format("$%s", Arrays.copyOf(objArr, 1));
                                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                                    costView.setText(format);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                                    throw null;
                                }
                            }
                            // The starting names come from the stored child name and
                            // UserNameKt.getFullName, not from the record; applySignedState(true)
                            // later replaces them with the recorded answers.
                            String childName = CustomPreferences.getString("pref_child_name", "");
                            String fullName = UserNameKt.getFullName();
                            ((CustomEditText) getCachedView(ViewIds.excursion_edt_parent_name)).setText(fullName);
                            ((CustomEditText) getCachedView(ViewIds.excursion_edt_child_name)).setText(childName);
                            DiaryEntity diaryEntity7 = this.mExcursion;
                            if (diaryEntity7 != null) {
                                // A null or empty permission list means nobody has signed yet, so
                                // the loop is skipped and the form stays editable.
                                if (diaryEntity7.getParentPermission() != null) {
                                    DiaryEntity diaryEntity8 = this.mExcursion;
                                    if (diaryEntity8 != null) {
                                        if (diaryEntity8.getParentPermission().size() > 0) {
                                            DiaryEntity diaryEntity9 = this.mExcursion;
                                            if (diaryEntity9 != null) {
                                                Iterator<DiaryEntity> it = diaryEntity9.getParentPermission().iterator();
                                                // Show the signed state if the current parent already gave permission
                                                while (it.hasNext()) {
                                                    // The stored user id is read again for each entry
                                                    // and compared as an exact string; the break makes
                                                    // applySignedState run only once, for the first
                                                    // match.
                                                    String parentId = it.next().getParentId();
                                                    String userId = CustomPreferences.getString("pref_user_id", "");
                                                    Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
                                                    if (Intrinsics.areEqual(parentId, userId)) {
                                                        // Passing true makes applySignedState also copy this
                                                        // parent's recorded answers into the fields;
                                                        // showDiary has already checked that the list is not
                                                        // null.
                                                        applySignedState(true);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                                        throw null;
                                    }
                                }
                                DiaryEntity diaryEntity10 = this.mExcursion;
                                if (diaryEntity10 != null) {
                                    String mediaUrl = diaryEntity10.getMediaUrl();
                                    // The media label and player are shown only for a non-empty
                                    // URL; otherwise they keep their visibility from the layout.
                                    if (!(mediaUrl == null || mediaUrl.length() == 0)) {
                                        TextView mediaLabel = (TextView) getCachedView(ViewIds.excursion_lb_media);
                                        Intrinsics.checkNotNullExpressionValue(mediaLabel, "excursion_lb_media");
                                        mediaLabel.setVisibility(View.VISIBLE);
                                        MediaView mediaView = (MediaView) getCachedView(ViewIds.excursion_media_view);
                                        Intrinsics.checkNotNullExpressionValue(mediaView, "excursion_media_view");
                                        mediaView.setVisibility(View.VISIBLE);
                                        MediaView mediaView2 = (MediaView) getCachedView(ViewIds.excursion_media_view);
                                        DiaryEntity diaryEntity11 = this.mExcursion;
                                        if (diaryEntity11 != null) {
                                            String mediaUrl2 = diaryEntity11.getMediaUrl();
                                            Intrinsics.checkNotNullExpressionValue(mediaUrl2, "mExcursion.mediaUrl");
                                            mediaView2.setMedia(this, mediaUrl2, null);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                                            throw null;
                                        }
                                    }
                                    ((CustomClickTextView) getCachedView(ViewIds.excursion_tv_risk_plan)).setOnClickListener(new ExcursionRiskMgmtClickListener(this));
                                    ((CustomClickTextView) getCachedView(ViewIds.excursion_btn_submit)).setOnClickListener(new ExcursionSignatureClickListener(this));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
            throw null;
        }
    }

    /**
     * Switches the page to read-only: it hides the toolbar button, the submit button and the
     * signature pad, shows the signed label and the signature image, and makes every entry field
     * non-focusable. With true, it also finds the current user's permission entry and copies its
     * answers into the fields, hiding empty ones. With false, the fields keep the text that is
     * already there.
     */
    public final void applySignedState(boolean fillRecordedValues) {
        ImageButton imageButton = btnBarRight;
        Intrinsics.checkNotNullExpressionValue(imageButton, "btnBarRight");
        imageButton.setVisibility(View.GONE);
        ((TextView) getCachedView(ViewIds.toolbar_tv_portfolio)).setText(R.string.signed);
        TextView textView = (TextView) getCachedView(ViewIds.excursion_btn_submit);
        Intrinsics.checkNotNullExpressionValue(textView, "excursion_btn_submit");
        textView.setVisibility(View.GONE);
        ImageView imageView = (ImageView) getCachedView(ViewIds.excursion_imv_sign);
        Intrinsics.checkNotNullExpressionValue(imageView, "excursion_imv_sign");
        imageView.setVisibility(View.VISIBLE);
        TextView signedLabel = (TextView) getCachedView(ViewIds.toolbar_tv_portfolio);
        Intrinsics.checkNotNullExpressionValue(signedLabel, "toolbar_tv_portfolio");
        signedLabel.setVisibility(View.VISIBLE);
        SignatureView signatureView = (SignatureView) getCachedView(ViewIds.excursion_signature_view_parent);
        Intrinsics.checkNotNullExpressionValue(signatureView, "excursion_signature_view_parent");
        signatureView.setVisibility(View.GONE);
        EditText editText = (EditText) getCachedView(ViewIds.excursion_edt_child_name);
        Intrinsics.checkNotNullExpressionValue(editText, "excursion_edt_child_name");
        // Making the fields non-focusable stops editing while their text stays visible.
        editText.setFocusable(false);
        EditText parentNameField = (EditText) getCachedView(ViewIds.excursion_edt_parent_name);
        Intrinsics.checkNotNullExpressionValue(parentNameField, "excursion_edt_parent_name");
        parentNameField.setFocusable(false);
        EditText parentPhoneField = (EditText) getCachedView(ViewIds.excursion_edt_parent_phone);
        Intrinsics.checkNotNullExpressionValue(parentPhoneField, "excursion_edt_parent_phone");
        parentPhoneField.setFocusable(false);
        EditText emergencyRelField = (EditText) getCachedView(ViewIds.excursion_edt_emergency_rel);
        Intrinsics.checkNotNullExpressionValue(emergencyRelField, "excursion_edt_emergency_rel");
        emergencyRelField.setFocusable(false);
        EditText emergencyNameField = (EditText) getCachedView(ViewIds.excursion_edt_emergency_name);
        Intrinsics.checkNotNullExpressionValue(emergencyNameField, "excursion_edt_emergency_name");
        emergencyNameField.setFocusable(false);
        EditText emergencyPhoneField = (EditText) getCachedView(ViewIds.excursion_edt_emergency_phone);
        Intrinsics.checkNotNullExpressionValue(emergencyPhoneField, "excursion_edt_emergency_phone");
        emergencyPhoneField.setFocusable(false);
        if (fillRecordedValues) {
            DiaryEntity diaryEntity = this.mExcursion;
            if (diaryEntity != null) {
                // The permission list is iterated without a null check, so a true call needs a
                // non-null list and a non-null mExcursion.
                for (DiaryEntity diaryEntity2 : diaryEntity.getParentPermission()) {
                    // Only the first entry whose parent id equals the stored user id is used, and
                    // the method returns as soon as it has been copied.
                    String parentId = diaryEntity2.getParentId();
                    String string = CustomPreferences.getString("pref_user_id", "");
                    Intrinsics.checkNotNullExpressionValue(string, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
                    if (Intrinsics.areEqual(parentId, string)) {
                        CharSequence emergencyContact = diaryEntity2.getEmergencyContact();
                        boolean hideParentPhone = true;
                        // Number of filled emergency fields
                        int filledCount;
                        // An empty emergency contact hides its field, so no blank read-only box is
                        // shown.
                        if (emergencyContact == null || emergencyContact.length() == 0) {
                            EditText emergencyNameInput = (EditText) getCachedView(ViewIds.excursion_edt_emergency_name);
                            Intrinsics.checkNotNullExpressionValue(emergencyNameInput, "excursion_edt_emergency_name");
                            emergencyNameInput.setVisibility(View.GONE);
                            // filledCount counts filled emergency fields, 0 to 3. Example: a contact and a
                            // number but no relationship gives filledCount = 2. The relationship field is
                            // hidden and the emergency title stays.
                            filledCount = 0;
                        } else {
                            ((EditText) getCachedView(ViewIds.excursion_edt_emergency_name)).setText(diaryEntity2.getEmergencyContact());
                            filledCount = 1;
                        }
                        CharSequence emergencyContactNo = diaryEntity2.getEmergencyContactNo();
                        // The ternary is only a non-empty test: a filled number adds one to
                        // filledCount and is written into its field, and an empty one hides the
                        // field.
                        if ((emergencyContactNo == null || emergencyContactNo.length() == 0) ? false : true) {
                            filledCount++;
                            ((EditText) getCachedView(ViewIds.excursion_edt_emergency_phone)).setText(diaryEntity2.getEmergencyContactNo());
                        } else {
                            EditText emergencyPhoneInput = (EditText) getCachedView(ViewIds.excursion_edt_emergency_phone);
                            Intrinsics.checkNotNullExpressionValue(emergencyPhoneInput, "excursion_edt_emergency_phone");
                            emergencyPhoneInput.setVisibility(View.GONE);
                        }
                        CharSequence relationship = diaryEntity2.getRelationship();
                        if ((relationship == null || relationship.length() == 0) ? false : true) {
                            filledCount++;
                            ((EditText) getCachedView(ViewIds.excursion_edt_emergency_rel)).setText(diaryEntity2.getRelationship());
                        } else {
                            EditText emergencyRelInput = (EditText) getCachedView(ViewIds.excursion_edt_emergency_rel);
                            Intrinsics.checkNotNullExpressionValue(emergencyRelInput, "excursion_edt_emergency_rel");
                            emergencyRelInput.setVisibility(View.GONE);
                        }
                        // The emergency heading is hidden only when all three emergency values
                        // were empty; with even one filled, it stays.
                        if (filledCount == 0) {
                            TextView emergencyTitle = (TextView) getCachedView(ViewIds.excursion_tv_emergency_title);
                            Intrinsics.checkNotNullExpressionValue(emergencyTitle, "excursion_tv_emergency_title");
                            emergencyTitle.setVisibility(View.GONE);
                        }
                        // hideParentPhone stays true only for a null or empty parent number, and true hides the
                        // parent phone field.
                        CharSequence parentContactNo = diaryEntity2.getParentContactNo();
                        // Any non-empty parent number clears the flag, so the field shows that
                        // number instead of being hidden.
                        if (parentContactNo != null && parentContactNo.length() != 0) {
                            hideParentPhone = false;
                        }
                        if (hideParentPhone) {
                            EditText parentPhoneInput = (EditText) getCachedView(ViewIds.excursion_edt_parent_phone);
                            Intrinsics.checkNotNullExpressionValue(parentPhoneInput, "excursion_edt_parent_phone");
                            parentPhoneInput.setVisibility(View.GONE);
                        } else {
                            ((EditText) getCachedView(ViewIds.excursion_edt_parent_phone)).setText(diaryEntity2.getParentContactNo());
                        }
                        ((EditText) getCachedView(ViewIds.excursion_edt_child_name)).setText(diaryEntity2.getChildren());
                        ((EditText) getCachedView(ViewIds.excursion_edt_parent_name)).setText(diaryEntity2.getParentName());
                        // Loads this parent's recorded signature into the sign image view, which
                        // was made visible above.
                        AppUtils.loadImageResized(this, (ImageView) getCachedView(ViewIds.excursion_imv_sign), diaryEntity2.getSignature(), 0, 0);
                        return;
                    }
                }
                // No entry matched the stored user id, so the read-only layout stays and the
                // fields keep their current text.
                return;
            }
            // Reached only when fillRecordedValues is true and no record has been stored.
            Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
            throw null;
        }
    }

    /**
     * Gets the result of the signing request; a failure does nothing here, so the form stays
     * editable for another try. On success, it shows the submitted signature, shows the
     * permission_submitted message through showError, and locks the form with false, so the values
     * the user typed stay in the fields.
     */
    @Override
    public void setExcursionSigned(boolean success, String signature) {
        // signature must not be null even when success is false, or this check throws before the
        // flag is read.
        Intrinsics.checkNotNullParameter(signature, "signature");
        if (success) {
            // The image is loaded before applySignedState makes the sign view visible, so it
            // appears with its content.
            AppUtils.loadImageResized(this, (ImageView) getCachedView(ViewIds.excursion_imv_sign), signature, 0, 0);
            showError(R.string.permission_submitted);
            applySignedState(false);
        }
    }

    /**
     * Returns the presenter type that goes with this screen, for the base class's view-model
     * helper.
     */
    @Override
    public Class<ExcursionPresenter> getViewModelClass() {
        return ExcursionPresenter.class;
    }

    // Looks up views by id once and caches them
    public View getCachedView(int id) {
        // The map is made on first use, not when the activity is constructed.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from the map also covers an id whose earlier search found nothing, so such ids
        // are searched again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // findViewById searches the content view, so calls made before the layout is set get
            // null.
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * The signature is passed to the service. Nothing is sent unless both the parent name and
     * child name pass validateRequired.
     */
    public static final void submitExcursion(ExcursionActivity excursionActivity, String signature) {
        // The && stops early: when the parent name fails, the child name check does not run and no
        // request is sent.
        if (AppUtils.validateRequired((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_parent_name)) && AppUtils.validateRequired((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_child_name))) {
            // The emergency and phone fields are optional and are read as they are, even when
            // empty.
            String emergencyName = JsonUtils.getText((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_emergency_name), "excursion_edt_emergency_name");
            String emergencyPhone = JsonUtils.getText((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_emergency_phone), "excursion_edt_emergency_phone");
            String relationship = JsonUtils.getText((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_emergency_rel), "excursion_edt_emergency_rel");
            String parentPhone = JsonUtils.getText((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_parent_phone), "excursion_edt_parent_phone");
            String parentName = JsonUtils.getText((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_parent_name), "excursion_edt_parent_name");
            String childName = JsonUtils.getText((CustomEditText) excursionActivity.getCachedView(ViewIds.excursion_edt_child_name), "excursion_edt_child_name");
            ExcursionPresenter excursionPresenter = (ExcursionPresenter) excursionActivity.viewModelHelper.presenter;
            // Index order matters, because the same array is handed to ExcursionSignedCallback.
            // The order is 0 excursion id, 1 signature, 2 emergency name, 3 relationship, 4
            // emergency phone, 5 parent phone, 6 parent name, 7 child name, so the relationship
            // comes before the emergency phone.
            String[] strArr = new String[8];
            // A missing record throws before any request, because the excursion id in slot 0 comes
            // from mExcursion.
            DiaryEntity diaryEntity = excursionActivity.mExcursion;
            if (diaryEntity != null) {
                strArr[0] = diaryEntity.getId();
                strArr[1] = signature;
                strArr[2] = emergencyName;
                strArr[3] = relationship;
                strArr[4] = emergencyPhone;
                strArr[5] = parentPhone;
                strArr[6] = parentName;
                strArr[7] = childName;
                // With no presenter, the method throws here, after the array is filled and before
                // anything is sent.
                if (excursionPresenter != null) {
                    Intrinsics.checkNotNullParameter(strArr, "params");
                    // Token, ParentId, CentreId and the Centre entry come from stored preferences;
                    // the other keys take their values from the array slots.
                    JsonObject jsonObject = new JsonObject();
                    String string = CustomPreferences.getString("pref_user_tkn", "");
                    Intrinsics.checkNotNullExpressionValue(string, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
                    jsonObject.addProperty("Token", string);
                    String string2 = CustomPreferences.getString("pref_user_id", "");
                    Intrinsics.checkNotNullExpressionValue(string2, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
                    jsonObject.addProperty("ParentId", string2);
                    jsonObject.addProperty("Signature", strArr[1]);
                    jsonObject.addProperty("ExcursionId", strArr[0]);
                    String string3 = CustomPreferences.getString("pref_centre_id", "");
                    Intrinsics.checkNotNullExpressionValue(string3, "CustomPreferences.getPre\u2026     \"\"\n                )");
                    jsonObject.addProperty("CentreId", string3);
                    // The Centre key is filled through JsonUtils.addPreference, using the
                    // pref_centre_name preference with an empty default.
                    JsonUtils.addPreference("pref_centre_name", "", "CustomPreferences.getPre\u2026     \"\"\n                )", jsonObject, "Centre");
                    jsonObject.addProperty("EmergencyContact", strArr[2]);
                    jsonObject.addProperty("Relationship", strArr[3]);
                    jsonObject.addProperty("EmergencyContactNo", strArr[4]);
                    jsonObject.addProperty("ParentContactNo", strArr[5]);
                    jsonObject.addProperty("Parent", strArr[6]);
                    // The request body is whatever addChild returns, built from jsonObject and the
                    // child name in slot 7.
                    JsonObject addChild = JsonUtils.addChild(jsonObject, "Children", strArr[7], "excursion", jsonObject);
                    // A new client is built for this call. The callback gets the presenter and the
                    // same array used for the body, so it sees the values that were sent.
                    new SleepServiceClient().sleepService.signExcursion(addChild).enqueue(new ExcursionSignedCallback(excursionPresenter, strArr));
                    return;
                }
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mExcursion");
            throw null;
        }
    }
}
