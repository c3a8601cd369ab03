/*
 * Presenter for the outcome screen that joins the selected, non-header outcomes into one delimited
 * string, with the field and separator chosen by tagType.
 */
package e.a.a.a.outcome;

import app.base.BaseViewModel;

import au.com.dortelio.entity.OutcomeEntity;

import java.util.Iterator;
import java.util.List;

public class OutcomePresenter extends BaseViewModel<OutcomeView> {

    public String toTagString(List<OutcomeEntity> outcomes, int tagType) {
        StringBuilder builder = new StringBuilder();
        String splitter = "";
        Iterator iterator = outcomes.iterator();
        while (iterator.hasNext()) {
            OutcomeEntity item = (OutcomeEntity) iterator.next();
            if (!item.isHeaderObject() && item.isSelected()) {
                // The separator goes before every item but the first, since splitter starts empty;
                // each case then sets the separator used before the next item.
                builder.append(splitter);
                splitter = ",";
                String tagText;
                // Types 1 and 3 join ids with commas, 2 joins outcome text with semicolons, 5
                // joins "area - qld outcome" with semicolons, and 4 or any other value joins
                // outcome ids with commas. Example: selected ids 7 and 9 with type 1 give "7,9";
                // no selected items give an empty string.
                switch (tagType) {
                    case 1:
                        tagText = item.getId();
                        break;
                    case 2:
                        splitter = ";";
                        tagText = item.getOutcome();
                        break;
                    case 3:
                        tagText = item.getId();
                        splitter = ",";
                        break;
                    case 4:
                    default:
                        splitter = ",";
                        tagText = item.getOutcomeId();
                        break;
                    case 5:
                        tagText = String.format("%s - %s", item.getArea(), item.getQldOutcome());
                        splitter = ";";
                        break;
                }
                builder.append(tagText);
            }
        }
        return builder.toString();
    }
}
