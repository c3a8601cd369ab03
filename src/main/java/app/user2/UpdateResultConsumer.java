package app.user2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import x.o.c.h;

public final class UpdateResultConsumer<T> implements v.a.o.d {

    public UpdateResultConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public final UserPresenter presenter;

    @Override
    public void a(Object o) {
        BaseEntity baseEntity = (BaseEntity) o;
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }

        // Only the result "updated" produces the message; any other result just ends the progress.
        if (h.a(baseEntity.getResult(), "updated")) {
            presenter.view.showError(R.string.employee_details_updated);

        }
    }

}
