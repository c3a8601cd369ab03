/*
 * Screen contract that receives the other-nature checkbox state together with its text.
 */
package app.injury.form;

import app.base.ViewModelView;

public interface NatureOtherView extends ViewModelView {
    void updateNatureOther(boolean isChecked, String text);
}
