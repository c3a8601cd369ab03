/*
 * Shows a paged, filterable timeline of posts in a RecyclerView. Posts are requested 20 at a time
 * through a service client, and the results come back through the presenter view methods
 * showMedia, showRooms, showInfo and showUser. The current filter lives in filterKey. Menu picks,
 * searches, avatar taps and room choices each change it and then call loadPosts, which restarts
 * from page 0 unless it is loading more. showMedia either replaces the list and adapter or appends
 * to the list. Between 06:00 and 18:30, parents also trigger member and centre-info requests whose
 * results rewrite the first list item. Post-detail results return through onActivityResult, which
 * updates a post's comment count or removes the post.
 */
package au.com.dortelio.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.PollResultEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;
import au.com.dortelio.ui.childrencollage.ChildCollageActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.us.R;

import app.base.list.BaseViewModelFragment;
import app.base.callback.ApiClient;
import app.net.service.ApiService;
import app.ui.reflection.data.InfoCallback;
import app.ui.reflection.data.MediaCallback;
import app.ui.reflection.data.MemberCallback;
import app.ui.reflection.data.ReflectionDataView;
import app.ui.reflection.data.ReflectionPresenter;
import app.ui.reflection.data.RoomListCallback;
import app.post.action.PostActionCallback;
import app.lib.core.ui.widget.search.SearchCallback;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import butterknife.BindView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import app.base.callback.SleepServiceClient;

import java.util.Calendar;
import java.util.List;

/**
 * One instance serves as presenter view, refresh listener, popup-menu listener and post-action
 * callback, so all of those callbacks share the fields below.
 */
