/*
 * Gson model of a record for one child: a title, up to ten goal texts, initial comments, and start
 * and end dates kept as plain strings. Of its fields, only date, startDate and endDate have
 * setters.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GarnoToEntity extends BaseEntity {

    @SerializedName("title")
    public String title;
    @SerializedName("child")
    public String child;
    @SerializedName("childid")
    public String childId;
    /**
     * Has no SerializedName, so Gson reads the "date" key and parses it with its default Date
     * handling, unlike the string start and end dates.
     */
    public Date date;
    @SerializedName("goal1")
    public String goal1;
    @SerializedName("goal2")
    public String goal2;
    @SerializedName("goal3")
    public String goal3;
    @SerializedName("goal4")
    public String goal4;
    @SerializedName("goal5")
    public String goal5;
    @SerializedName("goal6")
    public String goal6;
    @SerializedName("goal7")
    public String goal7;
    @SerializedName("goal8")
    public String goal8;
    @SerializedName("goal9")
    public String goal9;
    @SerializedName("goal10")
    public String goal10;
    @SerializedName("initialcomments")
    public String initialComments;
    @SerializedName("startdate")
    public String startDate;
    @SerializedName("enddate")
    public String endDate;

    public String getTitle() {
        return title;
    }

    public String getChild() {
        return child;
    }

    public String getChildId() {
        return childId;
    }

    public Date getDate() {
        return date;
    }

    public String getGoal1() {
        return goal1;
    }

    public String getGoal2() {
        return goal2;
    }

    public String getGoal3() {
        return goal3;
    }

    public String getGoal4() {
        return goal4;
    }

    public String getGoal5() {
        return goal5;
    }

    public String getGoal6() {
        return goal6;
    }

    public String getGoal7() {
        return goal7;
    }

    public String getGoal8() {
        return goal8;
    }

    public String getGoal9() {
        return goal9;
    }

    public String getGoal10() {
        return goal10;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getInitialComments() {
        return initialComments;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Replaces the parsed Date directly; startDate and endDate are left unchanged.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
