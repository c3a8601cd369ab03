/*
 * Holds one incident report as a Gson-mapped record: the child, staff, centre, what happened,
 * actions taken, the parties notified and their times, signatures and media. Gson fills it from
 * JSON by matching each key to a field's @SerializedName value or alternate, and writes it back
 * using only the value name, so a report read with lowercase keys is written out with the
 * capitalised ones. Every accessor only reads or assigns a single field; nothing validates, parses
 * or links fields. Callers must keep related fields consistent themselves, such as a notification
 * field and its date-time.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All state lives in public fields, so code may bypass the accessors; reading a field directly and
 * calling its getter always give the same value.
 */
public class InjuryEntity extends BaseEntity {

    /**
     * On input Gson accepts either "Child" or "child"; on output it writes "Child". If one JSON
     * object carries both spellings, the one appearing later in the JSON wins.
     */
    @SerializedName(value = "Child", alternate = "child")
    public String child;

    @SerializedName(value = "ChildId", alternate = "childid")
    public String childId;

    @SerializedName(value = "StaffId", alternate = "staffid")
    public String staffId;

    /**
     * A primitive boolean: when the key is absent Gson leaves it false, so false cannot be told
     * apart from not reported.
     */
    @SerializedName(value = "EmergencyServicesAttend", alternate = "emergencyservices")
    public boolean emergencyServicesAttend;

    /**
     * Kept as a String, so it holds whatever text the server sends; nothing here turns it into a
     * boolean.
     */
    @SerializedName(value = "Draft", alternate = "draft")
    public String draft;

    /**
     * Has no alternate name, and Gson matches keys case-sensitively, so only the exact key "Token"
     * fills this field.
     */
    @SerializedName(value = "Token")
    public String token;

    /**
     * Like Token, only the exact key "CentreId" is read; it is separate from the free-text centre
     * field below.
     */
    @SerializedName(value = "CentreId")
    public String centreId;

    @SerializedName(value = "AdditionalNotes", alternate = "additionalnotes")
    public String additionalNotes;

    /**
     * All the date-time fields in this class are raw strings; no format is enforced, so code that
     * parses them must handle null and whatever format arrives.
     */
    @SerializedName(value = "DirectorNotifiedDateTime", alternate = "directorynotifieddatetime")
    public String directorNotifiedDateTime;

    /**
     * Left null, not empty, when the key is absent, so callers iterating it must check for null
     * first.
     */
    @SerializedName(value = "Affected", alternate = "affected")
    public List<String> affected;

    @SerializedName(value = "IncidentType", alternate = "incidentacknowledge")
    public String incidentType;

    @SerializedName(value = "Location", alternate = "location")
    public String location;

    @SerializedName(value = "IncidentDate", alternate = "incidentdate")
    public String incidentDate;

    /**
     * Only one name is given, so the key is "dateadded" both when reading and when writing, unlike
     * the capitalised keys of most fields. It is a nested DateEntity object rather than a string.
     */
    @SerializedName("dateadded")
    public DateEntity dateAdded;

    @SerializedName(value = "InjuryTrauma", alternate = "injurytrauma")
    public String injuryTrauma;

    @SerializedName(value = "Illness", alternate = "illness")
    public String illness;

    @SerializedName(value = "Missing", alternate = "missing")
    public String missing;

    /**
     * Same rule as emergencyServicesAttend: an absent key leaves it false.
     */
    @SerializedName(value = "MedicalAttention", alternate = "medicalattention")
    public boolean medicalAttention;

    @SerializedName(value = "PersonCompletingSignature", alternate = "staffsignature")
    public String personCompletingSignature;

    @SerializedName(value = "ActionTaken", alternate = "actiontaken")
    public String actionTaken;

    @SerializedName(value = "ActionTakenDetails", alternate = "actiontakendetails")
    public String actionTakenDetails;

    @SerializedName(value = "ParentName", alternate = "parentname")
    public String parentName;

    @SerializedName(value = "ParentSignature", alternate = "parentsignature")
    public String parentSignature;

