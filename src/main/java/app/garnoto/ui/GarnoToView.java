package app.garnoto.ui;

import app.base.ViewModelView;
import au.com.dortelio.entity.GarnoToEntity;

import java.util.List;

public interface GarnoToView extends ViewModelView{
    /**
     * Called by GarnoToCallback only after progress has been dismissed.
     */
    void showChildGoals(List<? extends GarnoToEntity> goals);
}
