/*
 * Screen contract for receiving a loaded info list from InfoListCallback.
 */
package e.a.a.a.info;

import app.base.ViewModelView;

import au.com.dortelio.entity.InfoEntity;

import java.util.List;

public interface InfoListView extends ViewModelView {

    void showInfoList(List<InfoEntity> infos);
}
