/*
 * Base of the JSON models read with Gson, also usable as an expandable list group where groupTitle
 * is the group's id and childList holds its children. Every subclass shares the result, message
 * and _id fields. The _id object is read through IdClass and exposed as a plain String. DateEntity
 * turns a "$date" timestamp into a relative or formatted label.
 */
package au.com.dortelio.entity;

import android.content.Context;
import android.text.format.DateFormat;

import app.base.core.ui.list.adapter.expandable.ExpandableItem;

import au.com.dortelio.us.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseEntity implements Serializable, ExpandableItem<BaseEntity> {

    /**
     * Durations in milliseconds, so HOUR_MILLIS is 3,600,000.
     */
    public static final int SECOND_MILLIS = 1000;
    public static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;

    /**
     * Transient, so Gson and Java serialization both skip the children and the checked flag; each
     * constructor starts childList as an empty list.
     */
    public transient ArrayList<BaseEntity> childList;
    public transient boolean isChecked;

    /**
     * The JSON id is an object under "_id" holding "$oid", read through IdClass. It is private so
     * that Kotlin callers reach it as the String property of getId and setId.
     */
    @SerializedName("_id")
    private IdClass id;
    public String groupTitle;
    public String result;
    public String message;
    public BaseEntity() {
        childList = new ArrayList<>();
    }

    public BaseEntity(String groupTitle, List<? extends BaseEntity> list) {
        childList = new ArrayList<>();
        this.groupTitle = groupTitle;
        if (list != null) {
            // The list is kept as passed, not copied, and must be an ArrayList at runtime or the
            // cast throws ClassCastException. A null list leaves childList empty.
            this.childList = (ArrayList<BaseEntity>) list;
        }
    }

    public BaseEntity(String title, boolean isChecked) {
        childList = new ArrayList<>();
        this.groupTitle = title;
        this.isChecked = isChecked;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    @Override
    public List<BaseEntity> getChildList() {
        return childList;
    }

    @Override
    public String itemId() {
        String s = groupTitle;
        // A null title becomes "", so the list always receives a non-null id.
        if (s == null) s = "";
        return s;
    }

    public void setId(String id) {
        // A null id clears the field; any other value is wrapped in a new IdClass.
        if (id == null) {
            this.id = null;
            return;
        }
        this.id = new IdClass(id);
    }

    public String getId() {
        // Gives "" when no id is set, so a missing id never reaches callers as null.
        String s = id == null ? "" : id.getOId();
        return s;
    }

    public final String getGroupTitle() {
        return groupTitle;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    public final String getResult() {
        return result;
    }

    public final void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Holds a server timestamp read from the "$date" key, given in either seconds or milliseconds.
     */
    public final class DateEntity extends BaseEntity {

        @SerializedName("$date")
        public long date;

        public DateEntity(long date) {
            this.date = date;
        }

        public final String getTimeAgo(Context ctx) {
            // timestamps below this value are taken as seconds and converted to milliseconds
            if (date < 1000000000000L) {
                // The conversion is written back to the field, so later calls and getDate see
                // milliseconds; for example, 5,000,000,000 seconds becomes 5,000,000,000,000.
                date *= 1000;
            }

            long now = System.currentTimeMillis();
            // Future timestamps, and zero or negative ones, give null, so callers must handle a
            // missing label.
            if (date > now || date <= 0) {
                return null;
            }
            long diff = now - date;
            if (diff < MINUTE_MILLIS) {
                return ctx.getString(R.string.just_now);
            } else if (diff < 60 * MINUTE_MILLIS) {
                // The whole number of minutes is put in front of the resource text; a diff of
                // 150,000 ms gives 2 followed by the a_minute_ago string.
                return (int) (diff / MINUTE_MILLIS) + ctx.getString(R.string.a_minute_ago);
            } else if (diff < 24 * HOUR_MILLIS) {
                return (int) (diff / HOUR_MILLIS) + ctx.getString(R.string.hours_ago);
            } else {
                // Anything a day old or more shows weekday, month and day, formatted by Android's
                // DateFormat.
                return getDateString("EEE, MMM dd");
            }
        }

        public final String getDateString(String format) {
            return DateFormat.format(format, date).toString();
        }

        public final long getDate() {
            return date;
        }

        public final void setDate(long date) {
            this.date = date;
        }


    }

    public final class IdClass extends BaseEntity {

        /**
         * Maps the "$oid" key inside the "_id" object.
         */
        @SerializedName("$oid")
        public final String oId;

        public IdClass(String oId) {
            this.oId = oId;
        }

        public final String getOId() {
            return oId;
        }
    }
}
