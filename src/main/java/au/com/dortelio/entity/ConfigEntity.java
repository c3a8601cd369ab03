/*
 * Holds the per-site configuration that Gson fills from a JSON object: a few identity and
 * app-distribution strings, a long run of on/off flags, a last-updated date and a list of feature
 * entries. Each flag is read through its own getter, so callers query this object rather than the
 * raw JSON to decide what to switch on. Most JSON keys are lower-case run-together words bound to
 * camel-case fields with @SerializedName; fields without the annotation use their own name as the
 * key. Missing boolean keys leave the primitive flags false, while swapshop alone uses a nullable
 * wrapper and reads as true when absent.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigEntity extends BaseEntity {

    public String alias;

    public String name;

    public String location;

    public String logo;

    /**
     * Kept as raw strings; this class neither parses the version nor checks the URL.
     */
    @SerializedName("androidappurl")
    public String androidAppUrl;

    @SerializedName("androidver")
    public String androidVer;

    /**
     * Every flag from here down, except swapshop, is a primitive boolean, so a key missing from
     * the payload reads as false and cannot be told apart from an explicit false.
     */
    @SerializedName("aboriginalways")
    public boolean aboriginalWays;

    @SerializedName("bottlescounter")
    public boolean bottlesCounter;

    @SerializedName("bottlesfeature")
    public boolean bottlesFeature;

    @SerializedName("casualbookings")
    public boolean casualBookings;

    @SerializedName("ccss")
    public boolean ccSs;

    @SerializedName("changepin")
    public boolean changePin;

    @SerializedName("childrenfullname")
    public boolean childrenFullName;

    @SerializedName("commenting")
    public boolean commenting;

    @SerializedName("curriculumprogramming")
    public boolean curriculumProgramming;

    @SerializedName("disableattendanceverification")
    public boolean disableAttendanceVerification;

    @SerializedName("documentgrouping")
    public boolean documentGrouping;

    @SerializedName("draftpostdefault")
    public boolean draftPostDefault;

    @SerializedName("filterrooms")
    public boolean filterRooms;

    @SerializedName("hidechilddocs")
    public boolean hideChildDocs;

    @SerializedName("hidechildgoals")
    public boolean hideChildGoals;

    @SerializedName("hidechildrencount")
    public boolean hideChildrenCount;

    /**
     * The annotation binds the key hideimmunisation, so the field and getter names can change
     * without altering what Gson reads.
     */
    @SerializedName("hideimmunisation")
    public boolean hideIimmunisation;

    @SerializedName("hideinvoices")
    public boolean hideInvoices;

    @SerializedName("hideparentingnews")
    public boolean hideParentingNews;

    @SerializedName("hiderosterforparent")
    public boolean hideRosterForParent;

    @SerializedName("hidesubsidycalculator")
    public boolean hideSubsidyCalculator;

    @SerializedName("kbccurriculum")
    public boolean kbcCurriculum;

    @SerializedName("loyaltyprogram")
    public boolean loyaltyProgram;

    @SerializedName("mtopoutcomes")
    public boolean mtopOutcomes;

    @SerializedName("mychildrentimeline")
    public boolean myChildrenTimeline;

    /**
     * The keys nappychanges and nappygrouping feed the sytalio-named field pair; searching for the
     * field names will not find the JSON keys, so keep each annotation in step when editing either
     * side.
     */
    @SerializedName("nappychanges")
    public boolean sytalioChanges;

    @SerializedName("nappygrouping")
    public boolean sytalioGrouping;

    @SerializedName("newsletters")
    public boolean newsletters;

    @SerializedName("nonattendance")
    public boolean nonAttendance;

    /**
     * package is a Java keyword and cannot be a field name, so the annotation binds that JSON key
     * to appPackage.
     */
    @SerializedName("package")
    public String appPackage;

    @SerializedName("parentcantagchildren")
    public boolean parentCanTagChildren;

    @SerializedName("parenttagstaff")
    public boolean parentTagStaff;

    @SerializedName("portions")
    public boolean portions;

    @SerializedName("privatepostdefault")
    public boolean privatePostDefault;

    @SerializedName("qldkindergartenoutcomes")
    public boolean qldKindergartenOutcomes;

    @SerializedName("reenrolment")
    public boolean reEnrolment;

    @SerializedName("sevenpillars")
    public boolean sevenPillars;

    @SerializedName("showafternoontea")
    public boolean showAfternoonTea;

    @SerializedName("showattendances")
    public boolean showAttendances;

    @SerializedName("showbottles")
    public boolean showBottles;

    @SerializedName("showbreakfast")
    public boolean showBreakfast;

    @SerializedName("showdinner")
    public boolean showDinner;

    @SerializedName("showlatesnack")
    public boolean showLateSnack;

    @SerializedName("showlunch2")
    public boolean showLunch2;

    @SerializedName("showmilk")
    public boolean showMilk;

    @SerializedName("showmorningtea")
    public boolean showMorningTea;

    @SerializedName("showsleepcheck")
    public boolean showSleepCheck;

    @SerializedName("showsunscreen")
    public boolean showSunscreen;

    @SerializedName("showwater")
    public boolean showWater;

    @SerializedName("shownotes")
    public boolean showNotes;

    @SerializedName("sleepcheckbuttons")
    public boolean sleepCheckButtons;

    @SerializedName("sleeprest2")
    public boolean sleepRest2;

    @SerializedName("sleeprest3")
    public boolean sleepRest3;

    @SerializedName("sunscreenfeature")
    public boolean sunscreenFeature;

    /**
     * Declared as the wrapper Boolean, unlike every other flag, so an absent key leaves it null;
     * isSwapshop turns that null into true.
     */
    public Boolean swapshop;

    @SerializedName("taglearningoutcomes")
    public boolean tagLearningoutComes;

    @SerializedName("tagnqs")
    public boolean tagNqs;

    @SerializedName("tagportfolio")
    public boolean tagPortfolio;

    @SerializedName("waitinglist")
    public boolean waitingList;

    /**
     * Gson builds the DateEntity from whatever JSON value sits under lastupdated; null when the
     * key is missing.
     */
    @SerializedName("lastupdated")
    public DateEntity lastUpdated;

    /**
     * Null, not empty, when the payload has no features key, so callers of getFeatures must check
     * before iterating.
     */
    public List<FeatureEntity> features;

    public String getAlias() {
        return alias;
    }

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public List<FeatureEntity> getFeatures() {
        return features;
    }

    public DateEntity getLastUpdated() {
        return lastUpdated;
    }

    public String getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public boolean isAboriginalWays() {
        return aboriginalWays;
    }

    public boolean isBottlesCounter() {
        return bottlesCounter;
    }

    public boolean isBottlesFeature() {
        return bottlesFeature;
    }

    public boolean isCasualBookings() {
        return casualBookings;
    }

    public boolean isCcSs() {
        return ccSs;
    }

    public boolean isChangePin() {
        return changePin;
    }

    public boolean isChildrenFullName() {
        return childrenFullName;
    }

    public boolean isCommenting() {
        return commenting;
    }

    public boolean isCurriculumProgramming() {
        return curriculumProgramming;
    }

    public boolean isDisableAttendanceVerification() {
        return disableAttendanceVerification;
    }

    public boolean isDocumentGrouping() {
        return documentGrouping;
    }

    public boolean isDraftPostDefault() {
        return draftPostDefault;
    }

    public boolean isFilterRooms() {
        return filterRooms;
    }

    public boolean isHideChildDocs() {
        return hideChildDocs;
    }

    public boolean isHideChildGoals() {
        return hideChildGoals;
    }

    public boolean isHideChildrenCount() {
        return hideChildrenCount;
    }

    public boolean isHideIimmunisation() {
        return hideIimmunisation;
    }

    public boolean isHideInvoices() {
        return hideInvoices;
    }

    public boolean isHideParentingNews() {
        return hideParentingNews;
    }

    public boolean isHideRosterForParent() {
        return hideRosterForParent;
    }

    public boolean isHideSubsidyCalculator() {
        return hideSubsidyCalculator;
    }

    public boolean isKbcCurriculum() {
        return kbcCurriculum;
    }

    public boolean isLoyaltyProgram() {
        return loyaltyProgram;
    }

    public boolean isMtopOutcomes() {
        return mtopOutcomes;
    }

    public boolean isMyChildrenTimeline() {
        return myChildrenTimeline;
    }

    /**
     * Returns the value Gson read from the nappychanges key.
     */
    public boolean isSytalioChanges() {
        return sytalioChanges;
    }

    public boolean isSytalioGrouping() {
        return sytalioGrouping;
    }

    public boolean isNewsletters() {
        return newsletters;
    }

    public boolean isNonAttendance() {
        return nonAttendance;
    }

    public boolean isParentCanTagChildren() {
        return parentCanTagChildren;
    }

    public boolean isParentTagStaff() {
        return parentTagStaff;
    }

    public boolean isPortions() {
        return portions;
    }

    public boolean isPrivatePostDefault() {
        return privatePostDefault;
    }

    public boolean isQldKindergartenOutcomes() {
        return qldKindergartenOutcomes;
    }

    public boolean isReEnrolment() {
        return reEnrolment;
    }

    public boolean isSevenPillars() {
        return sevenPillars;
    }

    public boolean isShowAfternoonTea() {
        return showAfternoonTea;
    }

    public boolean isShowAttendances() {
        return showAttendances;
    }

    public boolean isShowBottles() {
        return showBottles;
    }

    public boolean isShowBreakfast() {
        return showBreakfast;
    }

    public boolean isShowDinner() {
        return showDinner;
    }

    public boolean isShowLateSnack() {
        return showLateSnack;
    }

    public boolean isShowLunch2() {
        return showLunch2;
    }

    public boolean isShowMilk() {
        return showMilk;
    }

    public boolean isShowMorningTea() {
        return showMorningTea;
    }

    public boolean isShowNotes() {
        return showNotes;
    }

    public boolean isShowSleepCheck() {
        return showSleepCheck;
    }

    /**
     * The getter is spelled ShowSunScreen while the field is showSunscreen and the key
     * showsunscreen; callers must use this capitalisation.
     */
    public boolean isShowSunScreen() {
        return showSunscreen;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public boolean isSleepCheckButtons() {
        return sleepCheckButtons;
    }

    public boolean isSleepRest2() {
        return sleepRest2;
    }

    public boolean isSleepRest3() {
        return sleepRest3;
    }

    public boolean isSunscreenFeature() {
        return sunscreenFeature;
    }

    /**
     * Default-on flag: a null swapshop (key absent) gives true, an explicit false gives false, an
     * explicit true gives true. Unboxing happens only on the non-null branch, so this cannot
     * throw.
     */
    public boolean isSwapshop() {
        return swapshop != null ? swapshop : true;
    }

    public boolean isTagLearningoutComes() {
        return tagLearningoutComes;
    }

    public boolean isTagNqs() {
        return tagNqs;
    }

    public boolean isTagPortfolio() {
        return tagPortfolio;
    }

    public boolean isWaitingList() {
        return waitingList;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ConfigEntity; it pairs a
     * feature string with an sku string.
     */
    public class FeatureEntity extends BaseEntity {
        /**
         * The key names feature and sku match the fields directly, so no annotation is needed;
         * both are null when their keys are missing.
         */
        public String feature;

        public String sku;

        public String getFeature() {
            return feature;
        }

        public String getSku() {
            return sku;
        }
    }
}
