/*
 * The view model for the upload screen, whose view UploadCallback reads to report results.
 */
package app.ui.upload;

import app.base.BaseViewModel;

public class UploadPresenter extends BaseViewModel<UploadView> {
}
