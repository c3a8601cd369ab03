/*
 * Shows the contact details of the centre whose id is saved in preferences. initPage binds this
 * activity to the presenter, shows progress and queues a centre-info request whose response goes
 * to an InfoCallback built with that presenter. The data returns through showInfo. It fills the
 * text views from the first entity, chooses the hours text and loads the logo. It reveals the
 * website row and the rating badge only when those fields have values. ContactActivity_ViewBinding
 * assigns the view fields used here and attaches the phone, mail and website click actions.
 */
package au.com.dortelio.ui.contact;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.info.InfoCallback;
import app.info.InfoPresenter;
import app.info.InfoView;
import app.util.AppUtils;
import app.util.CustomPreferences;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.util.List;
import java.util.Locale;

public class ContactActivity extends BaseViewModelActivity<InfoView, InfoPresenter> implements InfoView {
    @BindView(R.id.contact_imv_acecqa)
    public ImageView imvAceCqa;
    @BindView(R.id.contact_imv_logo)
    public ImageView imvLogo;
    @BindView(R.id.contact_ll_website)
    public LinearLayout llWebsite;
    @BindView(R.id.contact_tv_address)
    public TextView tvAddress;
    @BindView(R.id.contact_tv_centre)
    public TextView tvCentre;
    @BindView(R.id.contact_tv_mail)
    public TextView tvMail;
    @BindView(R.id.contact_tv_phone)
    public TextView tvPhone;
    @BindView(R.id.contact_tv_time)
    public TextView tvTime;
    @BindView(R.id.contact_tv_website)
    public TextView tvWebsite;

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        attachView(this);
        // The holder's view model is cast to InfoPresenter, the class that getViewModelClass
        // returns.
        InfoPresenter presenter = (InfoPresenter) viewModelHolder.viewModel;
        presenter.view.showProgress();
        ApiService apiService = new SleepServiceClient().apiService;
        // The empty default means a missing preference still sends the request, with an empty
        // centre id.
        String centreId = CustomPreferences.getPrefs("pref_centre_id", "");
        apiService.getCentreInfo(centreId).enqueue(new InfoCallback(presenter));
    }

    @Override
    public void showInfo(List<InfoEntity> list) {
        String timeText;
        // A null or empty result closes the screen instead of leaving blank fields.
        if (list == null || list.size() == 0) {
            finish();
            return;
        }
        // Only the first entity is shown, and any further entries are ignored.
        InfoEntity infoEntity = list.get(0);
        tvCentre.setText(infoEntity.getName());
        tvMail.setText(infoEntity.getEmail());
        tvPhone.setText(infoEntity.getPhone());
        tvAddress.setText(infoEntity.getCentreAddress());
        // Non-empty free-form operating info is used as is. Otherwise the opening and closing
        // times are joined, so "7:00" and "18:00" give "7:00 - 18:00".
        if (infoEntity.getOperatingInfo() == null || infoEntity.getOperatingInfo().isEmpty()) {
            timeText = String.format(Locale.US, "%s - %s", infoEntity.getOpeningTime(), infoEntity.getClosingTime());
        } else {
            timeText = infoEntity.getOperatingInfo();
        }
        tvTime.setText(timeText);
        AppUtils.loadImage(this, this.imvLogo, infoEntity.getLogo(), R.drawable.ic_image_holder, 0);
        // The website row is only ever made visible here and never hidden, so without a URL it
        // keeps its layout state.
        if (!(infoEntity.getWebsiteUrl() == null || infoEntity.getWebsiteUrl().isEmpty())) {
            this.llWebsite.setVisibility(View.VISIBLE);
            this.tvWebsite.setText(infoEntity.getWebsiteUrl());
            // OR-ing in the underline flag keeps the view's other paint flags.
            this.tvWebsite.setPaintFlags(tvWebsite.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (infoEntity.getAcecqa() != null && !infoEntity.getAcecqa().isEmpty()) {
            this.imvAceCqa.setVisibility(View.VISIBLE);
            int ratingIndex = -1;
            // The rating is lower-cased with the US locale before matching, so "Meeting" and
            // "MEETING" both give index 2.
            switch (infoEntity.getAcecqa().toLowerCase(Locale.US)) {
                case "exceeding":
                    ratingIndex = 0;
                    break;
                case "working towards":
                    ratingIndex = 1;
                    break;
                case "meeting":
                    ratingIndex = 2;
                    break;
                case "excellent":
                    ratingIndex = 3;
                    break;
            }
            // Any rating text other than the four listed leaves ratingIndex at -1, so ratingIcon stays 0.
            int ratingIcon = 0;
            // The index from the first switch selects one of four badge drawables.
            switch (ratingIndex) {
                case 0:
                    ratingIcon = R.drawable.ic_acecqa_exceeding;
                    break;
                case 1:
                    ratingIcon = R.drawable.ic_acecqa_working;
                    break;
                case 2:
                    ratingIcon = R.drawable.ic_acecqa_meeting;
                    break;
                case 3:
                    ratingIcon = R.drawable.ic_acecqa_excellent;
                    break;
            }
            this.imvAceCqa.setImageResource(ratingIcon);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public Class<InfoPresenter> getViewModelClass() {
        return InfoPresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // INVISIBLE hides the right toolbar icon while keeping its space in the toolbar.
        imvToolbarRight.setVisibility(View.INVISIBLE);
        tvToolbarTitle.setText(R.string.contact_info);
        imvToolbarLeft.setImageResource(R.drawable.ic_action_back);
    }
}
