/*
 * Shows a list of tags the user can pick for an upload, and returns the picks to the caller as
 * intent extras. The upload type from the intent chooses where the list comes from. Types 2, 4 and
 * 5 use a fixed local list and type 6 fetches hash tags from the server. Any other value fetches
 * grouped tag lists, and with exactly one cached child it also fetches that child's milestone ids.
 * Server results come back through the OutcomeView methods: showOutcomes swaps the adapter,
 * showUploadTag fills the category spinner and showTagSuggestions feeds milestone counts. The
 * search box filters the stored list, and the right toolbar button packs the selection into the
 * result.
 */
package au.com.dortelio.ui.learningoutcome;

import org.joda.time.LocalDate;
import org.joda.time.Period;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.ViewModelView;
import app.base.list.BaseRecyclerAdapter;
import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.core.main.ui.outcome.ChildMilestoneCallback;
import e.a.a.a.outcome.NoOpErrorConsumer;
import e.a.a.a.outcome.OutcomePresenter;
import e.a.a.a.outcome.OutcomeView;
import e.a.a.a.outcome.TagListCallback;
import e.a.a.a.outcome.UploadTagCallback;
import app.core.main.ui.search.listener.SearchCallback;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.UserCache;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UploadTagEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Fields are public because the view binding class assigns the views and its spinner listener
 * reads uploadTagEntity, ageMonths, spnFilter and recyclerView directly.
 */
public class LearningOutcomeActivity extends BaseViewModelActivity<OutcomeView, OutcomePresenter> implements OutcomeView {

    @BindView(R.id.learning_outcome_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.report_list_ll_filter)
    public LinearLayout llFilter;

    @BindView(R.id.report_list_spn_room)
    public Spinner spnFilter;

    @BindView(R.id.report_list_spn_filter)
    public Spinner spnHidden;

    @BindView(R.id.learning_outcome_search_view)
    public SearchView searchView;

    /**
     * Full, unfiltered list from the last showOutcomes call. Search filters against it, and
     * clearing the search shows it again.
     */
    public List<OutcomeEntity> outcomes;

    /**
     * Read from the intent in setupToolbar, and 1 when the extra is absent. It picks the title,
     * the data source, the adapter class and the shape of the result. If it were still 0 here,
     * initPage would take its default branch.
     */
    public int uploadType;
    public KbcAdapter kbcAdapter;
    public LearningOutcomeAdapter learningOutcomeAdapter;
    /**
     * Grouped tag lists for the default type. It stays null until showUploadTag runs, and both the
     * spinner listener and onBarRightClick read it.
     */
    public UploadTagEntity uploadTagEntity;
    /**
     * Age in whole months of the youngest cached child. The default branch of initPage sets it,
     * and it chooses where the milestone list scrolls.
     */
    public int ageMonths;

