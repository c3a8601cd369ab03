package app.hazardlogs.add;

import e.a.a.a.add.AddPresenter;
import e.a.a.a.add.AddSuccessObserver;

/**
 * Reply to posting a hazard log: the view is told whether the log was added.
 */
public final class AddConsumer implements io.reactivex.functions.Consumer<Object> {
    public final AddSuccessObserver<Object> observer;

    public AddConsumer(AddPresenter presenter) {
        this.observer = new AddSuccessObserver<>(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        observer.accept(o);
    }
}
