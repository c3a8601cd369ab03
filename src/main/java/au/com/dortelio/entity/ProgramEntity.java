/*
 * Holds a program with a list of Program entries for each weekday from Monday to Friday,
 * surrounded by weekCommencing, room, staff, goals, summary and evaluation text, all read by Gson.
 * Reflections are nested as a list of further ProgramEntity objects, so the type is recursive and
 * each reflection can hold its own weekday lists and reflections. Only the evaluation, the
 * reflection text and the reflection list have setters.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramEntity
    extends BaseEntity {
    public List<Program> friday;
    public String goals;
    public List<Program> monday;
    @SerializedName("programevaluation")
    public String programEvaluation;
    @SerializedName("programpdf")
    public String programPdf;
    /**
     * Each element is itself a ProgramEntity, so nesting repeats as deep as the JSON goes.
     */
    @SerializedName("programreflection")
    public List<ProgramEntity> programReflection;
    @SerializedName("programtype")
    public String programType;
    public String reflection;
    public String room;
    public String staff;
    /**
     * The key is singular "staffid" but holds a list of ids, while staff beside it is a single
     * string.
     */
    @SerializedName("staffid")
    public List<String> staffIds;
    @SerializedName("summary")
    public String summary;

    /**
     * A weekday list is null when the JSON lacks that day, because no field here is initialised.
     */
    public List<Program> thursday;

    public String title;

    public List<Program> tuesday;

    public List<Program> wednesday;

    @SerializedName("weekcommencing")
    public String weekCommencing;

    public List<Program> getFriday() {
        return friday;
    }

    public String getGoals() {
        return goals;
    }

    public List<Program> getMonday() {
        return monday;
    }

    public String getProgramEvaluation() {
        return programEvaluation;
    }

    public String getProgramPdf() {
        return programPdf;
    }

    public List<ProgramEntity> getProgramReflection() {
        return programReflection;
    }

    public String getProgramType() {
        return programType;
    }

    public String getReflection() {
        return reflection;
    }

    public String getRoom() {
        return room;
    }

    public String getStaff() {
        return staff;
    }

    public List<String> getStaffIds() {
        return staffIds;
    }

    public String getSummary() {
        return summary;
    }

    public List<Program> getThursday() {
        return thursday;
    }

    public String getTitle() {
        return title;
    }

    public List<Program> getTuesday() {
        return tuesday;
    }

    public List<Program> getWednesday() {
        return wednesday;
    }

    public String getWeekCommencing() {
        return weekCommencing;
    }

    public void setProgramEvaluation(String programEvaluation) {
        this.programEvaluation = programEvaluation;
    }

    public void setProgramReflection(List<ProgramEntity> programReflection) {
        this.programReflection = programReflection;
    }

    public void setReflection(String reflection) {
        this.reflection = reflection;
    }

    /**
     * One entry in a weekday list. It is static, so it can be created without an enclosing
     * ProgramEntity.
     */
    public static class Program extends BaseEntity {
        @SerializedName("category")
        public String category;
        @SerializedName("categoryid")
        public String categoryId;
        public boolean completed;
        public String evaluation;
        @SerializedName("learningexperience")
        public String learningExperience;
        public String program;
        @SerializedName("programid")
        public String programId;

        public String getCategory() {
            return category;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public String getLearningExperience() {
            return learningExperience;
        }

        public String getProgram() {
            return program;
        }

        public String getProgramId() {
            return programId;
        }

        public boolean isCompleted() {
            return completed;
        }

        /**
         * program is the only field of an entry that has a setter.
         */
        public void setProgram(String program) {
            this.program = program;
        }
    }
}