    /**
     * Milestone ids delivered through showTagSuggestions, null until they arrive.
     */
    public List<String> selectedMilestoneIds;
    /**
     * Set once the achieved counts have been added, so a later call of updateMilestoneSelection
     * cannot add them a second time.
     */
    public boolean milestonesApplied;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_outcomes;
    }

    @Override
    public Class<OutcomePresenter> getViewModelClass() {
        return OutcomePresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Types 2, 4, 5 and 6 have their own titles; 1 and every other value get the generic
        // tagging title.
        uploadType = getIntent().getIntExtra("intent_upload_type", 1);
        int resTitle;
        switch (uploadType) {
            case 2 :
                resTitle = R.string.boomerang_title;
                break;
            case 4 :
                resTitle = R.string.kbc_title;
                break;
            case 5 :
                resTitle = R.string.pillars_title;
                break;
            case 6 :
                resTitle = R.string.hash_tag_with;
                break;
            default :
                resTitle = R.string.tag_tagging;
                break;
        }
        toolbarTitle.setText(resTitle);
        toolbarLeftIcon.setImageResource(R.drawable.ic_action_back);
        toolbarRightIcon.setImageResource(R.drawable.ic_action_check);
    }

    @Override
    public void initPage(Bundle state) {
        super.initPage(state);
        attachView(this);
        // The second spinner stays visible only on tablets.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            spnHidden.setVisibility(View.GONE);
        }
        AppUtils.setupRecyclerView(this, recyclerView, true, false, R.drawable.divider_line);
        // Tags picked earlier, passed back in so the fixed lists can show them as selected. The
        // extra may be null.
        List<OutcomeEntity> tags = (List<OutcomeEntity>) getIntent().getSerializableExtra("intent_tag_people");
        switch (uploadType) {
            // Fixed local list: showLoading and dismissProgress wrap synchronous work, and the
            // list goes straight to showOutcomes with no request.
            case 2 : {
                OutcomePresenter presenter = viewModelHolder.viewModel;
                presenter.view.showLoading();
                ArrayList<OutcomeEntity> list = new ArrayList<>();
                list.add(new OutcomeEntity(getString(R.string.boomerang_story_sharing)));
                list.add(new OutcomeEntity(getString(R.string.boomerang_learning_map)));
                list.add(new OutcomeEntity(getString(R.string.boomerang_non_verbal)));
                list.add(new OutcomeEntity(getString(R.string.boomerang_sym_and_image)));
                list.add(new OutcomeEntity(getString(R.string.boomerang_land_links)));
                list.add(new OutcomeEntity(getString(R.string.boomerang_non_linear)));
                list.add(new OutcomeEntity(getString(R.string.boomerang_deconstruct)));
                list.add(new OutcomeEntity(getString(R.string.boomerang_community)));
                // Mark the outcomes that were already tagged
                if (tags != null) {
                    // Matching is by exact outcome text, so a passed tag whose text differs from
                    // these localized strings stays unselected. Each tag marks at most the first
                    // equal item.
                    for (OutcomeEntity tag : tags) {
                        for (OutcomeEntity item : list) {
                            if (tag.getOutcome().equals(item.getOutcome())) {
                                item.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                ViewModelView view = presenter.view;
                if (view != null) {
                    ((OutcomeView) view).dismissProgress();
                    presenter.view.showOutcomes(list);
                }
                break;
            }
            case 4 : {
                // Type 4 lays items out in a three-column grid, and setAdapterData gives it
                // KbcAdapter. Each item also carries an image resource.
                GridLayoutManagerWrapper wrapper = new GridLayoutManagerWrapper(this, 3);
                recyclerView.setLayoutManager(wrapper);
                OutcomePresenter presenter = viewModelHolder.viewModel;
                presenter.view.showLoading();
                ArrayList<OutcomeEntity> list = new ArrayList<>();
                list.add(new OutcomeEntity(getString(R.string.kbc_me_myself), R.drawable.imv_kbc_myself));
                list.add(new OutcomeEntity(getString(R.string.kbc_art_expression), R.drawable.imv_kbc_art_expression));
                list.add(new OutcomeEntity(getString(R.string.kbc_kidz_lab), R.drawable.imv_kbc_kidz_lab));
                list.add(new OutcomeEntity(getString(R.string.kbc_my_five_senses), R.drawable.imv_kbc_five_senses));
                list.add(new OutcomeEntity(getString(R.string.kbc_build_it), R.drawable.imv_kbc_build_it));
                list.add(new OutcomeEntity(getString(R.string.kbc_lets_pretend), R.drawable.imv_kbc_let_pretend));
                list.add(new OutcomeEntity(getString(R.string.kbc_the_word), R.drawable.imv_kbc_world_envi));
                list.add(new OutcomeEntity(getString(R.string.kbc_active_healthy_bodies),
                        R.drawable.imv_kbc_healthy_bodies));
                list.add(new OutcomeEntity(getString(R.string.kbc_letters_words), R.drawable.imv_kbc_letters));
                list.add(new OutcomeEntity(getString(R.string.kbc_numbers), R.drawable.imv_kbc_number));
                list.add(new OutcomeEntity(getString(R.string.kbc_rhythm), R.drawable.imv_kbc_rhythm));
                // Mark the outcomes that were already tagged
                if (tags != null) {
                    for (OutcomeEntity tag : tags) {
                        for (OutcomeEntity item : list) {
                            if (tag.getOutcome().equals(item.getOutcome())) {
                                item.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                ViewModelView view = presenter.view;
                if (view != null) {
                    ((OutcomeView) view).dismissProgress();
                    presenter.view.showOutcomes(list);
                }
                break;
            }
            case 5 : {
                OutcomePresenter presenter = viewModelHolder.viewModel;
                presenter.view.showLoading();
                ArrayList<OutcomeEntity> list = new ArrayList<>();
                list.add(new OutcomeEntity(getString(R.string.pillar_self_identity)));
                list.add(new OutcomeEntity(getString(R.string.pillar_community_culture)));
                list.add(new OutcomeEntity(getString(R.string.pillar_creative)));
                list.add(new OutcomeEntity(getString(R.string.pillar_exploration)));
                list.add(new OutcomeEntity(getString(R.string.pillar_mind_and_body)));
                list.add(new OutcomeEntity(getString(R.string.pillar_thinking_skills)));
                list.add(new OutcomeEntity(getString(R.string.pillar_scholastics)));
                // Mark the outcomes that were already tagged
                if (tags != null) {
                    for (OutcomeEntity tag : tags) {
                        for (OutcomeEntity item : list) {
                            if (tag.getOutcome().equals(item.getOutcome())) {
                                item.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                ViewModelView view = presenter.view;
                if (view != null) {
                    ((OutcomeView) view).dismissProgress();
                    presenter.view.showOutcomes(list);
                }
                break;
            }
            case 6 : {
                OutcomePresenter presenter = viewModelHolder.viewModel;
                presenter.view.showLoading();
                // Hash tags load asynchronously and TagListCallback hands them to the presenter.
                // Until they arrive, outcomes stays null, so search does nothing.
                ApiService service = new SleepServiceClient().service;
                // Centre id, user id and token come from preferences, with empty strings when they
                // are unset.
                String centreId = CustomPreferences.getPrefString("pref_centre_id", "");
                String userId = CustomPreferences.getPrefString("pref_user_id", "");
                String token = CustomPreferences.getPrefString("pref_user_tkn", "");
                service.getHashTags(centreId, userId, token).enqueue(new TagListCallback(presenter));
                break;
            }
            default : {
                // Only this branch shows the category filter row.
                llFilter.setVisibility(View.VISIBLE);
                String tagNqs = getIntent().getStringExtra("intent_upload_tagging_nqs");
                String tagLearningOutcome = getIntent().getStringExtra("intent_upload_tagging_learning");
                String tagTheorists = getIntent().getStringExtra("intent_upload_tagging_theorists");
                String tagPrinciples = getIntent().getStringExtra("intent_upload_tagging_principles");
                String tagMilestones = getIntent().getStringExtra("intent_upload_tagging_milestones");
                String tagMTOP = getIntent().getStringExtra("intent_upload_tagging_mtop");
                String tagQLDKindergarten = getIntent().getStringExtra("intent_upload_tagging_qld");
                OutcomePresenter presenter = viewModelHolder.viewModel;
                // Earlier selections, one string per category, go to UploadTagCallback in this
                // array order. Milestones come before principles here, unlike the order in which
                // the extras are read above.
                String[] taggings = {tagNqs, tagLearningOutcome, tagTheorists, tagMilestones, tagPrinciples,
                        tagMTOP, tagQLDKindergarten};
                presenter.view.showLoading();
                ApiService service = new SleepServiceClient().service;
                String centreId = CustomPreferences.getPrefString("pref_centre_id", "");
                String userId = CustomPreferences.getPrefString("pref_user_id", "");
                String token = CustomPreferences.getPrefString("pref_user_tkn", "");
                service.getUploadTags(centreId, userId, token).enqueue(new UploadTagCallback(presenter, taggings));

                // Age in months of the youngest selected child (latest date of birth)
                List users = UserCache.users;
                int months;
                if (users != null && users.size() != 0) {
                    // Starts at 0, so a user without a date of birth never wins. If no user has
                    // one, the age is measured from Date(0).
                    long latestDob = 0L;
                    for (UserEntity user : (List<UserEntity>) users) {
                        if (user.getDob() != null && user.getDob().getDate() > latestDob) {
                            latestDob = user.getDob().getDate();
                        }
                    }
                    // Period splits the span into fields, and only years and months are used. Days
                    // are dropped, so the age rounds down to whole months.
                    LocalDate today = new LocalDate();
                    LocalDate birthDate = LocalDate.fromDateFields(new Date(latestDob));
                    Period period = new Period(birthDate, today);
                    // Whole months. For example, 2 years and 5 months give 2 * 12 + 5 = 29.
                    int yearMonths = period.getYears() * 12;
                    months = period.getMonths() + yearMonths;
                } else {
                    // With no cached users the age is 0, so the milestone scroll targets the first
                    // header whose month range is above 0.
                    months = 0;
                }
                ageMonths = months;

                // Milestone ids are fetched only when exactly one child is cached. With several
                // children, selectedMilestoneIds stays null and no achieved counts are ever
                // applied.
                if (users != null && users.size() == 1) {
                    BaseEntity child = (UserEntity) UserCache.users.get(0);
                    OutcomePresenter childPresenter = viewModelHolder.viewModel;
                    String childId = child.getId();
                    ApiService childService = new SleepServiceClient().service;
                    String childCentreId = CustomPreferences.getPrefString("pref_centre_id", "");
                    String childUserId = CustomPreferences.getPrefString("pref_user_id", "");
                    String childToken = CustomPreferences.getPrefString("pref_user_tkn", "");
                    childService.getChildMilestones(childCentreId, childId, childUserId, childToken)
                            .enqueue(new ChildMilestoneCallback(childPresenter));
                }
                break;
            }
        }

        searchView.setCallback(new SearchCallback() {
            @Override
            public void onSearch(String query) {
                // outcomes is null until the first showOutcomes call, so a search typed before
                // data arrives is ignored.
                if (outcomes == null)
                    return;
                // Case-insensitive substring match, on the hash tag for type 6 and on the outcome
                // text otherwise; an empty query matches every item. Filtering runs on the io
                // scheduler, matches reach setAdapterData on the main thread, and errors go to a
                // consumer that does nothing.
                io.reactivex.disposables.Disposable source = io.reactivex.Observable.fromIterable(outcomes)
                        .filter(outcome -> (uploadType == 6 ? outcome.getTag()
                                : outcome.getOutcomeString()).toLowerCase().contains(query.toLowerCase()))
                        .toList()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(LearningOutcomeActivity.this::setAdapterData, NoOpErrorConsumer.INSTANCE);

                java.util.Objects.requireNonNull(source, "disposable is null");
                try {
                    new io.reactivex.disposables.CompositeDisposable().add(source);
                } catch (Throwable th) {
                    throw th;
                }
            }

            @Override
            public void onSearchCleared() {
                // Rebuilds the adapter from the full stored list.
                setAdapterData(outcomes);
            }

            @Override
            public void onSearchSubmitted(String query) {

            }
        });
    }

    @Override
    public void showOutcomes(List<OutcomeEntity> outcomes) {
        // The full list is stored before the search text is cleared, because both the filter and
        // the clear callback read this field.
        this.outcomes = outcomes;
        ((CustomEditText) searchView.findCachedView(ViewIds.search_view_edt_search)).setText("");
        setAdapterData(this.outcomes);
    }

    @Override
    public void showTagList(List<String> strings) {
        // Fills the category spinner. The selection listener set in the view binding then decides
        // which list showOutcomes displays.
        AppUtils.setupStringSpinner(this, spnFilter, R.layout.item_spn_daily, strings);
    }

    public void setAdapterData(List<OutcomeEntity> outcomes) {

        // Each call makes a new adapter, so the screen shows exactly the list passed in, filtered
        // or full.
        if (uploadType == 4) {
            kbcAdapter = new KbcAdapter(outcomes);
            recyclerView.setAdapter(kbcAdapter);
        } else {
            learningOutcomeAdapter = new LearningOutcomeAdapter(this, outcomes, uploadType);
            recyclerView.setAdapter(learningOutcomeAdapter);
        }
    }

    @Override
    public void onBarLeftClick() {
        // Cancel returns an empty intent and discards the picks.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onBarRightClick() {
        Intent intent = new Intent();
        // Type 1 returns one string per category built by toTagString, with a different second
        // argument for each category. If the tags never loaded, the result is still OK but carries
        // no extras.
        if (uploadType == 1) {
            if (uploadTagEntity != null) {
                String nqs = ((OutcomePresenter) viewModelHolder.viewModel).toTagString(uploadTagEntity.getNqs(), 0);
                String theorists =
                        ((OutcomePresenter) viewModelHolder.viewModel).toTagString(uploadTagEntity.getTheorists(), 1);
                String learningOutcome = ((OutcomePresenter) viewModelHolder.viewModel)
                        .toTagString(uploadTagEntity.getLearningOutcomes(), 0);
                String principles = ((OutcomePresenter) viewModelHolder.viewModel)
                        .toTagString(uploadTagEntity.getPrinciplesPractices(), 2);
                String milestones = ((OutcomePresenter) viewModelHolder.viewModel)
                        .toTagString(uploadTagEntity.getDevelopmentalMilestones(), 3);
                String MTOP =
                        ((OutcomePresenter) viewModelHolder.viewModel).toTagString(uploadTagEntity.getMtopOutcome(), 4);
                String qld = ((OutcomePresenter) viewModelHolder.viewModel)
                        .toTagString(uploadTagEntity.getQldKindergartenOutcomes(), 5);
                intent.putExtra("intent_upload_tagging_nqs", nqs);
                intent.putExtra("intent_upload_tagging_learning", learningOutcome);
                intent.putExtra("intent_upload_tagging_principles", principles);
                intent.putExtra("intent_upload_tagging_milestones", milestones);
                intent.putExtra("intent_upload_tagging_theorists", theorists);
                intent.putExtra("intent_upload_tagging_mtop", MTOP);
                intent.putExtra("intent_upload_tagging_qld", qld);
            }
        } else {
            // Every other type returns the selected entities as one list under intent_tag_people,
            // read from the items of the current adapter.
            ArrayList ans;
            if (uploadType == 4) {
                BaseRecyclerAdapter adapter = kbcAdapter;
                ans = new ArrayList<>();
                for (Iterator iterator = adapter.items.iterator(); iterator.hasNext();) {
                    OutcomeEntity item = (OutcomeEntity) iterator.next();
                    if (item.isSelected()) {
                        ans.add(item);
                    }
                }
            } else {
                BaseRecyclerAdapter adapter = learningOutcomeAdapter;
                ans = new ArrayList<>();
                // A missing adapter, as when no data arrived, yields an empty list. Group headers
                // are skipped even when selected.
                for (Iterator iterator = adapter == null ? java.util.Collections.emptyIterator()
                        : adapter.items.iterator(); iterator.hasNext();) {
                    OutcomeEntity item = (OutcomeEntity) iterator.next();
                    if (item.isHeaderObject() || !item.isSelected()) {
                        continue;
                    }
                    ans.add(item);
                }
            }
            intent.putExtra("intent_tag_people", ans);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showUploadTag(UploadTagEntity uploadTagEntity) {
        this.uploadTagEntity = uploadTagEntity;
        OutcomePresenter presenter = viewModelHolder.viewModel;
        // Filter entries for the tag types enabled in the centre configuration
        ArrayList<String> list = new ArrayList<>();
        // Each category is offered only when its config flag is true. The labels must equal the
        // strings the binding's spinner listener compares against.
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", false)) {
            list.add(getString(R.string.tagging_learning));
        }
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false)) {
            list.add(getString(R.string.tagging_principles));
        }
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false)) {
            list.add(getString(R.string.tagging_nqs));
        }
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_THEORISTS", false)) {
            list.add(getString(R.string.tagging_theorists));
        }
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false)) {
            list.add(getString(R.string.tagging_milestones));
        }
        // MTOP and Queensland kindergarten outcomes each need two flags to be true.
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_MTOP_OUTCOME", false)
                && CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_MTOP", false)) {
            list.add(getString(R.string.mtop_outcomes));
        }
        if (CustomPreferences.getPrefBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", false)
                && CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false)) {
            list.add(getString(R.string.qld_kindergarten_outcome));
        }
        ViewModelView view = presenter.view;
        if (view != null) {
            ((OutcomeView) view).showTagList(list);
        }
        // Upload tags and milestone ids come from separate requests in either order. Both setters
        // call this method, and only the later one finds both inputs present.
        updateMilestoneSelection();
    }

    @Override
    public void showTagSuggestions(List<String> suggestions) {
        this.selectedMilestoneIds = suggestions;
        updateMilestoneSelection();
    }

    // Counts the child's achieved milestones once both the tags and the milestone ids are loaded
    public void updateMilestoneSelection() {
        // Runs its work at most once per activity instance.
        if (milestonesApplied)
            return;

        // Waits until both inputs exist. Returning here leaves milestonesApplied false, so the
        // other setter retries.
        if (uploadTagEntity == null || uploadTagEntity.getDevelopmentalMilestones() == null
                || selectedMilestoneIds == null)
            return;

        // Each id adds 1 to the achieved count of the first non-header milestone with that id. An
        // id listed twice adds 2, and ids with no match are ignored.
        for (String id : selectedMilestoneIds) {
            for (OutcomeEntity milestone : uploadTagEntity.getDevelopmentalMilestones()) {
                if (!milestone.isHeaderObject() && milestone.getId().equals(id)) {
                    milestone.setAchieved(milestone.getAchieved() + 1);
                    break;
                }
            }
        }
        milestonesApplied = true;

        // The view is refreshed only when the milestones category is on screen. The counts live in
        // the shared entities, so they also show the next time that category is selected.
        if (spnFilter.getSelectedItem() != null
                && spnFilter.getSelectedItem().toString().equals(getString(R.string.tagging_milestones))) {
            learningOutcomeAdapter.notifyDataSetChanged();
        }
    }
}
