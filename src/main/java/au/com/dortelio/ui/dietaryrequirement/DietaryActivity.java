/*
 * Activity that lists children's allergies and severe medical conditions, with a filter by room.
 * initPage sets up the list and filter row, runs onViewReady and requests the centre's users
 * asynchronously, using the centre id and token stored in preferences. showUsers stores that list
 * and only then fetches centre info. Rooms then reach showRooms, which fills the room spinner.
 * Each selection builds a new DietaryAdapter over the matching users, so the users must be loaded
 * before the room list arrives.
 */
package au.com.dortelio.ui.dietaryrequirement;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.common.listener.OnItemClickListener;
import app.rooms.users.RoomUserPresenter;
import app.rooms.users.RoomUserView;
import app.rooms.users.UserListCallback;
import app.rooms.users.RoomListCallback;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DietaryActivity extends BaseViewModelActivity<RoomUserView, RoomUserPresenter> implements RoomUserView, OnItemClickListener {
    @BindView(R.id.report_list_ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.dietary_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.report_list_spn_room)
    public Spinner spnRoom;
    /**
     * Rooms from the last showRooms call. Spinner positions index this list, and position 0 means
     * all rooms.
     */
    public List<RoomEntity> rooms;
    /**
     * Full user list from showUsers. It is null until the first non-null delivery, and each room
     * filter is taken from it.
     */
    public List<UserEntity> users;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dietary;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        rightView.setVisibility(View.INVISIBLE);
        titleView.setText(R.string.title_allergies);
        backButton.setImageResource(R.drawable.ic_action_back);
    }

    /**
     * Row clicks from DietaryAdapter arrive here, because the adapter casts this activity to its
     * listener; they have no effect.
     */
    @Override
    public void onItemClick(final Object item, final View view, final int position) {
    }

    @Override
    public Class<RoomUserPresenter> getViewModelClass() {
        return RoomUserPresenter.class;
    }

    @Override
    public void showRooms(final List<RoomEntity> rooms) {
        this.rooms = rooms;
        AppUtils.setupRoomSpinner(this, this.spnRoom, rooms, -1, new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // Reads the spinner's current position instead of the position argument; in a selection callback
                // the two match.
                final int selectedItemPosition = DietaryActivity.this.spnRoom.getSelectedItemPosition();
                final ArrayList<UserEntity> list = new ArrayList<UserEntity>();
                List items;
                // Position 0 shows every user unfiltered. Any other position keeps only users
                // whose room name equals the selected room's name. For example, selecting index 3
                // keeps users whose getRoomName() equals rooms.get(3).getRoomName().
                if (selectedItemPosition != 0) {
                    final RoomEntity roomEntity = DietaryActivity.this.rooms.get(selectedItemPosition);
                    if (DietaryActivity.this.users != null) {
                        for (final UserEntity userEntity : DietaryActivity.this.users) {
                            // Users are matched by room name, not by room id.
                            if (userEntity.getRoomName().equals(roomEntity.getRoomName())) {
                                list.add(userEntity);
                            }
                        }
                    }
                    items = list;
                }
                else {
                    items = DietaryActivity.this.users;
                }
                // Each selection replaces the adapter instead of updating the old one.
                DietaryActivity.this.recyclerView.setAdapter(new DietaryAdapter(DietaryActivity.this, items));
            }
            
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void showUsers(final List<UserEntity> users) {
        // A null delivery is ignored: users keeps its earlier value and no room fetch starts.
        if (users == null) {
            return;
        }
        this.users = users;
        // Starting the room fetch only after storing users means the user list is in place when
        // the spinner's first selection filters it.
        app.util2.AppUtils.fetchCentreInfo(this, new RoomListCallback((RoomUserPresenter) this.viewModelOwner.viewModel));
    }

    @Override
    public void initPage( final Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        this.bindViews(this);
        // The room filter row is made visible here.
        this.llFilter.setVisibility(View.VISIBLE);
        AppUtils.setupLinearLayoutManager(this, this.recyclerView, true, false, R.drawable.divider_line_primary);
        ((RoomUserPresenter)this.viewModelOwner.viewModel).view.onViewReady();
        ApiService service = new SleepServiceClient().sleepService;
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        // A missing centre id or token in preferences falls back to an empty string. The result is
        // delivered later through UserListCallback to the presenter.
        service.getUsers(centreId, JsonUtils.formatString(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )", "pref_user_id", "", "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")"), CustomPreferences.getString("pref_user_tkn", "")).enqueue(new UserListCallback((RoomUserPresenter) this.viewModelOwner.viewModel));
    }
}
