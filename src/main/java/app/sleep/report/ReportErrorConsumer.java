/*
 * RxJava error handler that casts its value to Throwable, does nothing with it, and hides the
 * progress indicator if the presenter has a view.
 */
package app.sleep.report;

/*
    Xử lý lỗi thu được từ yêu cầu
 */
public final class ReportErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReportPresenter presenter;

    public ReportErrorConsumer(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;

        SleepReportView view = (SleepReportView) presenter.view;
        if(null != view)
            view.dismissProgress();
    }

}
