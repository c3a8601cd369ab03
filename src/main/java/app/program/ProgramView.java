/*
 * Receives a fetched program, which may be null, and whether an update succeeded.
 */
package app.program;

import app.base.ViewModelView;
import au.com.dortelio.entity.ProgramEntity;

public interface ProgramView extends ViewModelView {
    public void showProgram(ProgramEntity programEntity);

    public void showUpdateResult(boolean success);
}
