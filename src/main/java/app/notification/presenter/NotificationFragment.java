/*
 * Shows the notification list screen and reacts to its events. initViews wires the refresh layout,
 * the scroll listener, the toolbar button and an admin-only add button, then requests the first
 * page. The presenter's results come back through the NotificationView methods. These replace or
 * extend the notifications list shared with NotificationAdapter, and each passes the list to
 * handleUnreadNotifications. onItemClick marks unread items read, deletes on the delete button, or
 * opens the screen for the first target field set on the clicked notification. Views are found
 * through a per-fragment id cache that onDestroyView clears.
 */
package app.notification.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.list.BaseViewModelFragment;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.eventdetail.EventDetailActivity;
import au.com.dortelio.ui.excursion.ExcursionActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.staffcommunications.diary.StaffDiaryActivity;
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;
import au.com.dortelio.us.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationFragment extends BaseViewModelFragment<NotificationView, NotificationDetailPresenter> implements NotificationView, OnItemClickListener {
    /**
     * This is the same object the adapter built in showNotifications holds. Any append or removal
     * here must be followed by the matching notify call on that adapter.
     */
    public ArrayList<NotificationEntity> notifications = new ArrayList<>();
    /**
     * Maps a boxed Integer view id to the view found for it. findCachedView fills it lazily and
     * onDestroyView clears it.
     */
    public HashMap viewCache;
    /**
     * Created only by a non-append showNotifications. The append, markRead and removeNotification
     * paths throw through Intrinsics if it is still null.
     */
    public NotificationAdapter adapter;
    // The host activity, set when the views are set up
    public BaseActivity hostActivity;

    /**
     * Static accessor that ActionClickListener uses to reach the host activity.
     */
    public static final BaseActivity getHostActivity(NotificationFragment fragment) {
        return fragment.hostActivity;
    }

    @Override
    public int getLayoutResId() {
        // Sets the analytics screen name as a side effect, each time the base class asks for the
        // layout.
        screenName = "Notifications";
        return R.layout.fragment_notifications;
    }

    @Override
    public void initViews() {
        // hostActivity must be set before anything else. Every later step and every callback in
        // this class uses it as the context.
        hostActivity = parentActivity;
        setView(this);
        ((SwipeRefreshLayout)findCachedView(ViewIds.notifications_refresh_layout)).setOnRefreshListener(this);
        ((SwipeListView)findCachedView(ViewIds.notifications_recycler_view)).addOnScrollListener(scrollListener);

        AppUtils.createLinearLayoutManager(hostActivity,
                (SwipeListView)findCachedView(ViewIds.notifications_recycler_view),
                true, true);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)
                findCachedView(ViewIds.notifications_refresh_layout);

        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "notifications_refresh_layout");

        // The spinner is turned on before the first load and turned off in showNotifications.
        swipeRefreshLayout.setRefreshing(true);
        ((ImageButton)findCachedView(ViewIds.toolbar_btn_filter)).
                setOnClickListener(new ActionClickListener(0, this));

        // Only a stored staff type equal to "admin" shows the add button and wires it to action 1.
        // For anyone else the button keeps its layout visibility and has no handler.
        String staff = CustomPreferences.getString("pref_staff_type", "");
        Intrinsics.checkNotNull(staff);

        if (Intrinsics.areEqual(staff, "admin")) {
            FloatingActionButton button = (FloatingActionButton)findCachedView(ViewIds.notifications_btn_add);
            Intrinsics.checkNotNullExpressionValue(button, "notifications_btn_add");
            button.setVisibility(View.VISIBLE);
            ((FloatingActionButton)findCachedView(ViewIds.notifications_btn_add)).
                    setOnClickListener(new ActionClickListener(1, this));
        }
        // Requests the first page. Passing false gives offset 0, and the result replaces the list.
        onUserVisibilityChanged(false);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        toolbarTitle.setText(R.string.title_notifications);
        ImageButton button = (ImageButton)findCachedView(ViewIds.toolbar_btn_filter);
        Intrinsics.checkNotNullExpressionValue(button, "toolbar_btn_filter");
        button.setVisibility(View.VISIBLE);
        // toolbarRightButton gets the mark-all-read icon; its click arrives in onBarRightClick.
        toolbarRightButton.setImageResource(R.drawable.ic_action_read);
        ((ImageButton)findCachedView(ViewIds.toolbar_btn_filter)).
                setImageResource(R.drawable.ic_action_information);
    }

    @Override
    public Class<NotificationDetailPresenter> getViewModelClass() {
        return NotificationDetailPresenter.class;
    }

    @Override
    public void onUserVisibilityChanged(boolean append) {
        // The next page starts after the items already held. With 40 items loaded an append fetch
        // uses offset 40, and a fresh load uses 0.
        int offset = 0;
        if (append) {
            offset = notifications.size();
        }

        NotificationDetailPresenter presenter = (NotificationDetailPresenter) viewModelHelper.viewModel;
        final BaseActivity activity = hostActivity;
        Intrinsics.checkNotNullExpressionValue(activity, "mAct");

        // If there is no view model, this throws a NullPointerException before any request is
        // made.
        if (presenter == null) {
            throw null;
        }

        Intrinsics.checkNotNullParameter(activity, "act");
        // The presenter, activity and append flag go to NotificationCallback, which handles the
        // fetched page.
        app.util2.AppUtils.fetchPage(offset, (new NotificationCallback(presenter, activity, append)));
    }

    @Override
    public void onBarRightClick() {
        // Asks for confirmation first. The negative button gets a null listener, so cancel runs no
        // code here.
        AppUtils.showAlertDialog(hostActivity,
                getString(R.string.title_notifications),
                getString(R.string.mark_all_notification_read_confirm),
                getString(R.string.yes),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Calls onViewReady on the activity before the request. The id "all" with
                        // position -1 matches the negative-position branch of markRead, which
                        // marks every item.
                        hostActivity.onViewReady();
                        ((NotificationDetailPresenter) viewModelHelper.viewModel).markAsRead("all",
                                -1);
                    }
                }, null,
                true);
    }

    @Override
    public void showNotifications(List<? extends NotificationEntity> notifications, boolean append) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout)findCachedView(ViewIds.notifications_refresh_layout);
        Intrinsics.checkNotNullExpressionValue(layout, "notifications_refresh_layout");
        // The spinner stops before the null check, so a null result still ends the refresh.
        layout.setRefreshing(false);
        List<? extends NotificationEntity> list =  notifications;
        if (list == null) {
            return;
        }

        // An append adds the page to the list the adapter already holds and redraws all rows.
        // Otherwise the list is replaced and a new adapter is built around it.
        if (append) {
            this.notifications.addAll(list);
            app.util2.AppUtils.handleUnreadNotifications(hostActivity, this.notifications);
            RecyclerView.Adapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            currentAdapter.notifyDataSetChanged();
        } else {
            // Precondition: the incoming list must be an ArrayList; any other List type fails this
            // cast.
            this.notifications = (ArrayList<NotificationEntity>)notifications;
            app.util2.AppUtils.handleUnreadNotifications(hostActivity, this.notifications);

            final BaseActivity activity = hostActivity;
            Intrinsics.checkNotNullExpressionValue(activity, "mAct");

            ArrayList<NotificationEntity> notificationList = this.notifications;
            // A new adapter is built on every full load, with this fragment as its item click
            // listener.
            adapter = new NotificationAdapter(activity, this, notificationList);

            SwipeListView recyclerView = (SwipeListView)findCachedView(
                    ViewIds.notifications_recycler_view);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "notifications_recycler_view");
            NotificationAdapter notificationAdapter = this.adapter;
            if (notificationAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            recyclerView.setAdapter(notificationAdapter);
        }
    }

    @Override
    public void markRead(int position) {
        hostActivity.dismissProgress();
        // Progress is dismissed before the empty check, so it clears even when there is nothing to
        // update.
        if (notifications == null || notifications.isEmpty()) {
            return;
        }
        // handleUnreadNotifications gets the list before the read flags below are changed.
        app.util2.AppUtils.handleUnreadNotifications(hostActivity, notifications);

        // A negative position marks every notification as read.
        if (position < 0) {
            for (NotificationEntity notification : notifications) {
                notification.setRead(true);
            }
            RecyclerView.Adapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            currentAdapter.notifyDataSetChanged();
        } else {
            // position must be a valid index into the current list; otherwise ArrayList.get throws
            // IndexOutOfBoundsException.
            Object item = notifications.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "mNotifications[pos]");
            ((NotificationEntity)item).setRead(true);

            RecyclerView.Adapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            // Redraws only the one row: a range of length 1 starting at position.
            currentAdapter.notifyItemRangeChanged(position, 1);
        }
    }

    @Override
    public void removeNotification(int position) {
        // The int overload of remove deletes by index. The same index is then passed to
        // notifyItemRangeRemoved, so the list and the adapter must agree on the position.
        notifications.remove(position);
        RecyclerView.Adapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        currentAdapter.notifyItemRangeRemoved(position, 1);
        // handleUnreadNotifications sees the list after the removal.
        app.util2.AppUtils.handleUnreadNotifications(hostActivity, notifications);
    }

    @Override
    public void onItemClick(Object object, View view, int position) {
        Intrinsics.checkNotNullParameter(object, "object");
        Intrinsics.checkNotNullParameter(view, "view");

        NotificationEntity notification = (NotificationEntity)object;

        // This runs before the target checks, so any click on an unread row sends a mark-as-read
        // request, except a delete click.
        if (!notification.isRead() && view.getId() != R.id.item_notification_btn_delete) {
            NotificationDetailPresenter presenter = (NotificationDetailPresenter) viewModelHelper.viewModel;
            String id = notification.getId();
            presenter.markAsRead(id, position);
        }

        // A read-icon click stops here. Its only effect is the mark-as-read request above, which
        // is skipped when the item is already read.
        if (view.getId() == R.id.item_notification_imv_read) {
            return;
        }

        if (view.getId() == R.id.item_notification_btn_delete) {
            NotificationDetailPresenter presenter = (NotificationDetailPresenter) viewModelHelper.viewModel;
            String id = notification.getId();

            if (presenter == null) {
                throw null;
            }

            Intrinsics.checkNotNullParameter(id, "id");
            // The delete request carries the notification id plus the stored user id, token and
            // centre id. rootJson and params go to JsonUtils.wrapForRequest with the name
            // "notification", and rootJson is the object deleteNotification sends.
            JsonObject params = new JsonObject();
            params.addProperty("Id", id);

            String userId = CustomPreferences.getString("pref_user_id", "");
            Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");

            params.addProperty("UserId", userId);

            String token = CustomPreferences.getString("pref_user_tkn", "");
            Intrinsics.checkNotNullExpressionValue(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");

            params.addProperty("Token", (token));

            String centreId = CustomPreferences.getString("pref_centre_id", "");
            Intrinsics.checkNotNullExpressionValue(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");

            params.addProperty("CentreId", centreId);

            JsonObject rootJson = new JsonObject();
            // The request runs on an IO thread and its result is observed on the main thread.
            // Success goes to NotificationActionConsumer with the row position, and errors go to
            // NotificationErrorConsumer.
            JsonUtils.wrapForRequest(rootJson, "notification", params).reportService
                    .deleteNotification(rootJson)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((new NotificationActionConsumer<>(presenter, position)), (new NotificationErrorConsumer<>(presenter)));
            // A delete click never navigates.
            return;
        }

        // The target checks below run in a fixed order and the first one set wins, so a
        // notification with both a post and an event opens the post. For most targets an empty
        // string opens a list or main screen, and a non-empty value opens the detail for that
        // value.
        if (notification.getPost() != null) {
            Context context;
            Intent intent;
            if (notification.getPost().isEmpty()) {
                context = hostActivity;
                Intrinsics.checkNotNullExpressionValue(context, "mAct");
                Intrinsics.checkNotNullParameter(context, "ctx");
                intent = new Intent(context,
                        MainActivity.class);
                // MainActivity gets screen value 0 here and 2 in the event branch. NEW_TASK
                // together with CLEAR_TASK starts it in a fresh task, replacing the existing back
                // stack.
                intent.putExtra("intent_main_screen", 0);
                intent.putExtra("intent_open_from_push", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                context.startActivity(intent);
                return;
            }

            intent = new Intent(hostActivity,
                    PostDetailActivity.class);
            intent.putExtra("intent_post_media", notification.getPost());
            startActivity(intent);
            return;
        }

        if (notification.getStaffMessage() != null) {
            Context context;
            Intent intent;
            // Empty and non-empty staff messages open the same list screen; only the passed value
            // differs.
            if (notification.getStaffMessage().isEmpty()) {
                context = hostActivity;
                Intrinsics.checkNotNullExpressionValue(context, "mAct");
                Intrinsics.checkNotNullParameter(context, "ctx");
                intent = new Intent(context, MessageListActivity.class);
                intent.putExtra("intent_program_detail", "");
                intent.putExtra("intent_open_from_push", false);
                context.startActivity(intent);
                return;
            }

            context = hostActivity;
            Intrinsics.checkNotNullExpressionValue(context, "mAct");
            String staffMessage = notification.getStaffMessage();
            Intrinsics.checkNotNullParameter(context, "ctx");
            intent = new Intent(context, MessageListActivity.class);
            intent.putExtra("intent_program_detail", staffMessage);
            intent.putExtra("intent_open_from_push", false);
            context.startActivity(intent);
            return;
        }

        if (notification.getEvent() != null) {
            Context context;
            Intent intent;
            if (notification.getEvent().isEmpty()) {
                context = hostActivity;
                Intrinsics.checkNotNullExpressionValue(context, "mAct");
                Intrinsics.checkNotNullParameter(context, "ctx");
                intent = new Intent(context,
                        MainActivity.class);
                intent.putExtra("intent_main_screen", 2);
                intent.putExtra("intent_open_from_push", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                context.startActivity(intent);
                return;
            }
            context = hostActivity;
            Intrinsics.checkNotNullExpressionValue(context, "mAct");
            String event = notification.getEvent();
            Intrinsics.checkNotNullParameter(context, "ctx");
            intent = new Intent(context, EventDetailActivity.class);
            intent.putExtra("intent_event_details", event);
            context.startActivity(intent);
            return;
        }

        // Unlike most targets, child is checked for both null and empty, so an empty value falls
        // through to the later checks.
        if (!(notification.getChild() == null || notification
                .getChild().length() == 0)) {
            BaseActivity activity = hostActivity;
            Intrinsics.checkNotNullExpressionValue(activity, "mAct");
            String child = notification.getChild();
            Intrinsics.checkNotNullParameter(activity, "act");
            // On tablets the child detail replaces the content of R.id.activity_container as a
            // fragment with a back-stack entry. On phones it opens as an activity.
            if (activity.getResources().getBoolean(R.bool.is_tablet)) {
                ChildDetailFragment fragment = ChildDetailFragment.newInstance(child, false, false, false);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager == null) {
                    throw null;
                }
                final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.activity_container, fragment, fragment.getClass().getName());
                transaction.addToBackStack(null);
                // Any exception from commit is dropped, for example committing after the activity
                // has saved its state, so the detail simply does not open.
                try {
                    transaction.commit();
                } catch (Exception ignore) {
                }
            } else {
                Intent intent = new Intent(activity, ChildDetailActivity.class);
                intent.putExtra("intent_child_details", child);
                intent.putExtra("bundle_child_from_left_menu", false);
                activity.startActivity(intent);
            }
            return;
        }

        // The medication value is sent under the same extra key InjuryDetailActivity receives,
        // together with an empty child name.
        if (notification.getMedication() != null) {
            Intent intent = new Intent(hostActivity, MedicationDetailActivity.class);
            intent.putExtra("intent_injury_child", notification.getMedication());
            intent.putExtra("intent_injury_child_name", "");
            startActivity(intent);
            return;
        }

        if (notification.getIncidentReport() != null) {
            Intent intent = new Intent(hostActivity, InjuryDetailActivity.class);
            intent.putExtra("intent_injury_child", notification.getIncidentReport());
            startActivity(intent);
            return;
        }

        if (notification.getStaffDocuments() != null) {
            if (notification.getStaffDocuments().isEmpty()) {
                Intent intent = new Intent(hostActivity, DocumentActivity.class);
                // Staff documents pass document value 2 and useful documents pass 0. The empty
                // useful-documents case passes no such extra.
                intent.putExtra("intent_document_staff", 2);
                startActivity(intent);
            } else {
                Intent intent = new Intent(hostActivity, DocumentDetailActivity.class);
                intent.putExtra("intent_document_staff", 2);
                intent.putExtra("intent_curriculum_program_id", notification.getStaffDocuments());
                startActivity(intent);
            }
            return;
        }

        if (notification.getUsefulDocuments() != null) {
            if (notification.getUsefulDocuments().isEmpty()) {
                startActivity(new Intent(hostActivity, DocumentActivity.class));
            } else {
                Intent intent = new Intent(hostActivity, DocumentDetailActivity.class);
                intent.putExtra("intent_document_staff", 0);
                intent.putExtra("intent_curriculum_program_id", notification.getUsefulDocuments());
                startActivity(intent);
            }
            return;
        }

        if (notification.getRoster() != null) {
            Activity activity = hostActivity;
            Intrinsics.checkNotNullExpressionValue(activity, "mAct");

            String rosterDate = notification.getRoster();
            Intrinsics.checkNotNullExpressionValue(rosterDate, "notification.roster");

            Intrinsics.checkNotNullParameter(activity, "act");
            Intrinsics.checkNotNullParameter(rosterDate, "date");

            Intent intent = new Intent(activity, RosterActivity.class);
            intent.putExtra("intent_event_details", rosterDate);
            activity.startActivity(intent);
            return;
        }

        if (notification.getStaffMeetings() != null) {
            // Staff meetings open the list screen whatever the value, including an empty one.
            startActivity(new Intent(hostActivity, WelreVanActivity.class));
            return;
        }

        if (notification.getAttendances() != null) {
            Intent intent = new Intent(hostActivity, ReportActivity.class);
            intent.putExtra("intent_report_page", getString(R.string.title_attendance));
            intent.putExtra("intent_event_details", notification.getAttendances());
            startActivity(intent);
            return;
        }

        // The checklist opens the same screen whatever the value, with the certain-staff flag
        // false.
        if (notification.getChecklist() != null) {
            Context context = hostActivity;
            Intrinsics.checkNotNullExpressionValue(context, "mAct");
            Intrinsics.checkNotNullParameter(context, "ctx");

            Intent intent = new Intent(context, ChecklistActivity.class);
            intent.putExtra("intent_check_list_certain_staff", false);
            context.startActivity(intent);
            return;
        }

        if (!(notification.getExcursion() == null || notification
                .getExcursion().length() == 0)) {
            Activity activity = hostActivity;
            Intrinsics.checkNotNullExpressionValue(activity, "mAct");

            String excursion = notification.getExcursion();

            Intrinsics.checkNotNullParameter(activity, "act");
            Intent intent = new Intent(activity, ExcursionActivity.class);
            intent.putExtra("intent_program_detail", excursion);
            activity.startActivity(intent);
            return;
        }

        if (notification.getProgram() != null) {
            if (notification.getProgram().isEmpty()) {
                Activity activity = hostActivity;
                Intrinsics.checkNotNullExpressionValue(activity, "mAct");

                Intrinsics.checkNotNullParameter(activity, "act");
                Intent intent = new Intent(activity, CurriculumActivity.class);
                intent.putExtra("intent_program_show_check", false);
                intent.putExtra("intent_program_from_public_mode", false);
                activity.startActivity(intent);
            } else {
                Context context = hostActivity;
                Intrinsics.checkNotNullExpressionValue(context, "mAct");

                String program = notification.getProgram();

                Intrinsics.checkNotNullParameter(context, "ctx");
                Intent intent = new Intent(context, ProgramDetailActivity.class);
                intent.putExtra("intent_program_detail", program);
                intent.putExtra("intent_program_show_check", false);
                intent.putExtra("intent_program_from_public_mode", false);
                context.startActivity(intent);
            }
            return;
        }

        // Reaching here means no earlier target was set. With neither a staff diary nor a tasks
        // value, the click does nothing.
        if ((notification.getStaffDiary() == null || notification
                .getStaffDiary().length() == 0) && (notification
                .getTasks() == null || notification.getTasks().length()
                == 0)) {
            return;
        }

        // The diary opens only for premium or premium-plus centres; other packages ignore the
        // click. The open-from-push extra is true exactly when tasks is non-empty, so a diary-only
        // notification passes false.
        if (CentreConfig.isPremiumPackage() || CentreConfig.isPremiumPlusPackage()) {
            Intent intent = new Intent(hostActivity, StaffDiaryActivity.class);

            boolean openFromPush = false;
            if (notification.getTasks() != null && notification
                    .getTasks().length() != 0) {
                openFromPush = true;
            }

            intent.putExtra("intent_open_from_push", openFromPush);
            hostActivity.startActivity(intent);
        }
    }

    /**
     * Returns the view with the given id under the fragment's root view and caches it by id. It
     * returns null without caching when the root view is gone. A lookup that finds nothing stores
     * null, and since a null entry counts as a miss, that id is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        Object view;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        if ((view = viewCache.get(Integer.valueOf(viewId))) == null)
        {
            view = getView();
            if (view == null)
            {
                return null;
            }
            view = ((View)view).findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return (View)view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache after the view hierarchy is destroyed keeps later lookups from
        // returning old views. findCachedView then refills it from the new root.
        super.onDestroyView();

        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }
}
