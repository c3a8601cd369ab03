/*
 * Describes one learning outcome, either filled by Gson from JSON or built in code from a name and
 * optionally an int resId. Besides the annotated data it has isHeaderObject, isSelected and resId,
 * which carry no key annotation and are set in code through setters or a constructor.
 * getOutcomeString joins outcomeId and outcome into a single display line.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutcomeEntity
    extends BaseEntity {
    /**
     * achieved and monthRange are ints, so a missing key leaves them at 0, not null.
     */
    public int achieved;
    @SerializedName("area")
    public String area;
    public String category;
    public String concept;
    @SerializedName("dateadded")
    public DateEntity dateAdded;
    public String description;
    @SerializedName("developmentalarea")
    public String developmentalArea;
    public boolean isHeaderObject;
    public boolean isSelected;
    public String milestone;
    public int monthRange;
    @SerializedName("nqsid")
    public String nqsId;
    public String observe;
    @SerializedName("outcomeid")
    public String outcomeId;
    /**
     * The names cross over here: the list field outcomes reads the "learningoutcomes" key, while
     * the "outcomes" key feeds the single string qldOutcome.
     */
    @SerializedName("learningoutcomes")
    public List<String> outcomes;
    public String primary;
    @SerializedName("primaryid")
    public String primaryId;
    public String qa;
    @SerializedName("qaid")
    public String qaId;
    @SerializedName("outcomes")
    public String qldOutcome;
    public int resId;
    public String tag;
    public String theorist;
    public String username;

    /**
     * This field has no annotation, so Gson can fill it only from a key that matches its name; the
     * two named constructors set it directly.
     */
    public String outcome;

    /**
     * Leaves every field at its default value: null for strings and lists, 0 for ints and false
     * for flags.
     */
    public OutcomeEntity() {
    }

    public OutcomeEntity(String name) {
        this.outcome = name;
    }

    public OutcomeEntity(String name, int resId) {
        this.resId = resId;
        this.outcome = name;
    }

    public int getAchieved() {
        return achieved;
    }

    public String getArea() {
        return area;
    }

    public String getCategory() {
        return category;
    }

    public String getConcept() {
        return concept;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public String getDescription() {
        return description;
    }

    public String getDevelopmentalArea() {
        return developmentalArea;
    }

    public String getMilestone() {
        return milestone;
    }

    public int getMonthRange() {
        return monthRange;
    }

    public String getNqsId() {
        return nqsId;
    }

    public String getObserve() {
        return observe;
    }

    public String getOutcome() {
        return outcome;
    }

    public String getOutcomeId() {
        return outcomeId;
    }

    /**
     * Joins outcomeId, a space and outcome. A null outcomeId becomes an empty string, so id "1.2"
     * with outcome "Belonging" gives "1.2 Belonging", while a null id gives " Belonging" with a
     * leading space. A null outcome is printed as the text "null".
     */
    public String getOutcomeString() {
        return String.format("%s %s",
                             outcomeId == null ? "" : outcomeId,
                             outcome);
    }

    public List<String> getOutcomes() {
        return outcomes;
    }

    public String getPrimary() {
        return primary;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getQa() {
        return qa;
    }

    public String getQaId() {
        return qaId;
    }

    public String getQldOutcome() {
        return qldOutcome;
    }

    public int getResId() {
        return resId;
    }

    public String getTag() {
        return tag;
    }

    public String getTheorist() {
        return theorist;
    }

    public String getUsername() {
        return username;
    }

    public boolean isHeaderObject() {
        return isHeaderObject;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAchieved(int achieved) {
        this.achieved = achieved;
    }

    public void setHeaderObject(boolean isHeaderObject) {
        this.isHeaderObject = isHeaderObject;
    }

    public void setMonthRange(int monthRange) {
        this.monthRange = monthRange;
    }

    public void setNqsId(String nqsId) {
        this.nqsId = nqsId;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public void setOutcomeId(String outcomeId) {
        this.outcomeId = outcomeId;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
