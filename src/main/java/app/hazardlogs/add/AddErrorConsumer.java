package app.hazardlogs.add;

import e.a.a.a.add.AddErrorObserver;
import e.a.a.a.add.AddPresenter;

/**
 * A failed hazard log post is reported to the view as not added.
 */
public final class AddErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final AddErrorObserver<Object> observer;

    public AddErrorConsumer(AddPresenter presenter) {
        this.observer = new AddErrorObserver<>(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        observer.accept(o);
    }
}
