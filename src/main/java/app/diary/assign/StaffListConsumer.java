/*
 * Passes a loaded diary list to the given StaffDiaryFragment through its static
 * setDiariesFromCallback.
 */
package app.diary.assign;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

import io.reactivex.functions.BiConsumer;

public final class StaffListConsumer<T1, T2>
        implements BiConsumer {
    public final StaffDiaryFragment fragment;

    public StaffListConsumer(
            StaffDiaryFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            Object result,
            Object throwable
    ) {
        // With a raw BiConsumer both arguments arrive as Object; a result that is not a List
        // throws ClassCastException here.
        final List<DiaryEntity> diaries = (List<DiaryEntity>) result;
        final Throwable error = (Throwable) throwable;
        StaffDiaryFragment.setDiariesFromCallback(this.fragment, diaries);

    }
}
