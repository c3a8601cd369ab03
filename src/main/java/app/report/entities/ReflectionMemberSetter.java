/*
 * A deferred task that, when run, builds a member adapter from the stored member list and attaches
 * it to the member RecyclerView inside the owning detail fragment's view. It reads the fragment's
 * activity and view only when run, so it must run after the fragment's view exists, since
 * requireView throws otherwise.
 */
package app.report.entities;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.ids.ViewIds;
import app.ui.reflection.member.MemberAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReflectionMemberSetter implements Runnable {

    public final List members;

    public final ReflectionDetailFragment owner;

    public ReflectionMemberSetter(
        ReflectionDetailFragment owner,
        List members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public final void run() {
        ReflectionDetailFragment fragment = owner;
        BaseActivity activity = fragment.mAct;
        // Fails fast, naming mAct, if the fragment has no activity at run time.
        Intrinsics.checkNotNullExpressionValue(activity, "mAct");
        MemberAdapter memberAdapter = new MemberAdapter(activity, false, members);
        // The RecyclerView is looked up fresh on each run, so the adapter always lands on the
        // fragment's current view tree.
        RecyclerView recyclerView = (RecyclerView) fragment.requireView().findViewById(ViewIds.reflection_detail_rv_member);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "reflection_detail_rv_member");
        if (memberAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMemberAdapter");
            throw null;
        }
        recyclerView.setAdapter(memberAdapter);
    }
}
