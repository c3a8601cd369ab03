/*
 * The screen contract for reporting a note-save result along with its email flag.
 */
package app.drarivel.sync;

import app.base.ViewModelView;

public interface DrariVelView extends ViewModelView {
  void onNoteSaved(String result, boolean isSendEmail);
}
