package app.user.ui;

import app.base.ViewModelView;
import au.com.dortelio.entity.UserEntity;

public interface UserView extends ViewModelView {

    /**
     * Called by UserCallback with response.body(), after progress is dismissed.
     */
    void showUser(UserEntity user);

}
