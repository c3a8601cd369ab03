/*
 * Decides whether a diary entry is shown to the current user. Entries with no staff ids go to
 * everyone; otherwise the stored user id must be in the entry's list.
 */
package app.diary.assign;

import au.com.dortelio.entity.DiaryEntity;

import app.util.CustomPreferences;

import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryUserFilter<T> implements Predicate<DiaryEntity> {
    /**
     * A single shared instance serves every caller, as test keeps no state.
     */
    public static final DiaryUserFilter INSTANCE = new DiaryUserFilter();

    @Override
    public final boolean test(DiaryEntity diary) {
        Intrinsics.checkNotNullParameter(diary, "diary");
        Collection<? extends String> collection = diary.getStaffId();
        if (collection == null || collection.isEmpty()) {
            return true; // Show for all
        }
        List<String> staffIds = diary.getStaffId();
        String uid = CustomPreferences.getString("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(uid, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");

        // Uses exact String equality through contains.
        return staffIds.contains(uid);

    }
}
