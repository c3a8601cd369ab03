/*
 * Provides the shared report list screen. initViews sets the fragment as its own view, then looks
 * up the list, the refresh layout, both spinners and the sytalio time inputs through a per-id view
 * cache. It wires two ways to fill the time field: a popup of preset times, and a time picker
 * dialog. setupRoomSpinner stores the rooms and forwards each selection to onRoomChanged.
 * onDestroyView empties the cache so a new root is searched afresh, and several accessors, some
 * under two names, expose the same bound views to subclasses.
 */
package app.report;

import android.app.TimePickerDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;
import au.com.dortelio.us.R;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.list.BaseViewModelFragment;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Shared report list screen that binds the common views, both sytalio time inputs and the room
 * spinner. Subclasses react to room changes by overriding onRoomChanged.
 */
public abstract class BaseReportListFragment<T extends ViewModelView, M extends BaseViewModel<T>>
        extends BaseViewModelFragment<T, M> {

    /**
     * Assigned in initViews, like the other view fields below, and null until then.
     */
    public SwipeListView recyclerView;

    public SwipeRefreshLayout refreshLayout;

    public Spinner spnRoom;

    public Spinner spnFilter;

    public LinearLayout llSytalioTime;

    public LinearLayout llFilter;

    public TextView tvSytalio;

    public ImageView imvSytalioTime;

    /**
     * Set only by setupRoomSpinner, and only with a non-null list.
     */
    public List<? extends RoomEntity> mRooms;

    /**
     * Maps view id to view. It is cleared in onDestroyView, so later lookups go to the new root instead of
     * returning old views.
     */
    public HashMap viewCache;

    // Looks a view up in the fragment's root view once and caches it by id
    public View findCachedView(int id) {
        // The map is created on the first lookup; clearViewCache later empties it but keeps it.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A miss, or an id cached as null because findViewById found nothing, leads to a fresh
        // search of the root.
        if (view == null) {
            View root = getView();
            // With no root view, before onCreateView or after the view is destroyed, nothing is
            // cached and null is returned.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Supplies the activity as the context for the popup menu built inside the anonymous listener
     * below.
     */
    public static final BaseActivity getBaseActivity(BaseReportListFragment fragment) {
        return fragment.activity;
    }

    /**
     * All report list screens share this layout, whose ids initViews looks up.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_report;
    }

    @Override
    public void initViews() {
        // Every report screen is its own presenter's view; the callbacks drop answers while none is set.
        setView((T) this);
        // Each lookup fills the view cache, so later findCachedView calls for these ids skip the
        // search.
        recyclerView = (SwipeListView) findCachedView(ViewIds.report_list_recycler_view);
        refreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.report_list_refresh_layout);
        tvSytalio = (CustomTextView) findCachedView(ViewIds.report_list_edt_sytalio);
        imvSytalioTime = (CustomImageButton) findCachedView(ViewIds.report_list_btn_sytalio_time);
        llSytalioTime = (LinearLayout) findCachedView(ViewIds.report_list_ll_sytalio_time);
        spnRoom = (Spinner) findCachedView(ViewIds.report_list_spn_room);
        spnFilter = (Spinner) findCachedView(ViewIds.report_list_spn_filter);
        llFilter = (LinearLayout) findCachedView(ViewIds.report_list_ll_filter);

        // The indicator starts out spinning, while the pull gesture itself stays disabled.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(true);

        // Only the filter spinner is hidden on phones; its container llFilter is shown on every
        // device.
        if (!AppUtils.isTablet(activity)) {
            spnFilter.setVisibility(View.GONE);
        }

        llFilter.setVisibility(View.VISIBLE);

        AppUtils.setupLinearLayoutManager(activity, recyclerView, true, true, R.drawable.divider_line);

        // This returns the same cached view as imvSytalioTime, which also anchors the popup.
        findCachedView(ViewIds.report_list_btn_sytalio_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(getBaseActivity(BaseReportListFragment.this),
                        imvSytalioTime);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // sytalio_time_0 clears the field instead of setting a time.
                        if (item.getItemId() == R.id.sytalio_time_0) {
                            tvSytalio.setText("");
                        } else {
                            // The title gets " am" for sytalio_time_9, _10 and _11, and " pm" for
                            // every other item.
                            String timePrefix = "pm";
                            if (item.getItemId() == R.id.sytalio_time_9 ||
                                    item.getItemId() == R.id.sytalio_time_10 ||
                                    item.getItemId() == R.id.sytalio_time_11) {
                                timePrefix = "am";
                            }

                            // format joins title and suffix with one space; an item titled 9:30
                            // with id sytalio_time_9 gives "9:30 am".
                            tvSytalio.setText(String.format("%s %s", item.getTitle().toString(), timePrefix));
                        }

                        // Returning false reports the click as not consumed by this listener.
                        return false;
                    }
                });
                // Items come from this menu resource and must be inflated before show, or the
                // popup would open empty.
                popup.inflate(R.menu.sytalio_time_options);
                popup.show();
            }
        });

        // Opens a picker seeded from the field's text when it parses as hh:mm a, and from the
        // current time otherwise.
        findCachedView(ViewIds.report_list_edt_sytalio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
                int mHour;
                int mMinute;

                String currentText = tvSytalio.getText().toString().trim();
                if (currentText.length() > 0) {
                    try {
                        // The parsed date falls on 1 January 1970 with the parsed time; only hour
                        // and minute are read afterwards, so the date part does not matter.
                        Date date = format.parse(currentText);
                        calendar.setTime(date);
                    } catch (ParseException e) {
                        // keep the current time
                    }
                }

                // HOUR_OF_DAY is 0 to 23, so 02:15 PM yields hour 14 and minute 15, which the
                // dialog takes even though it shows a 12-hour clock.
                mHour = calendar.get(Calendar.HOUR_OF_DAY);
                mMinute = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker timePicker, int hour,
                                                  int minutes) {
                                // The picker reports a 24-hour hour; formatting with hh:mm a turns
                                // hour 14, minute 5 into "02:05 PM".
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minutes);
                                tvSytalio.setText(new SimpleDateFormat("hh:mm a", Locale.US).format(calendar
                                        .getTime()));
                            }
                        }, mHour, mMinute, false);

                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
    }

    /**
     * Hook for subclasses; the base version does nothing. Room spinner selections call it with
     * programChange false.
     */
    public void onRoomChanged(boolean programChange) {
    }

    /**
     * Empties the map but keeps it for reuse by findCachedView; with no cache yet it does nothing.
     */
    public void clearViewCache() {
        if (viewCache == null) return;

        viewCache.clear();
    }

    /**
     * A null list leaves the spinner and mRooms untouched. Otherwise the rooms are stored before
     * the spinner is set up, so getRooms already returns them to any onRoomChanged call the
     * selection triggers.
     */
    public final void setupRoomSpinner(List<? extends RoomEntity> rooms, int defaultIndex) {
        if (rooms == null) return;

        this.mRooms = rooms;
        // The raw List cast lets the wildcard list pass to the helper.
        AppUtils.setupRoomSpinner(activity, spnRoom, (List) rooms, defaultIndex, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onRoomChanged(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after super.onDestroyView so views from this root are not handed out again.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * This and the following view getters return null until initViews has run.
     */
    public final SwipeListView getRecyclerView() {
        return recyclerView;
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public final Spinner getFilterSpinner() {
        return spnFilter;
    }

    public final Spinner getRoomSpinner() {
        return spnRoom;
    }

    public final LinearLayout getSytalioTimeLayout() {
        return llSytalioTime;
    }

    public final TextView getSytalioTimeText() {
        return tvSytalio;
    }

    // Other names the subclasses use for the views above
    public final TextView getEditTextSytalioTime() {
        return tvSytalio;
    }

    public final LinearLayout getLayoutSytalioTime() {
        return llSytalioTime;
    }

    public final Spinner getSpinnerRoom() {
        return spnRoom;
    }

    // Listener for row clicks, set by the subclasses that handle them
    public OnItemClickListener itemClickListener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // Sends the entered bottle time; only the bottle report screen has one
    public void submitBottleTime() {
    }

    /**
     * Returns mRooms under an unchecked cast; it is null until setupRoomSpinner has received a
     * list.
     */
    public final List<RoomEntity> getRooms() {
        return (List<RoomEntity>) mRooms;
    }
}