    /**
     * A nested DateEntity read and written under the lowercase key only, while
     * parentNotifiedDateTime below is a plain string.
     */
    @SerializedName("parentdate")
    public DateEntity parentDate;

    @SerializedName("parentcomments")
    public String parentComments;

    @SerializedName(value = "Centre", alternate = "centre")
    public String centre;


    /**
     * Written out as "staffname" in lowercase, while staffId is written as "StaffId"; the two are
     * set independently.
     */
    @SerializedName("staffname")
    public String staffName;

    @SerializedName(value = "TakenOrRemoved", alternate = "takenorremoved")
    public String takenOrRemoved;

    @SerializedName(value = "StepsTaken", alternate = "stepstaken")
    public String stepsTaken;

    @SerializedName(value = "GeneralActivity", alternate = "generalactivity")
    public String generalActivity;

    /**
     * Without an annotation, Gson uses the field name "viewed" as the key in both directions.
     */
    public List<UserEntity> viewed;

    @SerializedName(value = "WitnessName", alternate = "witnesssname")
    public String witnessName;

    @SerializedName(value = "WitnessSignature", alternate = "witnessssignature")
    public String witnessSignature;

    @SerializedName(value = "ParentNotified", alternate = "parentnotified")
    public String parentNotified;

    @SerializedName(value = "ParentNotifiedDateTime", alternate = "parentnotifieddatetime")
    public String parentNotifiedDateTime;

    @SerializedName(value = "OtherAgency", alternate = "otheragency")
    public String otherAgency;

    @SerializedName(value = "OtherAgencyDateTime", alternate = "otheragencydatetime")
    public String otherAgencyDateTime;

    @SerializedName(value = "RegulatoryAuthority", alternate = "regulatoryauthority")
    public String regulatoryAuthority;

    @SerializedName(value = "RegulatoryAuthorityDateTime", alternate = "regulatoryauthoritydatetime")
    public String regulatoryAuthorityDateTime;

    /**
     * Independent of directorNotifiedDateTime; setting one never touches the other.
     */
    @SerializedName(value = "DirectorNotified", alternate = "directorynotified")
    public String directorNotified;

    @SerializedName(value = "RpName", alternate = "rpname")
    public String rpName;

    @SerializedName(value = "RpSignature", alternate = "rpsignature")
    public String rpSignature;

    @SerializedName(value = "MediaUrl", alternate = "mediaurl")
    public String mediaUrl;

    /**
     * Trivial accessors follow; none copies or checks its value.
     */
    public String getRpName() {
        return rpName;
    }

    public String getRpSignature() {
        return rpSignature;
    }

    public void setRpName(String rpName) {
        this.rpName = rpName;
    }

    public void setRpSignature(String rpSignature) {
        this.rpSignature = rpSignature;
    }

