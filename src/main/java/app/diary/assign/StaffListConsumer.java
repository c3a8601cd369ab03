package app.diary.assign;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

import io.reactivex.functions.BiConsumer;

/**
 * Passes the diary list from a (result, error) callback to the fragment's static setter.
 */
public final class StaffListConsumer<T1, T2>
        implements BiConsumer {
    public final StaffDiaryFragment presenter;

    public StaffListConsumer(
            StaffDiaryFragment presenter
    ) {
        this.presenter = presenter;
    }

    @Override
    public void accept(
            Object o1,
            Object o2
    ) {
        final List<DiaryEntity> diaries = (List<DiaryEntity>) o1;
        final Throwable error = (Throwable) o2;
        StaffDiaryFragment.setDiariesFromCallback(this.presenter, diaries);

    }
}
