/*
 * View contract that adds a callback receiving the loaded info list.
 */
package app.info;

import au.com.dortelio.entity.InfoEntity;

import app.base.ViewModelView;

import java.util.List;

public interface InfoView extends ViewModelView {
    void showInfo(List<InfoEntity> list);
}
