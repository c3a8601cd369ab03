/*
 * Lets the member screen receive the loaded staff list and whether a save succeeded.
 */
package app.ui.reflection.member;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface MemberView extends ViewModelView {
    void showMembers(List<? extends UserEntity> members);
    void showSaveResult(boolean success);
}
