/*
 * Handles the response to a diary list request by marking as checked each returned diary whose id
 * matches an entry in the given selection, then hands the list to the view and dismisses its
 * progress. Both callbacks do nothing once the presenter has no view attached.
 */
package app.diary.select;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class DiarySelectCallback extends BaseCallback<List<DiaryEntity>> {

    public final DiarySelectPresenter presenter;
    public final List<DiaryEntity> selectedEntries;

    public DiarySelectCallback(DiarySelectPresenter presenter, List<DiaryEntity> selectedEntries) {
        this.presenter = presenter;
        this.selectedEntries = selectedEntries;
    }

    @Override
    public void onFailure(Call<List<DiaryEntity>> call, Throwable t) {
        DiarySelectView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
    }

    @Override
    public void onResponse(Call<List<DiaryEntity>> call, Response<List<DiaryEntity>> response) {
        if (presenter.view == null) {
            return;
        }
        List<DiaryEntity> list = response.body();
        // mark the entries that were already selected
        if(selectedEntries != null && list != null){
            // The scan is nested, so its cost is the product of both list sizes; the break stops
            // at the first matching id, and no entry is ever unchecked here.
            for(BaseEntity diary : list){
                for(BaseEntity selected : selectedEntries){
                    if(diary.getId().equals(selected.getId())){
                        diary.setChecked(true);
                        break;
                    }
                }
            }
        }
        // A null body still reaches showDiaries, since marking is skipped rather than the whole
        // update.
        presenter.view.showDiaries(list);
        presenter.view.dismissProgress();
    }
}
