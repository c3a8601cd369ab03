/*
 * Outcome screen contract for delivering outcomes, tag lists, upload tag data and tag suggestions
 * to the screen.
 */
package e.a.a.a.outcome;

import app.base.ViewModelView;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UploadTagEntity;

import java.util.List;

public interface OutcomeView extends ViewModelView {

    void showOutcomes(List<OutcomeEntity> outcomes);

    void showTagList(List<String> tags);

    void showUploadTag(UploadTagEntity uploadTag);

    void showTagSuggestions(List<String> suggestion);
}
