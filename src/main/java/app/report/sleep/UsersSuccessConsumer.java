/*
 * Passes a list emitted by the users stream unchanged to the presenter's view. If no view is
 * attached, the emission is dropped.
 */
package app.report.sleep;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public final class UsersSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final UsersPresenter presenter;

    public UsersSuccessConsumer(UsersPresenter usersPresenter) {
        this.presenter = usersPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        List<? extends UserEntity> list = (List<? extends UserEntity>) ((List) obj);
        UsersView usersView = this.presenter.view;
        if (usersView != null) {
            usersView.showUsers(list);
        }
    }
}
