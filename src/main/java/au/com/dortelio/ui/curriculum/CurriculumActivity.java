/*
 * Lists curriculum programs. When started for upload, it lets the user tick programs and send them
 * back. loadPrograms fetches the latest programs for the stored centre, user and token, and passes
 * the presenter and a list taken from the intent to a DiarySelectCallback. Results arrive in
 * showDiaries, which builds a new CurriculumAdapter each time. Pull-to-refresh repeats the same
 * fetch. forUpload is set in setupToolbar and read by showDiaries and onItemClick. In browse mode
 * a tap opens a program, and in upload mode the toolbar check button returns the ticked entities.
 */
package au.com.dortelio.ui.curriculum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.common.listener.OnItemClickListener;
import app.diary.select.DiarySelectCallback;
import app.diary.select.DiarySelectPresenter;
import app.diary.select.DiarySelectView;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.Navigator;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CurriculumActivity extends BaseViewModelActivity<DiarySelectView, DiarySelectPresenter>
        implements DiarySelectView, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public CurriculumAdapter adapter;
    public boolean forUpload;
    @BindView(R.id.curriculum_program_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.curriculum_program_rl)
    public SwipeRefreshLayout refreshLayout;

    public final void loadPrograms() {
        // The swipe spinner is stopped at once, and the presenter's progress display covers
        // loading instead.
        refreshLayout.setRefreshing(false);
        // If the extra is absent this list is null, and that null is handed to the callback.
        List list = (List) getIntent().getSerializableExtra("intent_web_custom_program");
        DiarySelectPresenter presenter = (DiarySelectPresenter) viewModelHolder.viewModel;
        presenter.view.showProgress();
        ApiService apiService = new SleepServiceClient().apiService;
        String centreId = CustomPreferences.getPrefs("pref_centre_id", "");
        String userId = CustomPreferences.getPrefs("pref_user_id", "");
        String token = CustomPreferences.getPrefs("pref_user_tkn", "");
        // The fixed "latest" argument is sent with every request, including refreshes.
        apiService.getPrograms(centreId, userId, token, "latest").enqueue(new DiarySelectCallback(presenter, list));
    }

    @Override
    public Class<DiarySelectPresenter> getViewModelClass() {
        return DiarySelectPresenter.class;
    }

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        attachView(this);
        refreshLayout.setOnRefreshListener(this);
        AppUtils.setupLinearLayoutManager(this, recyclerView, true, true, R.drawable.divider_line_primary);
        loadPrograms();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        this.forUpload = getIntent().getBooleanExtra("intent_program_for_upload", false);
        tvToolbarTitle.setText(R.string.curriculum_program);
        imvToolbarLeft.setImageResource(R.drawable.ic_action_back);
        if (this.forUpload) {
            imvToolbarRight.setImageResource(R.drawable.ic_action_check);
        } else {
            imvToolbarRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // On tablets the screen may follow the sensor in all orientations. Phones keep the
        // manifest setting.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        return R.layout.activity_curriculum_program;
    }

    @Override
    public void onBarRightClick() {
        // If no adapter exists yet because no data has arrived, the extra carries null rather than
        // an empty list.
        ArrayList<DiaryEntity> list = null;
        Intent intent = new Intent();
        if (adapter != null) {
            // Only the checked programs are returned for upload
            list = new ArrayList<>();
            List items = adapter.items;
            if (items != null) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    DiaryEntity entity = (DiaryEntity) iterator.next();
                    if (entity.isChecked()) {
                        list.add(entity);
                    }
                }
            }
        }
        intent.putExtra("intent_program_for_upload", list);
        // The result is always RESULT_OK, so the caller treats even a null or empty list as a confirmed
        // choice.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        DiaryEntity diaryEntity = (DiaryEntity) item;
        // In upload mode the adapter toggles checks itself and never calls the listener, so taps
        // are acted on here only in browse mode.
        if (!this.forUpload) {
            boolean fromPublicMode = getIntent().getBooleanExtra("intent_program_from_public_mode", false);
            // A non-null custom value marks a custom program, which opens through Navigator
            // instead of the detail screen.
            if (diaryEntity.getCustom() != null) {
                Navigator.Companion.openCustomProgram(this, diaryEntity.getTitle(), diaryEntity.getId(), fromPublicMode);
            } else {
                boolean showCheck = getIntent().getBooleanExtra("intent_program_show_check", false);
                String id = diaryEntity.getId();
                Intent intent = new Intent(this, ProgramDetailActivity.class);
                intent.putExtra("intent_program_detail", id);
                intent.putExtra("intent_program_show_check", showCheck);
                intent.putExtra("intent_program_from_public_mode", fromPublicMode);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadPrograms();
    }

    @Override
    public void showDiaries(List<DiaryEntity> list) {
        // Percent bars appear only for non-parent users outside public mode, and check boxes only
        // in upload mode. A new adapter on each load drops the ticks from the previous list.
        this.adapter = new CurriculumAdapter(this, list, !AppUtils.isParentUser() && !getIntent().getBooleanExtra("intent_program_from_public_mode", false), this.forUpload);
        this.recyclerView.setAdapter(this.adapter);
    }
}
