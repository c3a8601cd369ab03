/*
 * Holds seven Gson-mapped catalogues of OutcomeEntity items and turns them into flat lists for a
 * sectioned display. groupData first marks items whose keys appear in saved tag strings, then
 * replaces each list with a grouped copy. In that copy a header OutcomeEntity, with isHeaderObject
 * true and primary and primaryId set, precedes each run of items sharing a group key. Selection
 * runs on the raw lists, so headers are never compared, and the selected flags travel with the
 * same item objects into the grouped lists. The getters return raw lists before groupData and
 * grouped lists after it.
 */
package au.com.dortelio.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadTagEntity extends BaseEntity {
    @SerializedName("learningoutcomes")
    public List<OutcomeEntity> learningOutcomes;
    @SerializedName("developmentalmilestones")
    public List<OutcomeEntity> developmentalMilestones;
    @SerializedName("theorists")
    public List<OutcomeEntity> theorists;
    @SerializedName("principlespractices")
    public List<OutcomeEntity> principlesPractices;
    @SerializedName("mtopoutcomes")
    public List<OutcomeEntity> mtopOutcome;
    @SerializedName("qldkindergartenoutcomes")
    public List<OutcomeEntity> qldKindergartenOutcomes;
    public List<OutcomeEntity> nqs;

    /**
     * Sets selected on every item whose type-specific key equals one of the split tags; it never
     * clears a flag, and it returns at once for a null or empty tag string. Tags are not trimmed,
     * so "a, b" yields " b", which matches no key. Example: type 6 with "A - B;C - D" splits on
     * ";" into two tags, each compared with area and qldOutcome joined by " - ". A non-empty tag
     * string needs data to be non-null.
     */
    private void checkSelected(List<OutcomeEntity> data, String selectedTags, int type) {
        if (TextUtils.isEmpty(selectedTags)) return;
        String tags[] = selectedTags.split(type != 4 && type != 6 ? "," : ";");
        for (String tag : tags) {
            for (OutcomeEntity item : data) {
                String compareTag = item.getOutcomeId();
                // outcomeId is the starting key, and the cases cover types 0 to 6, with 1 and 5
                // keeping it.
                switch (type) {
                    case 0:
                        compareTag = item.getNqsId();
                        break;
                    case 2:
                    case 3:
                        compareTag = item.getId();
                        break;
                    case 1:
                    case 5:
                        compareTag = item.getOutcomeId();
                        break;
                    case 6:
                        compareTag = String.format("%s - %s", item.getArea(), item.getQldOutcome());
                        break;
                    case 4:
                        compareTag = item.getOutcome();
                        break;
                }
                if (tag.equals(compareTag)) {
                    item.setSelected(true);
                }
            }
        }
    }

    /**
     * Sorts data in place by month range, then developmental area, then observe, and emits one
     * header per milestone label. The comparator stores each item's month range as it runs, so
     * items and headers carry it afterwards. Example: labels "4 - 8 months" and "0-4 months" get
     * ranges 8 and 4. The result is header "0-4 months", its item, then header "4 - 8 months", its
     * item. Each item's outcome becomes "area - observe".
     */
    private List<OutcomeEntity> groupMilestones(List<OutcomeEntity> data) {
        List<OutcomeEntity> results = new ArrayList<>();
        if (data == null || data.size() <= 0) return results;
        Collections.sort(data, (item1, item2) -> {
            item1.setMonthRange(getMonthRange(item1.getMilestone()));
            item2.setMonthRange(getMonthRange(item2.getMilestone()));
            int result = item1.getMonthRange() - item2.getMonthRange();
            if (result == 0)
                result = item1.getDevelopmentalArea().compareTo(item2.getDevelopmentalArea());
            if (result == 0)
                result = item1.getObserve().compareTo(item2.getObserve());
            return result;
        });
        String primaryId = "";
        for (OutcomeEntity item : data) {
            if (!item.getMilestone().equals(primaryId)) {
                OutcomeEntity header = new OutcomeEntity();
                header.setHeaderObject(true);
                primaryId = item.getMilestone();
                header.setPrimary(primaryId);
                header.setPrimaryId(primaryId);
                header.setMonthRange(item.getMonthRange());
                results.add(header);
            }
            item.setPrimaryId(primaryId);
            item.setOutcome(String.format("%s - %s", item.getDevelopmentalArea(), item.getObserve()));
            results.add(item);
        }
        return results;
    }

    /**
     * Expects items ordered by qaId: a header is added whenever qaId differs from the previous
     * item's, so a qaId that returns later gets a second header. Headers show the qa text but are
     * keyed by qaId. Items copy description into outcome and nqsId into outcomeId.
     */
    private List<OutcomeEntity> groupNqs(List<OutcomeEntity> data) {
        List<OutcomeEntity> results = new ArrayList<>();
        if (data == null || data.size() <= 0) return results;
        String primaryId = "";
        for (OutcomeEntity item : data) {
            if (!item.getQaId().equals(primaryId)) {
                OutcomeEntity header = new OutcomeEntity();
                header.setHeaderObject(true);
                primaryId = item.getQaId();
                header.setPrimary(item.getQa());
                header.setPrimaryId(item.getQaId());
                results.add(header);
            }
            item.setPrimaryId(item.getQaId());
            item.setOutcome(item.getDescription());
            item.setOutcomeId(item.getNqsId());
            results.add(item);
        }
        return results;
    }

    /**
     * Serves both learningOutcomes and mtopOutcome, whose items already carry primary and
     * primaryId from JSON; it only inserts a header at each change of primaryId and rewrites no
     * item fields.
     */
    private List<OutcomeEntity> groupOutcomes(List<OutcomeEntity> data) {
        List<OutcomeEntity> results = new ArrayList<>();
        if (data == null || data.size() <= 0) return results;
        String primaryId = "";
        for (OutcomeEntity item : data) {
            if (!item.getPrimaryId().equals(primaryId)) {
                OutcomeEntity header = new OutcomeEntity();
                header.setHeaderObject(true);
                primaryId = item.getPrimaryId();
                header.setPrimary(item.getPrimary());
                header.setPrimaryId(item.getPrimaryId());
                results.add(header);
            }
            results.add(item);
        }
        return results;
    }

    /**
     * Groups consecutive items by category, which serves as both header id and header text; item
     * outcome text is left unchanged.
     */
    private List<OutcomeEntity> groupPrinciples(List<OutcomeEntity> data) {
        List<OutcomeEntity> results = new ArrayList<>();
        if (data == null || data.size() <= 0) return results;
        String primaryId = "";
        for (OutcomeEntity item : data) {
            if (!item.getCategory().equals(primaryId)) {
                OutcomeEntity header = new OutcomeEntity();
                header.setHeaderObject(true);
                primaryId = item.getCategory();
                header.setPrimaryId(primaryId);
                header.setPrimary(item.getCategory());
                results.add(header);
            }
            item.setPrimaryId(primaryId);
            results.add(item);
        }
        return results;
    }

    /**
     * Groups consecutive items by area, used as header id and text, and copies qldOutcome into
     * outcome for display.
     */
    private List<OutcomeEntity> groupQldOutcomes(List<OutcomeEntity> data) {
        List<OutcomeEntity> results = new ArrayList<>();
        if (data == null || data.size() <= 0) return results;
        String primaryId = "";
        for (OutcomeEntity item : data) {
            if (!item.getArea().equals(primaryId)) {
                OutcomeEntity header = new OutcomeEntity();
                header.setHeaderObject(true);
                primaryId = item.getArea();
                header.setPrimary(item.getArea());
                header.setPrimaryId(item.getArea());
                results.add(header);
            }
            item.setOutcome(item.getQldOutcome());
            item.setPrimaryId(item.getArea());
            results.add(item);
        }
        return results;
    }

    /**
     * Groups consecutive items by category and prefixes each outcome with its theorist: theorist
     * "T" and outcome "O" become "T - O".
     */
    private List<OutcomeEntity> groupTheorist(List<OutcomeEntity> data) {
        List<OutcomeEntity> results = new ArrayList<>();
        if (data == null || data.size() <= 0) return results;
        String primaryId = "";
        for (OutcomeEntity item : data) {
            if (!item.getCategory().equals(primaryId)) {
                OutcomeEntity header = new OutcomeEntity();
                header.setHeaderObject(true);
                primaryId = item.getCategory();
                header.setPrimary(primaryId);
                header.setPrimaryId(primaryId);
                results.add(header);
            }
            item.setPrimaryId(primaryId);
            item.setOutcome(String.format("%s - %s", item.getTheorist(), item.getOutcome()));
            results.add(item);
        }
        return results;
    }

    /**
     * Maps six exact milestone labels to their upper bound in months, so "1 - 2 years" gives 24
     * and "2 to 3 years" gives 36. Matching includes spacing, and any other label gives 0, so it
     * sorts first. A null label throws NullPointerException in the string switch.
     */
    private int getMonthRange(String milestone) {
        int result = 0;
        switch (milestone) {
            case "0-4 months":
                result = 4;
                break;
            case "4 - 8 months":
                result = 8;
                break;
            case "8 - 12 months":
                result = 12;
                break;
            case "1 - 2 years":
                result = 24;
                break;
            case "2 to 3 years":
                result = 36;
                break;
            case "3 - 5 years":
                result = 60;
                break;
        }
        return result;
    }

    public List<OutcomeEntity> getDevelopmentalMilestones() {
        return developmentalMilestones;
    }

    public List<OutcomeEntity> getLearningOutcomes() {
        return learningOutcomes;
    }

    public List<OutcomeEntity> getMtopOutcome() {
        return mtopOutcome;
    }

    public List<OutcomeEntity> getNqs() {
        return nqs;
    }

    public List<OutcomeEntity> getPrinciplesPractices() {
        return principlesPractices;
    }

    public List<OutcomeEntity> getQldKindergartenOutcomes() {
        return qldKindergartenOutcomes;
    }

    public List<OutcomeEntity> getTheorists() {
        return theorists;
    }

    /**
     * tags needs at least seven entries, indexed as: 0 nqs, 1 learning outcomes, 2 theorists, 3
     * developmental milestones, 4 principles, 5 mtop, 6 qld. Indices 1 and 2 are not in call
     * order.
     */
    public void groupData(String... tags) {
        //mark selected
        checkSelected(nqs, tags[0], 0);
        checkSelected(theorists, tags[2], 2);
        checkSelected(learningOutcomes, tags[1], 1);
        checkSelected(principlesPractices, tags[4], 4);
        checkSelected(developmentalMilestones, tags[3], 3);
        checkSelected(mtopOutcome, tags[5], 5);
        checkSelected(qldKindergartenOutcomes, tags[6], 6);
        //group data
        nqs = groupNqs(nqs);
        theorists = groupTheorist(theorists);
        learningOutcomes = groupOutcomes(learningOutcomes);
        principlesPractices = groupPrinciples(principlesPractices);
        developmentalMilestones = groupMilestones(developmentalMilestones);
        mtopOutcome = groupOutcomes(mtopOutcome);
        qldKindergartenOutcomes = groupQldOutcomes(qldKindergartenOutcomes);
    }
}
