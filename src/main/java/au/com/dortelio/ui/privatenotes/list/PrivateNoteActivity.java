/*
 * Shows the private notes recorded for one child, whose entity arrives in the intent under
 * "intent_injury_child", and lets the user add another. initPage checks for the child, wires the
 * list and pull-to-refresh, then calls loadPrivateNotes. That method requests the notes off the
 * main thread and hands success and failure to callbacks built around the presenter. showNotes,
 * the view method, puts each list it receives on screen. The add button starts
 * AddPrivateNoteActivity for a result, and an OK result reloads the list.
 */
package au.com.dortelio.ui.privatenotes.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.net.service.CentreApi;
import e.a.a.a.m1.notelist.NoteListAdapter;
import e.a.a.a.m1.notelist.NoteListCallback;
import e.a.a.a.m1.notelist.NoteListErrorCallback;
import e.a.a.a.m1.notelist.NoteListPresenter;
import e.a.a.a.m1.notelist.NoteListView;
import app.util.AppUtils;
import app.util.CustomPreferences;

import java.util.HashMap;
import java.util.List;

public final class PrivateNoteActivity extends
        BaseViewModelActivity<NoteListView, NoteListPresenter> implements
        NoteListView {
    /**
     * Set in initPage only when the intent carries a child; loadPrivateNotes and onBarRightClick
     * dereference or forward it and assume it is set.
     */
    public UserEntity mChild;
    /**
     * Raw map from view id to View, created lazily by findCachedView so each id goes through
     * findViewById only once.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_notes;
    }

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        // Done before the first load below, which reaches the screen through presenter.view.
        this.attachView(this);
        UserEntity child = (UserEntity) this.getIntent().getSerializableExtra(
                "intent_injury_child");
        // Without a child there is nothing to list, so the screen closes before any view setup or
        // request is made.
        if (child == null) {
            this.finish();
        } else {
            this.mChild = child;
            AppUtils.setupLinearLayoutManager(this, (RecyclerView) this
                    .findCachedView(ViewIds.private_note_recycler_view), true,
                    false, R.drawable.divider_line_primary);
            ((SwipeRefreshLayout) this
                    .findCachedView(ViewIds.private_note_refresh))
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) PrivateNoteActivity.this
                                    .findCachedView(ViewIds.private_note_refresh);
                            // The pull spinner is cleared at once; the reload shows its own
                            // progress through the presenter instead.
                            refreshLayout.setRefreshing(false);
                            PrivateNoteActivity.this.loadPrivateNotes();
                        }
                    });
            this.loadPrivateNotes();
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        this.btnBarLeft.setVisibility(View.VISIBLE);
        this.btnBarRight.setVisibility(View.VISIBLE);
        this.btnBarRight.setImageResource(R.drawable.ic_action_add);
        this.btnBarLeft.setImageResource(R.drawable.ic_action_back);
        this.tvBarTitle.setText(R.string.manage_staff_private_notes);
    }

    @Override
    public Class<NoteListPresenter> getViewModelClass() {
        return NoteListPresenter.class;
    }

    /**
     * Needs mChild to be set; initPage calls this only after its null check. Centre id, user id
     * and token come from preferences and default to empty strings when they are missing.
     */
    public final void loadPrivateNotes() {
        NoteListPresenter presenter = this.viewModelHolder.viewModel;
        UserEntity child = this.mChild;
        String childId = child.getId();
        presenter.view.showProgress();
        CentreApi apiService = new SleepServiceClient().reportService;
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so both callbacks may touch views.
        apiService.getPrivateNotes(centreId, userId, token, childId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NoteListCallback<>(presenter), new NoteListErrorCallback<>(presenter));
    }

    @Override
    public void showNotes(List<? extends ReportEntity> notes) {
        // A fresh adapter is built on every call, so a reload replaces the shown list rather than
        // merging into it.
        NoteListAdapter adapter = new NoteListAdapter(this, notes);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.private_note_recycler_view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add reloads the list; a cancelled add leaves
        // it unchanged.
        if (resultCode == RESULT_OK) {
            this.loadPrivateNotes();
        }
    }

    @Override
    public void onBarRightClick() {
        Intent intent = new Intent(this, AddPrivateNoteActivity.class);
        UserEntity child = this.mChild;
        intent.putExtra("intent_injury_child", child);
        // onActivityResult does not check request code 1, so an OK result from any activity
        // started here triggers a reload.
        this.startActivityForResult(intent, 1);
    }

    /**
     * Integer ids are boxed as map keys. A null result from findViewById is stored but still reads
     * back as null, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
