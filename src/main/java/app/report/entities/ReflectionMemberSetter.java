package app.report.entities;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.ids.ViewIds;
import app.ui.reflection.member.MemberAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that puts a fresh MemberAdapter over the given members onto the detail fragment's
 * member list.
 */
public final class ReflectionMemberSetter implements Runnable {

    public final ArrayList members;

    public final ReflectionDetailOwner owner;

    public ReflectionMemberSetter(
        ReflectionDetailOwner owner,
        ArrayList members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public final void run() {
        ReflectionDetailFragment fragment = owner.fragment;
        BaseActivity activity = ReflectionDetailFragment.getBaseActivity(fragment);
        Intrinsics.checkNotNullExpressionValue(activity, "mAct");
        // A new adapter is built on every run and replaces the earlier one, so the list always
        // shows exactly these members.
        fragment.memberAdapter = new MemberAdapter(activity, false, members);
        RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.reflection_detail_rv_member);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "reflection_detail_rv_member");
        MemberAdapter memberAdapter = fragment.memberAdapter;
        if (memberAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMemberAdapter");
            throw null;
        }
        recyclerView.setAdapter(memberAdapter);
    }
}
