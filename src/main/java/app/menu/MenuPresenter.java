/*
 * Presenter that loads the side menu in a parent form and a staff form and reports to the attached
 * MenuView. Each load reads the centre id, user id and token from preferences and builds a list of
 * Retrofit observables. It zips them on the io scheduler into one result and delivers it on the
 * main thread. Parent results reach showChildren and staff results reach refreshChildren. Each
 * subscription lives in a new CompositeDisposable that its consumers dispose after the single
 * result or error.
 */
package app.menu;

import android.app.Activity;

import app.base.BaseViewModel;
import app.base.callback.ApiClient;
import app.net.service.CentreApi;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import au.com.dortelio.entity.DiaryEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class MenuPresenter extends BaseViewModel<MenuView> {
    /**
     * Returns a DiaryEntity whose title and group title are both the given title. A null presenter
     * throws NullPointerException.
     */
    public static final DiaryEntity createDiaryEntity(MenuPresenter presenter, String title) {
        if (presenter == null) {
            throw null;
        }
        DiaryEntity diaryEntity = new DiaryEntity();
        diaryEntity.setTitle(title);
        diaryEntity.setGroupTitle(title);
        return diaryEntity;
    }

    // Instance form used by MenuItemsBuilder
    public final DiaryEntity createDiaryEntity(String title) {
        return createDiaryEntity(this, title);
    }

    /**
     * Loads the parent menu: the children come first, then each section the centre has enabled.
     * MenuItemsBuilder reads the results by these slots, so a disabled section gets no request and
     * its index stays 0.
     */
    public final void loadParentMenu(Activity activity) {
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        CentreApi api = new ApiClient().centreApi;
        // Slot 0 is always the children request, and each later index is the list size when its
        // source is added. For example, with loyalty off and excursions and forms on, excursions
        // get 1 and forms get 2.
        List<Observable<?>> sources = new ArrayList<>();
        sources.add(api.getChildrenByParent(centreId, userId, token));
        int loyaltyIndex = 0, excursionsIndex = 0, formsIndex = 0, curriculumIndex = 0, diaryIndex = 0;
        if (CentreConfig.isLoyaltyProgram()) {
            loyaltyIndex = sources.size();
            sources.add(api.getLoyaltyPoints(centreId, userId, token));
        }
        if (CentreConfig.isExcursionEnabled()) {
            excursionsIndex = sources.size();
            sources.add(api.getExcursions(centreId, userId, token));
        }
        if (CentreConfig.isFormBuilderEnabled()) {
            formsIndex = sources.size();
            sources.add(api.getCentreForms(centreId, userId, token));
        }
        if (CentreConfig.isCurriculumProgramEnabled()) {
            curriculumIndex = sources.size();
            sources.add(api.getCurriculumDiary(centreId, userId, token, "latest"));
        }
        if (CentreConfig.isDailyDiary()) {
            diaryIndex = sources.size();
            sources.add(api.getDailyDiary(centreId, userId, token));
        }
        // Zip waits for one item from every source. A failure in any source fails the whole zip,
        // which then goes to ListErrorConsumer. The disposable is created first so both consumers
        // can dispose the same instance.
        CompositeDisposable disposable = new CompositeDisposable();
        // The builder reads the excursions from its formsIndex slot and the forms from its
        // excursionIndex slot.
        disposable.add(Observable.zip(sources, new MenuItemsBuilder<Object, Object>(this, activity, 0, loyaltyIndex,
                userId, centreId, excursionsIndex, formsIndex, curriculumIndex, diaryIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSuccessConsumer<>(this, disposable), new ListErrorConsumer<>(this, disposable)));
    }

    /**
     * Loads the staff menu: the centre rooms, with the room the user is in moved to the top.
     */
    public final void loadStaffMenu(Activity activity) {
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        CentreApi api = new ApiClient().centreApi;
        List<Observable<?>> sources = new ArrayList<>();
        // Zip hands results over in source order, so RoomSortFunction receives the staff location
        // first and the rooms second.
        sources.add(api.getStaffLocation(centreId, userId, token));
        sources.add(api.getLeftMenuRooms(centreId, userId, token));
        CompositeDisposable disposable = new CompositeDisposable();
        // Staff results reach refreshChildren with the snack-bar flag false; an error passes null
        // instead of a list.
        disposable.add(Observable.zip(sources, new RoomSortFunction<Object, Object>(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshSuccessConsumer<>(this, disposable), new RefreshErrorConsumer<>(this, disposable)));
    }
}
