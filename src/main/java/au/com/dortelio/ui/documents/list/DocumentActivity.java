/*
 * Shows one of three document lists, chosen by an intent extra, as collapsible folder sections,
 * and opens a detail screen for a tapped document. initPage restores the selected document and
 * attaches this activity as the presenter's view. It then wires the search box and sends the
 * matching request with the centre id, user id and token read from preferences. showSettings keeps
 * the full result and passes it to showDocuments, which sorts it, groups it and installs a fresh
 * DocumentAdapter; searches filter copies of that list off the main thread and feed the same
 * method. The adapter calls back into onItemClick, and the detail screen's result is appended to
 * the selected document's track list.
 */
package au.com.dortelio.ui.documents.list;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.core.main.feature.setting.list.MyDocumentCallback;
import app.setting.list.SettingListPresenter;
import app.setting.list.SettingListView;
import app.core.main.feature.setting.list.StaffDocumentCallback;
import app.core.main.feature.setting.list.UsefulDocumentCallback;
import app.core.main.feature.ui.search.SearchCallback;
import app.core.main.feature.ui.adapter.model.SectionItem;
import app.common.listener.OnItemClickListener;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.util.AppUtils;
import app.util.CustomPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class DocumentActivity extends BaseViewModelActivity<SettingListView, SettingListPresenter> implements
        SettingListView, OnItemClickListener
{

    @BindView(R.id.document_recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.document_search_view) public SearchView    searchView;

    /**
     * 0 for useful, 1 for my and 2 for staff documents; setupToolbar copies it from the intent
     * extra, and it picks the request, the title and how onItemClick treats a tap.
     */
    public int                     documentType;
    /**
     * The document last tapped. It is kept across recreation through the saved state so that
     * onActivityResult still has an entity to add the returned track to.
     */
    public SettingEntity           selectedDocument;
    /**
     * Full list from the last showSettings call, and null until the first response arrives, which
     * turns search into a no-op. Search results never replace it, so clearing the search brings
     * back the whole list.
     */
    public List<SettingEntity>     documents;
    /**
     * Holds every search subscription until onDestroy releases them.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    public int getLayoutId() {
        // On tablets the screen may follow any sensor orientation; on phones the orientation is
        // left unchanged. This side effect runs before the layout id is returned.
        if (getResources().getBoolean(R.bool.is_tablet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        return R.layout.activity_document;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        if (savedInstanceState != null)
            selectedDocument = (SettingEntity) savedInstanceState.getParcelable("state_selected_document");
        // Attaching happens before the switch below, which reaches the view through
        // presenter.view.
        attachView(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        AppUtils.setupLinearLayoutManager(this, recyclerView, true, true,
                                          R.drawable.divider_line);

        searchView.setCallback(new SearchCallback() {
            @Override
            public void onSearch(String text) {
                // Each search adds a subscription that is released in onDestroy.
                if (documents == null)
                    return;
                // Filters a snapshot copy, so the computation thread never iterates the list the
                // main thread holds. Titles match case-insensitively by substring, e.g. "form"
                // matches "Enrolment Form", and the results return on the main thread to rebuild
                // the adapter.
                final io.reactivex.disposables.Disposable disposableSearch =
                        io.reactivex.Observable.fromIterable(new ArrayList<>(documents))
                                .filter(input -> input.getTitle().toLowerCase().contains(text.toLowerCase()))
                                .toList()
                                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(DocumentActivity.this::showDocuments);
                disposables.add(disposableSearch);
            }

            @Override
            public void onClear() {
                // Shows the full stored list again; while documents is still null, this empties
                // the list.
                showDocuments(documents);
            }

            // Submitting does nothing, because the list already follows each onSearch.
            @Override
            public void onSubmit(String query) {

            }
        });

        int title = 0;
        // documentType keeps its field default of 0 (useful documents) unless setupToolbar has
        // already stored the intent extra.
        switch (documentType) {
            case 0: {
                // The three cases differ only in endpoint, callback and title. Progress shows
                // before the asynchronous request, and each preference falls back to an empty
                // string when it is unset.
                SettingListPresenter presenter = (SettingListPresenter) viewModelHolder.viewModel;
                presenter.view.showProgress();
                ApiService service = new SleepServiceClient().service;
                String centreId = CustomPreferences.getPreference("pref_centre_id", "");
                String userId = CustomPreferences.getPreference("pref_user_id", "");
                String token = CustomPreferences.getPreference("pref_user_tkn", "");
                // enqueue returns at once; the response is handled by the callback, which is given
                // the presenter.
                service.getUsefulDocuments(centreId, userId, token).enqueue(new UsefulDocumentCallback(presenter));
                title = R.string.useful_document;
                break;
            }
            case 1: {
                SettingListPresenter presenter = (SettingListPresenter) viewModelHolder.viewModel;
                presenter.view.showProgress();
                ApiService service = new SleepServiceClient().service;
                String centreId = CustomPreferences.getPreference("pref_centre_id", "");
                String userId = CustomPreferences.getPreference("pref_user_id", "");
                String token = CustomPreferences.getPreference("pref_user_tkn", "");
                service.getMyDocuments(centreId, userId, token).enqueue(new MyDocumentCallback(presenter));
                title = R.string.my_document;
                break;
            }
            case 2: {
                SettingListPresenter presenter = (SettingListPresenter) viewModelHolder.viewModel;
                presenter.view.showProgress();
                ApiService service = new SleepServiceClient().service;
                String centreId = CustomPreferences.getPreference("pref_centre_id", "");
                String userId = CustomPreferences.getPreference("pref_user_id", "");
                String token = CustomPreferences.getPreference("pref_user_tkn", "");
                service.getStaffDocuments(centreId, userId, token).enqueue(new StaffDocumentCallback(presenter));
                title = R.string.staff_document;
                break;
            }
        }

        // titleView is inherited from the base activity.
        titleView.setText(title);

    }

    /**
     * Sorts the given list in place. Only consecutive documents sharing a folder join one section,
     * so grouping relies on compareSettings keeping each folder together. For example, folders A,
     * A, B, (none), A become sections A(2), B(1), A(1), Other(1).
     */
    public final void showDocuments(List<SettingEntity> documents) {
        // Groups the sorted documents into folder sections; documents without a folder go to "Other".
        ArrayList folderItems = null;
        // Sections in display order; each BaseEntity pairs a folder title with its documents.
        ArrayList<BaseEntity> settingEntities = new ArrayList<>();
        if (documents != null && documents.size() > 0) {
            // This sorts the caller's list; coming from showSettings, that is the stored documents
            // field itself.
            Collections.sort(documents, SettingListPresenter::compareSettings);
            ArrayList otherItems = new ArrayList<>();
            // Starts empty, which no real folder equals because empty folders are skipped, so the
            // first foldered document always opens a new section and creates folderItems before
            // any add.
            String currentFolder = "";
            for (SettingEntity entity : documents) {
                if (entity.getFolder() != null && !entity.getFolder().isEmpty()) {
                    // Same folder as the previous foldered document, so it joins that section.
                    // Documents without a folder in between don't break the run, because they
                    // never change currentFolder: A, (none), A gives A(2), Other(1).
                    if (entity.getFolder().equals(currentFolder)) {
                        currentFolder = entity.getFolder();
                        folderItems.add(entity);
                        continue;
                    }
                    currentFolder = entity.getFolder();
                    folderItems = new ArrayList<>();
                    folderItems.add(entity);
                    // The section keeps a reference to folderItems, so documents added to it later
                    // appear in the same section.
                    settingEntities.add(new BaseEntity(currentFolder, folderItems));
                    continue;
                }
                otherItems.add(entity);
            }
            // Other comes after every folder section and is added only when non-empty.
            if (otherItems.size() > 0) {
                settingEntities.add(new BaseEntity("Other", otherItems));
            }
        }
        // A new adapter is built on every call; with no documents it is empty.
        DocumentAdapter documentAdapter =
                new DocumentAdapter(this, settingEntities);
        recyclerView.setAdapter(documentAdapter);
        // Opens the first section so its documents show without a tap; this is skipped when there
        // is nothing to show.
        if (settingEntities.size() > 0)
            documentAdapter.expandSection((SectionItem) documentAdapter.items.get(0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when nothing has been tapped, and initPage then restores null.
        outState.putParcelable("state_selected_document", (Parcelable) selectedDocument);
    }

    @Override
    public void onDestroy() {
        // A disposed CompositeDisposable disposes any subscription added later instead of keeping
        // it.
        super.onDestroy();
        // Clears the pending subscriptions before disposing the container.
        disposables.clear();
        disposables.dispose();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Read here and used later by the switch in initPage and by onItemClick; it is 0 when the
        // extra is missing.
        documentType = getIntent().getIntExtra("intent_document_staff", 0);

        // INVISIBLE hides the action but keeps its space in the toolbar layout.
        toolbarAction.setVisibility(View.INVISIBLE);
        backIcon.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void onItemClick(Object data, View view, int pos) {
        // data is the SettingEntity passed by the adapter; pos is not used.
        selectedDocument = (SettingEntity) data;
        // A my-document without a media URL opens nothing, though it still becomes
        // selectedDocument.
        if (documentType == 1 && (selectedDocument.getMediaUrl() == null || selectedDocument.getMediaUrl()
                .isEmpty())) {
            return;
        }
        // The detail screen gets the id as docId. For my and staff documents the media URL is also
        // copied into the document field, while useful documents keep their own value.
        selectedDocument.setDocId(selectedDocument.getId());
        if (documentType != 0)
            selectedDocument.setDocument(selectedDocument.getMediaUrl());
        Intent intent = new Intent(DocumentActivity.this, DocumentDetailActivity.class);
        intent.putExtra("intent_program_detail", (Parcelable) selectedDocument);
        intent.putExtra("intent_document_staff", documentType);
        // onActivityResult matches on 1001.
        startActivityForResult(intent, 1001);
    }

    @Override
    public Class<SettingListPresenter> getViewModelClass() {
        return SettingListPresenter.class;
    }

    @Override
    public void showSettings(List<SettingEntity> documents) {
        // Keeps the full list for search and clear before showing it; showDocuments sorts this
        // same list in place.
        this.documents = documents;
        showDocuments(documents);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. The same extra key carries a
        // UserEntity back, and it is appended to the track list, which is created on first use. A
        // missing extra adds nothing, but the list is still created.
        if (requestCode == 1001 && (data != null)) {
            UserEntity track = ((UserEntity) data.getSerializableExtra("intent_program_detail"));
            if (selectedDocument.getTrack() == null)
                selectedDocument.setTrack(new ArrayList<>());
            if (track != null)
                selectedDocument.getTrack().add(track);

        }
    }
}
