/*
 * Screen contract driven by the injury callbacks: it shows an injury list and reflects loading
 * state.
 */
package app.injury;

import au.com.dortelio.entity.InjuryEntity;

import app.base.ViewModelView;

import java.util.List;

public interface InjuryListView extends ViewModelView {

    void showInjuries(List<InjuryEntity> injury);

    void setLoadingState(boolean loading, boolean isLoadCompleted);
}
