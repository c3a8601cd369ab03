/*
 * View contract: showChildren receives parent-menu results, and refreshChildren receives
 * staff-menu and fetched results, with null on some errors.
 */
package app.menu;

import app.base.ViewModelView;

import au.com.dortelio.entity.BaseEntity;

import java.util.List;

public interface MenuView extends ViewModelView {
    void showChildren(List<? extends BaseEntity> children);

    void refreshChildren(List<? extends BaseEntity> children, boolean displaySnackBar);
}
