/*
 * Lists the centre's users who are not tagged, grouped under room headers, and shows how many
 * there are in the title. initPage attaches the view, calls onViewReady and sends the request with
 * a UserListCallback holding the presenter. showUsers either shows the empty message or installs a
 * NotTaggedAdapter and rewrites the title with the user count.
 */
package au.com.dortelio.ui.nottagged;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.user.UserListCallback;
import app.user.UserListPresenter;
import app.user.UserListView;
import app.util.AppUtils;
import app.util.CustomPreferences;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.util.List;
import java.util.Locale;

public class NotTaggedActivity extends BaseViewModelActivity<UserListView, UserListPresenter> implements UserListView {
    @BindView(R.id.not_tagged_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.not_tagged_empty)
    public TextView tvAllTagged;

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        attachView(this);
        AppUtils.setupLinearLayoutManager(this, this.recyclerView, true, true, R.drawable.divider_line);
        UserListPresenter userListPresenter = viewModelHolder.presenter;
        userListPresenter.view.onViewReady();
        ApiService apiService = new SleepServiceClient().apiService;
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        String userId = CustomPreferences.getString("pref_user_id", "");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        // The arguments go in the order centre id, user id, token. Preferences that are missing
        // are sent as empty strings.
        apiService.getNotTaggedUsers(centreId, userId, token).enqueue(new UserListCallback(userListPresenter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_tagged;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The action is hidden but keeps its space.
        this.toolbarAction.setVisibility(View.INVISIBLE);
        this.toolbarNavIcon.setImageResource(R.drawable.ic_action_back);
        this.toolbarAction.setVisibility(View.INVISIBLE);
        this.toolbarTitle.setText(R.string.not_tagged);
    }

    @Override
    public Class<UserListPresenter> getViewModelClass() {
        return UserListPresenter.class;
    }

    @Override
    public void showUsers(List<UserEntity> list) {
        // The list must be non-null. An empty list sets no adapter and leaves the plain title in
        // place.
        if (list.size() == 0) {
            this.tvAllTagged.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's layout space while the empty message shows.
            this.recyclerView.setVisibility(View.INVISIBLE);
            return;
        }
        this.recyclerView.setAdapter(new NotTaggedAdapter(this, list));
        // Example: 5 users give "<title> - #5". Room header entries are not counted.
        // Locale.US keeps the digits Western.
        int users = 0;
        for (UserEntity user : list) if (!user.isRoomObject()) users++;
        // %s turns the boxed count into its decimal text.
        this.toolbarTitle.setText(String.format(Locale.US, "%s - #%s", getString(R.string.not_tagged), Integer.valueOf(users)));
    }
}
