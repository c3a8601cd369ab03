/*
 * Maps one JSON document through Gson into centre details, a statement, a PDF reference, a change
 * log, and seven parallel groups named qa1 to qa7. Each group is a list of QA rows, a list of
 * MediaEntity images and a strengths string. exceedingThemes reuses the QA row type. The class has
 * only getters, so values come from Gson or from assigning the public fields directly.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QipEntity
    extends BaseEntity {
    @SerializedName("additionalinfo")
    public String additionalInfo;
    @SerializedName("centre")
    public String centre;
    /**
     * This is the change log; each Change records the changed text, a DateEntity and the staff
     * member's id and name.
     */
    @SerializedName("changes")
    public List<Change> changes;
    @SerializedName("childrengrouped")
    public String childrenGrouped;
    @SerializedName("exceedingthemes")
    public List<QA> exceedingThemes;
    /**
     * This is a DateEntity, whereas QA.dateAdded is a plain string, so the two date forms need
     * different handling.
     */
    @SerializedName("lastupdated")
    public DateEntity lastUpdated;
    @SerializedName("nos")
    public String nos;
    /**
     * The seven groups all share one shape, so adding or renaming a group means changing its three
     * fields, its three getters and the matching JSON keys together.
     */
    @SerializedName("qa1")
    public List<QA> qa1;
    /**
     * An image list stays null when its key is absent, because no field here is initialised.
     */
    @SerializedName("qa1images")
    public List<MediaEntity> qa1Images;
    @SerializedName("qa1strengths")
    public String qa1Strengths;
    @SerializedName("qa2")
    public List<QA> qa2;
    @SerializedName("qa2images")
    public List<MediaEntity> qa2Images;
    @SerializedName("qa2strengths")
    public String qa2Strengths;
    @SerializedName("qa3")
    public List<QA> qa3;
    @SerializedName("qa3images")
    public List<MediaEntity> qa3Images;
    @SerializedName("qa3strengths")
    public String qa3Strengths;
    @SerializedName("qa4")
    public List<QA> qa4;
    @SerializedName("qa4images")
    public List<MediaEntity> qa4Images;
    @SerializedName("qa4strengths")
    public String qa4Strengths;
    @SerializedName("qa5")
    public List<QA> qa5;
    @SerializedName("qa5images")
    public List<MediaEntity> qa5Images;
    @SerializedName("qa5strengths")
    public String qa5Strengths;
    @SerializedName("qa6")
    public List<QA> qa6;
    @SerializedName("qa6images")
    public List<MediaEntity> qa6Images;
    @SerializedName("qa6strengths")
    public String qa6Strengths;
    @SerializedName("qa7")
    public List<QA> qa7;
    @SerializedName("qa7images")
    public List<MediaEntity> qa7Images;
    @SerializedName("qa7strengths")
    public String qa7Strengths;
    /**
     * The PDF reference is held only as a string; nothing here fetches or checks it.
     */
    @SerializedName("qippdf")
    public String qipPdf;
    @SerializedName("responsibleperson")
    public String responsiblePerson;
    @SerializedName("statement")
    public String statement;

    /**
     * This class is inner rather than static, so code that builds one itself needs an enclosing
     * QipEntity; QA below is static and needs none.
     */
    public class Change {
        @SerializedName("changes")
        public String changes;
        @SerializedName("dateadded")
        public DateEntity dateAdded;
        @SerializedName("staffid")
        public String staffId;
        @SerializedName("staffname")
        public String staffName;

        /**
         * This returns the change text of one entry, not to be confused with QipEntity.getChanges,
         * which returns the list of Change entries.
         */
        public String getChanges() {
            return changes;
        }

        public DateEntity getDateAdded() {
            return dateAdded;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getStaffName() {
            return staffName;
        }
    }

    /**
     * One row of a group, used by every qa list and by exceedingThemes; every value in it, dates
     * included, is kept as a string.
     */
    public static class QA {
        @SerializedName("bywhen")
        public String byWhen;
        /**
         * This is a plain string rather than a DateEntity, so any date format the JSON sends
         * passes through unparsed.
         */
        @SerializedName("dateadded")
        public String dateAdded;
        @SerializedName("embedded")
        public String embedded;
        @SerializedName("identifiedissue")
        public String identifiedIssue;
        @SerializedName("informed")
        public String informed;
        @SerializedName("outcomeorgoal")
        public String outcomeOrGoal;
        @SerializedName("priority")
        public String priority;
        @SerializedName("progress")
        public String progress;
        @SerializedName("shaped")
        public String shaped;
        /**
         * standard, priority and progress are free strings, and no set of allowed values is
         * enforced here.
         */
        @SerializedName("standard")
        public String standard;
        @SerializedName("steps")
        public String steps;
        @SerializedName("successmeasure")
        public String successMeasure;

        public String getByWhen() {
            return byWhen;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public String getEmbedded() {
            return embedded;
        }

        public String getIdentifiedIssue() {
            return identifiedIssue;
        }

        public String getInformed() {
            return informed;
        }

        public String getOutcomeOrGoal() {
            return outcomeOrGoal;
        }

        public String getPriority() {
            return priority;
        }

        public String getProgress() {
            return progress;
        }

        public String getShaped() {
            return shaped;
        }

        public String getStandard() {
            return standard;
        }

        public String getSteps() {
            return steps;
        }

        public String getSuccessMeasure() {
            return successMeasure;
        }
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCentre() {
        return centre;
    }

    public List<Change> getChanges() {
        return changes;
    }

    public String getChildrenGrouped() {
        return childrenGrouped;
    }

    public List<QA> getExceedingThemes() {
        return exceedingThemes;
    }

    public DateEntity getLastUpdated() {
        return lastUpdated;
    }

    public String getNos() {
        return nos;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it changes this
     * entity.
     */
    public List<QA> getQa1() {
        return qa1;
    }

    public List<MediaEntity> getQa1Images() {
        return qa1Images;
    }

    public String getQa1Strengths() {
        return qa1Strengths;
    }

    public List<QA> getQa2() {
        return qa2;
    }

    public List<MediaEntity> getQa2Images() {
        return qa2Images;
    }

    public String getQa2Strengths() {
        return qa2Strengths;
    }

    public List<QA> getQa3() {
        return qa3;
    }

    public List<MediaEntity> getQa3Images() {
        return qa3Images;
    }

    public String getQa3Strengths() {
        return qa3Strengths;
    }

    public List<QA> getQa4() {
        return qa4;
    }

    public List<MediaEntity> getQa4Images() {
        return qa4Images;
    }

    public String getQa4Strengths() {
        return qa4Strengths;
    }

    public List<QA> getQa5() {
        return qa5;
    }

    public List<MediaEntity> getQa5Images() {
        return qa5Images;
    }

    public String getQa5Strengths() {
        return qa5Strengths;
    }

    public List<QA> getQa6() {
        return qa6;
    }

    public List<MediaEntity> getQa6Images() {
        return qa6Images;
    }

    public String getQa6Strengths() {
        return qa6Strengths;
    }

    public List<QA> getQa7() {
        return qa7;
    }

    public List<MediaEntity> getQa7Images() {
        return qa7Images;
    }

    public String getQa7Strengths() {
        return qa7Strengths;
    }

    public String getQipPdf() {
        return qipPdf;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public String getStatement() {
        return statement;
    }
}
