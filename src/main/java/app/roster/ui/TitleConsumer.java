/*
 * Rx success consumer that casts its result to a String and shows it as the title on the
 * presenter's view, if one is attached.
 */
package app.roster.ui;

public final class TitleConsumer<T> implements io.reactivex.functions.Consumer {
    public final RosterPresenter presenter;

    public TitleConsumer(RosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        String title = (String) result;
        RosterView view = this.presenter.view;
        if (view != null) {
            view.showTitle(title);
        }
    }
}
