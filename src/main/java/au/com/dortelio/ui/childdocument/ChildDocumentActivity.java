/*
 * Sends the document request during initPage, and showInfoList then shows either a list or an
 * empty-state message. Row taps come back from ChildDocumentAdapter through onItemClick, because
 * the adapter casts this activity to its OnItemClickListener.
 */
package au.com.dortelio.ui.childdocument;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.callback.SleepServiceClient;
import e.a.a.a.info.InfoListCallback;
import e.a.a.a.info.InfoListPresenter;
import e.a.a.a.info.InfoListView;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.Navigator;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.util.List;


/**
 * Lists one child's documents, fetched from the server. Tapping a PDF opens it through Navigator,
 * and any other file goes through openRemotePreview.
 */
public class ChildDocumentActivity extends BaseViewModelActivity<InfoListView, InfoListPresenter>
        implements InfoListView, OnItemClickListener {

    @BindView(R.id.child_document_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.child_document_tv_empty)
    public TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_document;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        bindView(this);

        // Sets up a linear layout manager on the list, with a divider drawn from the given
        // drawable.
        AppUtils.setupLinearLayoutManager(this, recyclerView, true, true,
                R.drawable.divider_line_primary);
        // The child id is the second argument of getChildDocuments, between the centre id and the
        // user id; each preference falls back to an empty string when unset.
        String childDbId = getIntent().getStringExtra("intent_injury_child");
        InfoListPresenter presenter = (InfoListPresenter) viewModelHolder.viewModel;
        // The presenter's view is told it is ready before the request is sent.
        presenter.view.onViewReady();
        // enqueue runs the call asynchronously, and InfoListCallback receives the response along
        // with the presenter.
        new SleepServiceClient().service
                .getChildDocuments(CustomPreferences.getPrefs("pref_centre_id", ""),
                        childDbId,
                        CustomPreferences.getPrefs("pref_user_id", ""),
                        CustomPreferences.getPrefs("pref_user_tkn", ""))
                .enqueue(new InfoListCallback(presenter));
    }

    @Override
    public void showInfoList(List<InfoEntity> infoList) {
        // A null list and an empty list take the same path and show the empty-state text in place
        // of the list.
        if (infoList == null || infoList.size() == 0) {
            String childName = getIntent().getStringExtra("intent_injury_child_name");
            // The child name from the intent is put into the string resource; a missing name extra
            // is formatted as the text "null".
            String msg = String.format(getString(R.string.no_document_for_child), childName);
            tvEmpty.setText(msg);
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Any exception from dismissing the dialog is swallowed, so a dialog that is already
            // gone does not stop the empty state from showing.
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, and it casts this activity to
            // OnItemClickListener for row taps.
            ChildDocumentAdapter adapter = new ChildDocumentAdapter(this, infoList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // This title is replaced a few lines below, so the bar finally shows the child name
        // followed by "'s Documents".
        txtBarTitle.setText(R.string.filter_view_document);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
        // The right bar button is hidden, leaving only the back action.
        btnBarRight.setVisibility(View.INVISIBLE);

        String name = getIntent().getStringExtra("intent_injury_child_name");
        txtBarTitle.setText(String.format("%s's Documents", name));
    }

    @Override
    public void onItemClick(Object object, View view, int position) {
        InfoEntity infoEntity = (InfoEntity) object;
        // The ".pdf" suffix test is case-sensitive and matches the icon choice in the adapter, so
        // "x.PDF" goes to the remote preview path. The view and position arguments are ignored.
        if (infoEntity.getMediaUrl().endsWith(".pdf")) {
            Navigator.companion.openPdf(this, infoEntity.getMediaUrl());
            return;
        }
        app.util2.AppUtils.openRemotePreview(this, infoEntity.getMediaUrl(), 0);
    }

    @Override
    public Class<InfoListPresenter> getViewModelClass() {
        return InfoListPresenter.class;
    }
}
