/*
 * Holds the ProgramView that the program callbacks read through its inherited view field.
 */
package app.program;

import app.base.BaseViewModel;

public final class ProgramPresenter extends BaseViewModel<ProgramView> {
}
