/*
 * Lists helpful websites for the user's centre and opens the URL of a tapped entry. initPage
 * attaches this activity to SettingsPresenter and shows the loading state. It then requests the
 * websites asynchronously with the centre id, user id and token from preferences, and hands the
 * reply to a SettingsCallback that wraps the presenter. showSettings puts each list it receives
 * into a new adapter, which reports clicks back to onItemClick.
 */
package au.com.dortelio.ui.helpfulwebsite;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.common.listener.OnItemClickListener;
import app.settings.SettingsCallback;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.Navigator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class HelpfulWebsiteActivity extends BaseViewModelActivity<SettingsView, SettingsPresenter> implements SettingsView, OnItemClickListener {
    /**
     * Filled in by HelpfulWebsiteActivity_ViewBinding; it stays null until that binding has run.
     */
    @BindView(R.id.website_recycler_view)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helpful_website;
    }

    @Override
    public Class<SettingsPresenter> getViewModelClass() {
        return SettingsPresenter.class;
    }

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        attachView(this);
        SettingsPresenter presenter = (SettingsPresenter) this.presenterHolder.presenter;
        // Loading is shown before the request is queued, so it is visible while the call is in
        // flight.
        presenter.view.showLoading();
        ApiService apiService = new SleepServiceClient().apiService;
        // Each preference falls back to an empty string when unset, so the Intrinsics checks below
        // reject only a null return.
        String centreId = CustomPreferences.getPrefString("pref_centre_id", "");
        Intrinsics.checkNotNullExpressionValue(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");
        String userId = CustomPreferences.getPrefString("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        String token = CustomPreferences.getPrefString("pref_user_tkn", "");
        Intrinsics.checkNotNullExpressionValue(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        // enqueue returns at once; the reply is handled later by SettingsCallback.
        apiService.getHelpfulWebsites(centreId, userId, token).enqueue(new SettingsCallback(presenter));
        AppUtils.setupLinearLayoutManager(this, this.recyclerView, true, false, R.drawable.divider_line);
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        // The item must be a SettingEntity; only its URL is passed on to be opened.
        SettingEntity settingEntity = (SettingEntity) item;
        Navigator.Actions companion = Navigator.Companion;
        String url = settingEntity.getUrl();
        settingEntity.getTitle();
        companion.openUrl(this, url);
    }

    @Override
    public void showSettings(List<SettingEntity> list) {
        // Each call builds a new adapter with this activity as the click listener.
        this.recyclerView.setAdapter(new HelpfulWebsiteAdapter(list, this));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // INVISIBLE hides the right button but keeps its space in the toolbar.
        this.btnBarRight.setVisibility(View.INVISIBLE);
        this.tvBarTitle.setText(R.string.helpful_websites);
        this.btnBarLeft.setImageResource(R.drawable.ic_action_back);
    }
}