    public String getChild() {
        return child;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getChildId() {
        return childId;
    }

    public String getStaffId() {
        return staffId;
    }

    public boolean isEmergencyServicesAttend() {
        return emergencyServicesAttend;
    }

    public String getDraft() {
        return draft;
    }

    public String getToken() {
        return token;
    }

    public String getCentreId() {
        return centreId;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this report, and it may be
     * null.
     */
    public List<String> getAffected() {
        return affected;
    }

    public String getIncidentType() {
        return incidentType;
    }

    public String getLocation() {
        return location;
    }

    public String getIncidentDate() {
        return incidentDate;
    }

    public String getInjuryTrauma() {
        return injuryTrauma;
    }

    public String getIllness() {
        return illness;
    }

    public String getMissing() {
        return missing;
    }

    public boolean isMedicalAttention() {
        return medicalAttention;
    }

    public String getPersonCompletingSignature() {
        return personCompletingSignature;
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public String getActionTakenDetails() {
        return actionTakenDetails;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentSignature() {
        return parentSignature;
    }

    public DateEntity getParentDate() {
        return parentDate;
    }

    public String getDirectorNotifiedDateTime() { return directorNotifiedDateTime; }

    public String getParentComments() {
        return parentComments;
    }

    public String getTakenOrRemoved() {
        return takenOrRemoved;
    }

    public String getStepsTaken() {
        return stepsTaken;
    }

    public String getGeneralActivity() {
        return generalActivity;
    }

    /**
     * Returns the stored list itself, which may be null if the key was absent.
     */
    public List<UserEntity> getViewed() {
        return viewed;
    }

    public String getWitnessName() {
        return witnessName;
    }

    public String getWitnessSignature() {
        return witnessSignature;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public String getParentNotified() {
        return parentNotified;
    }

    public String getParentNotifiedDateTime() {
        return parentNotifiedDateTime;
    }

    public String getOtherAgency() {
        return otherAgency;
    }

    public String getOtherAgencyDateTime() {
        return otherAgencyDateTime;
    }

    public String getRegulatoryAuthority() {
        return regulatoryAuthority;
    }

    public String getRegulatoryAuthorityDateTime() {
        return regulatoryAuthorityDateTime;
    }

    public String getDirectorNotified() {
        return directorNotified;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentSignature(String parentSignature) {
        this.parentSignature = parentSignature;
    }

    public void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    public void setIncidentDate(String incidentDate) {
        this.incidentDate = incidentDate;
    }

    public String getCentre() {
        return centre;
    }

    public void setCentre(String centre) {
        this.centre = centre;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setEmergencyServicesAttend(boolean emergencyServicesAttend) {
        this.emergencyServicesAttend = emergencyServicesAttend;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public void setDirectorNotifiedDateTime(String directorNotifiedDateTime) {this.directorNotifiedDateTime = directorNotifiedDateTime;}

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up here.
     */
    public void setAffected(List<String> affected) {
        this.affected = affected;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setInjuryTrauma(String injuryTrauma) {
        this.injuryTrauma = injuryTrauma;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public void setMissing(String missing) {
        this.missing = missing;
    }

    public void setMedicalAttention(boolean medicalAttention) {
        this.medicalAttention = medicalAttention;
    }

    public void setPersonCompletingSignature(String personCompletingSignature) {
        this.personCompletingSignature = personCompletingSignature;
    }

    public void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    public void setActionTakenDetails(String actionTakenDetails) {
        this.actionTakenDetails = actionTakenDetails;
    }

    public void setParentDate(DateEntity parentDate) {
        this.parentDate = parentDate;
    }

    public void setParentComments(String parentComments) {
        this.parentComments = parentComments;
    }

    public void setTakenOrRemoved(String takenOrRemoved) {
        this.takenOrRemoved = takenOrRemoved;
    }

    public void setStepsTaken(String stepsTaken) {
        this.stepsTaken = stepsTaken;
    }

    public void setGeneralActivity(String generalActivity) {
        this.generalActivity = generalActivity;
    }

    public void setWitnessName(String witnessName) {
        this.witnessName = witnessName;
    }

    public void setWitnessSignature(String witnessSignature) {
        this.witnessSignature = witnessSignature;
    }

    public void setParentNotified(String parentNotified) {
        this.parentNotified = parentNotified;
    }

    public void setParentNotifiedDateTime(String parentNotifiedDateTime) {
        this.parentNotifiedDateTime = parentNotifiedDateTime;
    }

    public void setOtherAgency(String otherAgency) {
        this.otherAgency = otherAgency;
    }

    public void setOtherAgencyDateTime(String otherAgencyDateTime) {
        this.otherAgencyDateTime = otherAgencyDateTime;
    }

    public void setRegulatoryAuthority(String regulatoryAuthority) {
        this.regulatoryAuthority = regulatoryAuthority;
    }

    public void setRegulatoryAuthorityDateTime(String regulatoryAuthorityDateTime) {
        this.regulatoryAuthorityDateTime = regulatoryAuthorityDateTime;
    }

    public void setDirectorNotified(String directorNotified) {
        this.directorNotified = directorNotified;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
