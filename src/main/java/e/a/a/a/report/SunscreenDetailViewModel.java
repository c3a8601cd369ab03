package e.a.a.a.report;

import app.base.BaseViewModel;

/**
 * Binds the base view model to SunscreenDetailView; its callbacks drive the view.
 */
public class SunscreenDetailViewModel extends BaseViewModel<SunscreenDetailView> {
}
