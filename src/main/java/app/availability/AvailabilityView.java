/*
 * Screen contract that the availability callbacks drive. They also call dismissProgress, which
 * comes from ViewModelView.
 */
package app.availability;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface AvailabilityView extends ViewModelView {
    void showUsers(List<? extends UserEntity> data);
    void showResult(String result);
    void showAvailability(List<? extends DayAvailabilityEntity> data);
}
