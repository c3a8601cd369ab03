/*
 * Shows the signed-in user's newsletters as a divided list and opens a tapped newsletter's
 * document in a custom tab. initPage attaches this activity as the presenter's view and calls
 * onViewReady. It then sends the newsletter request with a NewsletterCallback that holds the
 * presenter. showNewsletters fills the list with a NewsletterAdapter, and that adapter reports
 * taps back through onItemClick because it uses this activity as its listener.
 */
package au.com.dortelio.ui.newsletter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.common.listener.OnItemClickListener;
import app.mobile.core.ui.newsletter.NewsletterCallback;
import app.mobile.core.ui.newsletter.NewsletterPresenter;
import app.mobile.core.ui.newsletter.NewsletterView;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.Navigator;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.util.List;


public class NewsletterActivity extends BaseViewModelActivity<NewsletterView, NewsletterPresenter> implements NewsletterView, OnItemClickListener {
    @BindView(R.id.newsletter_recycler_view)
    public RecyclerView recyclerView;

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        attachView(this);
        AppUtils.setupLinearLayoutManager(this, this.recyclerView, true, true, R.drawable.divider_line);
        NewsletterPresenter newsletterPresenter = viewModelHolder.presenter;
        newsletterPresenter.view.onViewReady();
        ApiService apiService = new SleepServiceClient().apiService;
        // A missing preference gives an empty string, so the request is still sent with blank
        // values.
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        String userId = CustomPreferences.getString("pref_user_id", "");
        // The arguments go in the order centre id, token, user id, while getNotTaggedUsers takes
        // user id before token.
        apiService.getNewsletters(centreId, token, userId).enqueue(new NewsletterCallback(newsletterPresenter));
    }

    @Override
    public void showNewsletters(List<DiaryEntity> list) {
        // Each call replaces the previous adapter. The adapter takes this activity as both its
        // context and its click listener.
        this.recyclerView.setAdapter(new NewsletterAdapter(this, list));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsletter;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The action stays hidden but keeps its space.
        this.toolbarAction.setVisibility(View.INVISIBLE);
        this.toolbarTitle.setText(R.string.newsletters);
        this.toolbarNavIcon.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        // The adapter passes its own list entries here, so the cast holds. The view argument
        // arrives as null and the position as 0, so neither is read.
        DiaryEntity diaryEntity = (DiaryEntity) item;
        // The entry's id is passed on before its document is opened.
        app.util2.AppUtils.submitUserDocument(diaryEntity.getId());
        Navigator.Actions actions = Navigator.Companion;
        diaryEntity.getTitle();
        actions.openInCustomTab(this, diaryEntity.getDocument());
    }

    @Override
    public Class<NewsletterPresenter> getViewModelClass() {
        return NewsletterPresenter.class;
    }
}
