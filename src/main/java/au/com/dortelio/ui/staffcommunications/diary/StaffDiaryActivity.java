/*
 * Hosts a two-page pager of diary lists, calendar at index 0 and tasks at index 1, with custom tab
 * views that carry an icon, title and badge. initPage builds the tabs, starts one diary request,
 * and wires the filter button, which is shown only on the tasks page. The response reaches
 * showDiaries through DiaryFetchCallback and is handed to each created StaffDiaryFragment page,
 * while onDiaryUpdated sets the tasks tab badge. findCachedView memoises view lookups in
 * viewCache.
 */
package au.com.dortelio.ui.staffcommunications.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ids.ViewIds;
import app.diary.assign.DiaryAssignPresenter;
import app.diary.assign.DiaryAssignView;
import app.diary.assign.DiaryFetchCallback;
import app.diary.assign.DiaryUserFilter;
import app.diary.assign.StaffDiaryFragment;
import app.diary.assign.StaffListConsumer;
import app.diary.assign.TaskPagerAdapter;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.util.CustomPreferences;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddStaffDiaryActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import com.google.android.material.tabs.TabLayout;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java.util.Arrays;

public final class StaffDiaryActivity extends BaseViewModelActivity<DiaryAssignView,
        DiaryAssignPresenter> implements DiaryAssignView {

    /**
     * Raw map from Integer view id to View, created lazily by findCachedView.
     */
    public HashMap viewCache;
    public TaskPagerAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        // Sets the activity title as a side effect before returning the layout id.
        this.title = getString(R.string.staff_communication_diary);
        return R.layout.activity_staff_diary;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        leftBarButton.setImageResource(R.drawable.ic_action_back);
        rightBarButton.setImageResource(R.drawable.ic_action_add);
        btnBarFilter.setImageResource(R.drawable.ic_action_filter);
        titleView.setText(R.string.staff_communication_diary);
    }

    @Override
    public Class<DiaryAssignPresenter> getViewModelClass() {
        return DiaryAssignPresenter.class;
    }

    @Override
    public void initPage(Bundle instance) {
        super.initPage(instance);
        attachView(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //1.初始化TAB
        {
            // This order fixes the page indices that later code relies on: the badge, the push
            // jump and the filter visibility all assume index 1 is the tasks page.
            Integer[] tabTitles = {R.string.diary_calendar,
                    R.string.diary_tasks};
            List<Integer> titleCollection = Arrays.asList(tabTitles);
            // Arrays.asList is fixed-size, so the titles are copied into a resizable ArrayList for
            // the adapter.
            ArrayList<Integer> titles = new ArrayList<>(titleCollection);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            pageAdapter = new TaskPagerAdapter(this, supportFragmentManager, titles);
        }
        ((ViewPager) findCachedView(ViewIds.staffDiaryViewPager)).setAdapter(pageAdapter);
        //ViewPager和TabLayout绑在一起（同步）
        ((TabLayout) findCachedView(ViewIds.staffDiaryTabLayout))
                .setupWithViewPager((ViewPager) findCachedView(ViewIds.staffDiaryViewPager));
        //2.TAB换成自定义View
        {
            LayoutInflater inflate = LayoutInflater.from(this);
            TabLayout mTabBar = (TabLayout) findCachedView(ViewIds.staffDiaryTabLayout);
            int tabCount = mTabBar.getTabCount();
            // tabCount is only non-zero because setupWithViewPager has already created one tab per
            // page.
            for (int i = 0; i < tabCount; i++) {
                View view = inflate.inflate(R.layout.layout_diary_tab,
                        (TabLayout) findCachedView(ViewIds.staffDiaryTabLayout), false);
                int drawIcon;
                // Index 0 gets the calendar icon and any other index the note icon.
                if (i == 0) {
                    drawIcon = R.drawable.ic_tab_calendar;
                } else {
                    drawIcon = R.drawable.ic_action_note;
                }
                ((ImageView) view.findViewById(ViewIds.diary_tab_imv)).setImageResource(drawIcon);
                // The cast requires diary_tab_tv_text in layout_diary_tab to be a
                // CustomClickTextView.
                TextView tvText = (CustomClickTextView) view.findViewById(ViewIds.diary_tab_tv_text);
                tvText.setText(pageAdapter.getPageTitle(i));
                if (((TabLayout) findCachedView(ViewIds.staffDiaryTabLayout)).getTabAt(i) != null) {
                    TabLayout.Tab tab = ((TabLayout) findCachedView(ViewIds.staffDiaryTabLayout)).getTabAt(i);
                    if (tab != null) {
                        // use the inflated layout as the tab's custom view
                        tab.setCustomView(view);
                    }
                }
            }
        }
        //3.加载数据
        loadDiaries();
        //推送跳转更改
        if (getIntent().getBooleanExtra("intent_open_from_push", false)) {
            // The page listener is attached only after this jump, so it never sees it; the filter
            // button is therefore made visible here explicitly.
            btnBarFilter.setVisibility(View.VISIBLE);
            ((ViewPager) findCachedView(ViewIds.staffDiaryViewPager)).setCurrentItem(1);
        }
        // the filter button is only shown on the tasks page
        ((ViewPager) findCachedView(ViewIds.staffDiaryViewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting page 1 shows the filter and page 0 hides it with GONE,
                // freeing its space.
                btnBarFilter.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        //任务筛选
        ((ImageButton) findCachedView(ViewIds.toolbar_btn_filter)).setOnClickListener(button -> {
            PopupMenu popup = new PopupMenu(StaffDiaryActivity.this,
                    (ImageButton) findCachedView(ViewIds.toolbar_btn_filter));
            //事件监听
            popup.setOnMenuItemClickListener(item -> {
                TaskPagerAdapter pagerAdapter = StaffDiaryActivity.this
                        .pageAdapter;
                ViewPager viewPager = (ViewPager) findCachedView(ViewIds.staffDiaryViewPager);
                int currentItem = viewPager.getCurrentItem();
                // fragments is indexed by pager position, and a page not yet created yields null,
                // in which case the menu choice does nothing.
                StaffDiaryFragment diaryFragment = (StaffDiaryFragment) pagerAdapter.fragments
                        .get(currentItem);
                if (diaryFragment != null) {
                    if (item.getItemId() == R.id.item_my_tasks) {
                        // "My tasks" runs DiaryUserFilter over the fragment's full diaries list on
                        // an io thread and delivers the filtered list on the main thread to
                        // StaffListConsumer. The subscription is kept in the fragment's
                        // disposables.
                        diaryFragment.disposables.add(io.reactivex.Observable.fromIterable(diaryFragment.diaries).filter(DiaryUserFilter.INSTANCE)
                                .toList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(new StaffListConsumer<>(diaryFragment)));
                    } else {
                        // Any other menu item reloads the unfiltered diaries list.
                        diaryFragment.reloadList(diaryFragment.diaries);
                    }
                }
                // Returning false reports the click as unhandled.
                return false;
            });
            //显示下拉菜单
            popup.inflate(R.menu.task_filter);
            popup.show();
        });
    }

    @Override
    public void onBarRightClick() {
        Intent intent = new Intent(this, AddStaffDiaryActivity.class);
        startActivity(intent);
    }

    /**
     * 1.更新TAB的角标数量
     */
    @Override
    public void onDiaryUpdated(boolean ignoreTab, int size) {
        TabLayout.Tab mTab = ((TabLayout) findCachedView(ViewIds.staffDiaryTabLayout)).getTabAt(1);
        if (mTab == null) {
            return;
        }
        View customTabView = mTab.getCustomView();
        if (customTabView == null) {
            return;
        }
        TextView tvBadge = customTabView.findViewById(R.id.diary_tab_tv_badge);
        if (tvBadge == null) {
            return;
        }
        if (size > 0) {
            ((CustomClickTextView) tvBadge.findViewById(ViewIds.diary_tab_tv_badge)).setText(String.valueOf(size));
            ((CustomClickTextView) tvBadge.findViewById(ViewIds.diary_tab_tv_badge)).setVisibility(View.VISIBLE);
        } else {
            ((CustomClickTextView) tvBadge.findViewById(ViewIds.diary_tab_tv_badge)).setVisibility(View.GONE);
        }
    }

    /**
     * 2.加载备忘录数据
     */
    public final void loadDiaries() {
        DiaryAssignPresenter viewModel = viewModelHolder.viewModel;
        viewModel.view.showLoading();
        //尝试加载服务器数据
        ApiService service = new SleepServiceClient().apiService;
        String centreId = CustomPreferences.getPrefString("pref_centre_id", "");
        String userId = JsonUtils.requirePreference(centreId,
                "CustomPreferences.getPre\u2026     \"\"\n                )", "pref_user_id", "",
                "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        String token = CustomPreferences.getPrefString("pref_user_tkn", "");
        service.getStaffDiaries(centreId, userId, token).enqueue(new DiaryFetchCallback(viewModel, this));
    }

    /**
     * 3.备忘录加载服务器完成后，刷新数据到所有显示的子页面
     */
    @Override
    public void showDiaries(List<? extends DiaryEntity> originalList) {
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.staffDiaryViewPager);
        TaskPagerAdapter pagerAdapter = (TaskPagerAdapter) viewPager.getAdapter();
        if(pagerAdapter == null) {
            return;
        }
        int adapterCount = pagerAdapter.getCount();
        for(int i = 0; i < adapterCount; i++) {
            BaseFragment baseFragment = pagerAdapter.fragments.get(i);
            if(baseFragment != null && baseFragment instanceof StaffDiaryFragment) {
                ((StaffDiaryFragment)baseFragment).showDiaries(originalList);
            }
        }
    }

    /**
     * Looks a view up once and then serves it from viewCache. Example: the first call for
     * staffDiaryViewPager runs findViewById and stores the result, and later calls return the
     * stored view without walking the hierarchy. A null result is stored too, so later calls
     * return null without retrying the lookup. Nothing is ever removed, so entries stay tied to
     * the views of the current content.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            viewCache = new HashMap();
        }

        Object viewById = this.viewCache.get(Integer.valueOf(id));
        if(viewById == null) {
            viewById = this.findViewById(id);
            viewCache.put(Integer.valueOf(id), viewById);
        }
        return (View) viewById;
    }
}
