/*
 * Gson model of one child's detail. It holds the child and parents as users, attendance and daily
 * information as reports, the menu, and learning outcomes, plus per-child report lists, each read
 * from its own JSON key.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildDetailEntity extends BaseEntity {

    public UserEntity child;
    public ReportEntity attendance;
    public MealEntity menu;
    /**
     * Daily information is a single report, while sunscreen, sleep check, sytalio changes and notes
     * are lists.
     */
    @SerializedName("dailyinformation")
    public ReportEntity dailyInformation;
    @SerializedName("learningoutcomes")
    public List<OutcomeEntity> outcomes;
    public List<UserEntity> parents;
    @SerializedName("sunscreen")
    public List<ReportEntity> sunscreens;
    @SerializedName("sleepcheck")
    public List<ReportEntity> sleepCheck;
    @SerializedName("nappychanges")
    public List<ReportEntity> sytalioChanges;
    public List<ReportEntity> notes;

    public UserEntity getChild() {
        return child;
    }

    public ReportEntity getAttendance() {
        return attendance;
    }


    public MealEntity getMenu() {
        return menu;
    }

    public ReportEntity getDailyInformation() {
        return dailyInformation;
    }

    public List<OutcomeEntity> getOutcomes() {
        return outcomes;
    }

    public List<UserEntity> getParents() {
        return parents;
    }

    public List<ReportEntity> getSunscreens() {
        return sunscreens;
    }


    public List<ReportEntity> getSleepCheck() {
        return sleepCheck;
    }

    public List<ReportEntity> getSytalioChanges() {
        return sytalioChanges;
    }

    public List<ReportEntity> getNotes() {
        return notes;
    }

    /**
     * dailyInformation is the only field here with a setter, so it is the only one callers can
     * replace after parsing.
     */
    public void setDailyInformation(ReportEntity dailyInformation) {
        this.dailyInformation = dailyInformation;
    }
}
