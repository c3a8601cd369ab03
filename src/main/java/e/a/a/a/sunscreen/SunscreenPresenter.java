/*
 * Holds the SunscreenView that the sunscreen callbacks read through its view field.
 */
package e.a.a.a.sunscreen;

import app.base.BaseViewModel;

public final class SunscreenPresenter extends BaseViewModel<SunscreenView> {
}
