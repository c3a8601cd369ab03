/*
 * Gson-mapped counters from a statistics response, each annotated field taking the lowercase JSON
 * key shown, so "nappychanges" fills sytalioChanges; keys missing from the JSON leave the ints at
 * 0.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatEntity extends BaseEntity {
    @SerializedName("posts")
    public int posts;
    @SerializedName("totalreflections")
    public int totalReflections;
    @SerializedName("sleepchecks")
    public int sleepChecks;
    @SerializedName("nappychanges")
    public int sytalioChanges;
    @SerializedName("totalposts")
    public int totalPosts;
    @SerializedName("totalpostslast30")
    public int totalPostsLast30;
    /**
     * Has no annotation, so Gson fills it from the JSON key logs, and it stays null when that key
     * is absent.
     */
    public List<UserEntity> logs;

    public List<UserEntity> getLogs() {
        return logs;
    }

    public int getSytalioChanges() {
        return sytalioChanges;
    }

    public int getPosts() {
        return posts;
    }

    public int getSleepChecks() {
        return sleepChecks;
    }

    public int getTotalPosts() {
        return totalPosts;
    }

    public int getTotalPostsLast30() {
        return totalPostsLast30;
    }

    public int getTotalReflections() {
        return totalReflections;
    }
}
