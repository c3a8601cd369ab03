/*
 * Screen contract that shows a submission's result text, while errors and progress come from
 * ViewModelView.
 */
package app.injury.submit;

import app.base.ViewModelView;

public interface InjurySubmitView extends ViewModelView {
    void showMessage(String message);
}