public class HomeFragment
        extends BaseViewModelFragment<ReflectionDataView, ReflectionPresenter>
        implements ReflectionDataView, SwipeRefreshLayout.OnRefreshListener,
        PopupMenu.OnMenuItemClickListener, PostActionCallback {

    @BindView(R.id.fragment_home_recycler_view)
    public RecyclerView    recyclerView;
    @BindView(R.id.fragment_home_refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_btn_filter)
    public ImageView       btnFilter;
    @BindView(R.id.fragment_home_search_view)
    public SearchView      searchView;
    @BindView(R.id.toolbar_btn_video)
    public ImageView       btnSchooling;

    /**
     * Set by showRooms; each room's index in this list is also its menu item id, which
     * onMenuItemClick uses to look the room up.
     */
    public List<RoomEntity>  rooms;
    public PopupMenu         popupMenuHelper;
    /**
     * On a fresh load this is the response list handed to the adapter; load-more appends to this
     * same list object.
     */
    public List<MediaEntity> mediaList;
    /**
     * Sent as the filter argument of every posts request; loadPosts replaces an empty value with
     * "-". Values set here include fixed words, "search_<query>", "roomid_<id>" and a poster's
     * user id.
     */
    public String            filterKey;
    /**
     * Holds the filter that was in force before a search, so clearing the search can restore it.
     */
    public String            previousFilterKey;
    public HomeAdapter       homeAdapter;
    /**
     * Number of pages received since the last fresh load; loadPosts multiplies it by 20 to get the
     * request offset.
     */
    public int               page = 0;

    /**
     * Both arguments are read back in initViews. An empty filter lets the my-children preference
     * choose the start filter.
     */
    public static HomeFragment newInstance(String filter, String title) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("home_title", title);
        args.putString("home_filter", filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        setView(this);
        // Expects arguments set by newInstance; without them getArguments returns null.
        filterKey = getArguments().getString("home_filter", "");

        String title;
        // With no filter passed, parents who have the my-children preference start on the
        // "children" filter and its title. Everyone else keeps the passed title, which setTitle
        // replaces with the timeline title when it is empty.
        if (filterKey == null || filterKey.isEmpty()) {
            if (CustomPreferences
                    .getBooleanPref("PREF_CONFIG_MY_CHILDREN_TIMELINE", false)
                    && AppUtils.isParentUser()) {
                filterKey = "children";
                title = getString(R.string.filter_my_child);
            } else {
                title = getArguments().getString("home_title", "");
            }
        } else {
            title = getArguments().getString("home_title", "");
        }

        setTitle(title);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(endlessScrollListener);
        AppUtils.createLinearLayoutManager(baseActivity, recyclerView, true, false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    final LinearLayoutManager layoutManager
                            = (LinearLayoutManager) rv.getLayoutManager();
                    final int firstVisibleItemPosition = layoutManager
                            .findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition gives -1 when no row is shown, so the method
                    // returns here before mediaList could be indexed with it.
                    if (firstVisibleItemPosition < 0) return;
                    // Reports the post as seen only if it is still on top after a second.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (firstVisibleItemPosition == layoutManager
                                .findFirstVisibleItemPosition()) {
                            // mediaList is read when the delayed check runs, not when scrolling
                            // stopped, so it indexes whatever list is current at that moment.
                            // Advertisement posts are never reported.
                            MediaEntity media = mediaList
                                    .get(firstVisibleItemPosition);
                            if (media != null && media.getMediaType()
                                    != null && !media
                                    .getMediaType()
                                    .equals("Advertisement")) {
                                app.util2.AppUtils.submitPostActivity(
                                        media.getId());
                            }
                        }
                    }, 1000);
                }
            }
        });

        searchView.getSearchView().setTextColor(ContextCompat.getColor(baseActivity,
                R.color.item_list_content));
        searchView.getSearchView()
                .setHintTextColor(baseActivity.getColor(R.color.excursion_edt_hint));

        // Each inserted chunk is kept only if it consists entirely of ASCII letters, digits and
        // spaces; otherwise "" is returned and the whole chunk is dropped. For example, typing "a"
        // keeps it, while pasting "a-b" inserts nothing.
        searchView.getSearchView()
                .setFilters(new InputFilter[]{(source, start, end, dest,
                        dstart, dend) -> {
                    String regex = "[a-zA-Z 0-9]+";
                    String text = source.toString();
                    if (!text.matches(regex)) {
                        return "";
                    }
                    return source;
                }});

        searchView.setCallback(new SearchCallback() {
            @Override
            public void onSearchSubmitted(String query) {
                // Queries shorter than three characters after trimming do nothing. A longer query
                // saves the current filter and uses the untrimmed text, so " cat" becomes the
                // filter "search_ cat".
                if (query.trim().isEmpty()) return;
                if (query.trim().length() >= 3) {
                    AppUtils.hideKeyboard(baseActivity);
                    previousFilterKey = filterKey;
                    filterKey = String.format("search_%s", query);
                    loadPosts(false);
                }
            }

            @Override
            public void onSearchCleared() {
                // Restores the pre-search filter. If no search ran first, this value is null or
                // "", and loadPosts turns it into "-".
                filterKey = previousFilterKey;
                previousFilterKey = "";
                loadPosts(false);
            }

            @Override
            public void onSearchChanged(String query) {
            }
        });

        ReflectionPresenter presenter = viewModelHelper.presenter;
        // The room list request is issued before the first page of posts is requested.
        app.util2.AppUtils.fetchCentreInfo(baseActivity, new RoomListCallback(presenter));
        loadPosts(false);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Parents get the schooling button, and also the market icon when the swap-shop preference
        // is on. onBarRightClick sends parents to the market listing whatever icon is shown.
        if (AppUtils.isParentUser()) {
            btnSchooling.setVisibility(View.VISIBLE);
            btnSchooling.setOnClickListener(v -> {
                startActivity(new Intent(baseActivity, SchoolingOnlineActivity.class));
            });

            if (CustomPreferences.getBooleanPref("PREF_CONFIG_SWAPSHOP",
                    false)) {
                barRightButton.setImageResource(R.drawable.ic_action_market);
            }
        }
    }

    @Override
    public void onBarRightClick() {
        if (AppUtils.isParentUser()) {
            startActivity(new Intent(baseActivity, MarketListingActivity.class));
        } else {
            super.onBarRightClick();
        }
    }

    @Override
    public int getLayoutResId() {
        // Sets screenName as a side effect of supplying the layout.
        screenName = "Home";
        return R.layout.fragment_home;
    }

    @Override
    public Class<ReflectionPresenter> getViewModelClass() {
        return ReflectionPresenter.class;
    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        this.rooms = rooms;
        // The popup is rebuilt each time rooms arrive. Rooms are added with item ids 0..n-1, which
        // the default branch of onMenuItemClick relies on.
        popupMenuHelper = new PopupMenu(baseActivity, btnFilter);
        popupMenuHelper.setOnMenuItemClickListener(this);
        popupMenuHelper.inflate(R.menu.home_filter);
        Menu menu = popupMenuHelper.getMenu();
        String staffType = CustomPreferences.getStringPref("pref_staff_type",
                "");
        for (int i = 0; i < rooms.size(); i++) {
            menu.add(0, i, 0, rooms.get(i).getRoomName());
        }

        // Parents lose the draft, approval and my-post entries and get a my-post entry whose id is
        // the string resource id, which is handled together with home_filter_my_post. Staff lose
        // the child-related entries. The approval entry stays only for staff type "admin", and
        // drafts only when CentreConfig enables them.
        if (AppUtils.isParentUser()) {
            menu.removeItem(R.id.home_filter_draft);
            menu.removeItem(R.id.home_filter_approval);
            menu.removeItem(R.id.home_filter_my_post);
            menu.add(0, R.string.filter_my_post, 0,
                    getString(R.string.filter_my_post));
        } else {
            menu.removeItem(R.id.home_filter_my_child);
            menu.removeItem(R.id.home_filter_child_collage);
            menu.removeItem(R.id.home_filter_portfolio);
            CustomPreferences.getBooleanPref("pref_staff_post_approval", false);
            if (!staffType.equals("admin")) {
                menu.removeItem(R.id.home_filter_approval);
            }
            if (!CentreConfig.isDraftEnabled()) {
                menu.removeItem(R.id.home_filter_draft);
            }
        }
        // The filter button is made visible only here, after the popup it opens exists.
        btnFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMedia(List<MediaEntity> response,
            boolean isLoadMore) {
        // A null list means the request failed. An empty load-more list means there are no more
        // posts, and page stays put so the next load asks for the same offset.
        if (response == null) {
            refreshLayout.setRefreshing(false);
            showError(R.string.internet_connection_error);
            return;
        }
        if (response.isEmpty() && isLoadMore) {
            refreshLayout.setRefreshing(false);
            return;
        }

        // Any non-null response advances the page, except an empty load-more. For example, a fresh
        // load of 20 posts sets page to 1, so the next load-more asks for offset 20.
        page += 1;

        if (isLoadMore) {
            mediaList.addAll(response);
            homeAdapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
        } else {
            mediaList = response;
            refreshLayout.setRefreshing(false);
            homeAdapter = new HomeAdapter((MainActivity) baseActivity, this,
                    mediaList);
            recyclerView.setAdapter(homeAdapter);

            String timeNow = DateFormat.format("HH:mm",
                    Calendar.getInstance().getTime()).toString();
            // Zero-padded "HH:mm" strings sort like clock times, so this is the inclusive
            // 06:00–18:30 window. For example, "07:05" passes and "18:31" fails.
            boolean isMorningTime = timeNow.compareTo("06:00")
                    >= 0 && timeNow.compareTo("18:30")
                    <= 0;

            // Parents get the staff and UV tiles refreshed during the day.
            if (isMorningTime && AppUtils.isParentUser()) {
                ReflectionPresenter presenter = viewModelHelper.presenter;
                BaseActivity activity = baseActivity;
                String userId = CustomPreferences.getStringPref("pref_user_id", "");
                String token = CustomPreferences.getStringPref("pref_user_tkn", "");
                // Unlike loadPosts, this request sends "-" in place of an empty user id or token.
                String memberUserId = userId.isEmpty() ? "-" : userId;
                String memberToken = token.isEmpty() ? "-" : token;
                ApiService memberService = new SleepServiceClient().service;
                String memberCentreId = CustomPreferences.getStringPref("pref_centre_id", "");
                memberService.getCentreMember(memberUserId, memberToken, memberCentreId)
                        .enqueue(new MemberCallback(presenter, activity));

                ReflectionPresenter infoPresenter = viewModelHelper.presenter;
                String location = CustomPreferences.getStringPref("pref_centre_location", "");
                ApiService infoService = new SleepServiceClient().service;
                String infoCentreId = CustomPreferences.getStringPref("pref_centre_id", "");
                infoService.getCentreInfo(infoCentreId, location)
                        .enqueue(new InfoCallback(infoPresenter));
            }
            // An empty fresh result puts page back to 0 after the increment above. Otherwise the
            // top post is reported at once, because the scroll listener reports only after
            // scrolling stops.
            if (mediaList == null || mediaList.size() == 0) {
                page = 0;
            } else {
                app.util2.AppUtils.submitPostActivity(
                        mediaList.get(0).getId());
            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isLoadMore) {
        // The flag is passed straight through as isLoadMore.
        loadPosts(isLoadMore);
    }

    public void loadPosts(boolean isLoadMore) {
        // The spinner stays on until showMedia turns it off.
        refreshLayout.setRefreshing(true);
        if (filterKey == null || filterKey.isEmpty()) {
            filterKey = "-";
        }
        if (!isLoadMore) {
            page = 0;
        }
        ReflectionPresenter presenter = viewModelHelper.presenter;
        BaseActivity activity = baseActivity;
        String filter = filterKey;
        // Pages hold 20 posts each.
        int offset = page * 20;
        // Filters containing "childid_" use the "getfiltered" endpoint and all others use
        // "freemium". For example, a load-more at page 2 requests offset 40.
        String endpoint = filter.contains("childid_") ? "getfiltered" : "freemium";
        ApiService service = new SleepServiceClient().service;
        String userId = CustomPreferences.getStringPref("pref_user_id", "");
        String token = CustomPreferences.getStringPref("pref_user_tkn", "");
        String centreId = CustomPreferences.getStringPref("pref_centre_id", "");
        service.getPosts(endpoint, userId, token, centreId, filter, 20, offset)
                .enqueue(new MediaCallback(presenter, activity, isLoadMore));
    }

    /**
     * An empty or null title falls back to the timeline title.
     */
    public final void setTitle(String title) {
        if (title == null || title.isEmpty()) {
            titleView.setText(R.string.title_time_line);
        } else {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
        case R.id.home_filter_my_post:
        case R.string.filter_my_post:
            filterKey = "mypost";
            setTitle(getString(R.string.filter_my_post));
            loadPosts(false);
            return false;
        case R.id.home_filter_portfolio:
            filterKey = "portfolio";
            setTitle(getString(R.string.filter_portfolio));
            loadPosts(false);
            return false;
        case R.id.home_filter_announcement:
            filterKey = "announcements";
            setTitle(getString(R.string.filter_announcement));
            loadPosts(false);
            return false;
        case R.id.home_filter_draft:
            filterKey = "draft";
            setTitle(getString(R.string.filter_draft));
            loadPosts(false);
            return false;
        case R.id.home_filter_parent_post:
            filterKey = "parents";
            setTitle(getString(R.string.filter_parent_post));
            loadPosts(false);
            return false;

        case R.id.home_filter_approval:
            filterKey = "review";
            setTitle(getString(R.string.filter_approval_needed));
            loadPosts(false);
            return false;

        case R.id.home_filter_child_collage:
            Context context = baseActivity;
            context.startActivity(new Intent(context,
                    ChildCollageActivity.class));
            return false;

        case R.id.home_filter_my_child:
            filterKey = "children";
            setTitle(getString(R.string.filter_my_child));
            loadPosts(false);
            return false;

        case R.id.home_filter_popular:
            // Popular also records a screen view before loading.
            baseActivity.trackScreen("Popular");
            filterKey = "popular";
            setTitle(getString(R.string.filter_popular));
            loadPosts(false);
            return false;

        default:
            // Room entries use their list index as the menu item id.
            RoomEntity room = rooms.get(item.getItemId());
            // A room whose id is "-" sets the filter to "-", the same value loadPosts uses for an
            // empty filter. It also sets an empty title, which setTitle turns into the timeline
            // title.
            if (room.getId().equals("-")) {
                filterKey = "-";
                setTitle("");
            } else {
                filterKey = String.format("roomid_%s", room.getId());
                setTitle(room.getRoomName());
            }
            loadPosts(false);
            return false;
        }
    }

    @Override
    public void onPostDeleted(MediaEntity item, int pos, boolean isSuccess) {
        showError(isSuccess ? R.string.msg_post_deleted
                : R.string.err_post_could_not_delete);
        // The success or failure message is shown either way, but the post is removed from the
        // adapter's items only on success.
        if (isSuccess) {
            homeAdapter.items.remove(item);
            homeAdapter.notifyDataSetChanged();
        }
        baseActivity.dismissProgress();
    }

    @Override
    public void onLikeUpdated(MediaEntity item, int pos) {
        homeAdapter.updateItem(item, pos);
        baseActivity.dismissProgress();
    }

    @Override
    public void onPollResult(PollResultEntity pollResult,
            boolean isSuccess) {
        if (isSuccess) {
            showError(R.string.poll_voted);
        }
    }

    @Override
    public void onError(String message) {
        int resId;
        // The message "unpinned" shows the unpinned text; any other message shows the pinned text.
        // The timeline then reloads from the first page.
        if (message.equals("unpinned")) {
            resId = R.string.post_unpinned;
        } else {
            resId = R.string.post_pinned;
        }
        baseActivity.dismissProgress();
        showError(resId);
        loadPosts(false);
    }

    @Override
    public void onMediaItemAction(View view, MediaEntity media,
            int pos) {
        int id = view.getId();
        // Tapping the avatar or username filters the timeline by the poster's user id and uses the
        // poster's username as title. Any other view opens the post detail with request code 101,
        // which onActivityResult matches.
        if (id == R.id.view_post_imv_avatar
                || id == R.id.view_post_txt_username) {
            filterKey = media.getUserId();
            setTitle(media.getUsername());
            loadPosts(false);
        } else {
            Intent detailIntent = new Intent(baseActivity,
                    PostDetailActivity.class);
            detailIntent.putExtra("intent_post_media",
                    media.getId());
            detailIntent.putExtra("intent_post_pos", pos);
            baseActivity.startActivityForResult(detailIntent, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        if (requestCode == 101 && mediaList != null) {
            if (data == null || mediaList.size() == 0) return;
            // The comment count comes from the "intent_post_media" extra, defaulting to 0. The
            // position defaults to -1, which fails both bounds checks. For example, count 5 at
            // position 3 sets item 3 to 5 comments and redraws that row.
            int commentCount = data.getIntExtra("intent_post_media",
                    0);
            int position = data.getIntExtra("intent_post_pos", -1);
            // A negative count means the post was removed.
            if (commentCount < 0) {
                // Out-of-range positions return without touching the list or adapter.
                if (position < 0 || position >= mediaList.size()) return;
                mediaList.remove(position);
                homeAdapter.notifyItemRemoved(position);
                return;
            } else {
                if (position >= 0 && position < mediaList.size()) {
                    mediaList.get(position).setComments(commentCount);
                } else {
                    return;
                }
            }
            homeAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showInfo(InfoEntity centreInfo) {
        // Does nothing before the first fresh load creates the adapter. With the same time window
        // and parent check as showMedia, it overwrites the first item's uploaded URL with "UV
        // Alert: <uv>" and redraws that item.
        if (homeAdapter != null) {
            String alert = String.format("UV Alert: %s", centreInfo.getUv());
            String timeNow = DateFormat.format("HH:mm",
                    Calendar.getInstance().getTime()).toString();
            if (timeNow.compareTo("06:00") >= 0 && timeNow.compareTo("18:30") <= 0
                    && AppUtils.isParentUser() && homeAdapter.items.size() > 0) {
                MediaEntity tile = homeAdapter.items.get(0);
                tile.setUploadedUrl(alert);
                homeAdapter.updateItem(tile, 0);
            }
        }
    }

    @Override
    public void showUser(UserEntity member) {
        // Uses the same adapter, time-window and parent checks as showInfo, and copies the staff
        // id and name into the first item's user id and username.
        if (homeAdapter != null) {
            String timeNow = DateFormat.format("HH:mm",
                    Calendar.getInstance().getTime()).toString();
            if (timeNow.compareTo("06:00") >= 0 && timeNow.compareTo("18:30") <= 0
                    && AppUtils.isParentUser() && homeAdapter.items.size() > 0) {
                MediaEntity tile = homeAdapter.items.get(0);
                tile.setUserId(member.getStaffId());
                tile.setUsername(member.getStaffName());
                homeAdapter.updateItem(tile, 0);
            }
        }
    }
}
