/*
 * Error consumer for a program update stream: it dismisses progress and then reports failure
 * through showUpdateResult(false), skipping each step when no view is attached.
 */
package app.program;

public final class UpdateErrorCallback<T> implements io.reactivex.functions.Consumer {
    public final ProgramPresenter presenter;

    public UpdateErrorCallback(ProgramPresenter programPresenter) {
        this.presenter = programPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        ProgramView programView = this.presenter.view;
        if (programView != null) {
            programView.dismissProgress();
        }
        ProgramView programView2 = this.presenter.view;
        if (programView2 != null) {
            // The result is false for every error, whatever its cause.
            programView2.showUpdateResult(false);
        }
    }
}
