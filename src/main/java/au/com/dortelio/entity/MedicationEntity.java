/*
 * Holds one medication record that Gson fills from JSON: the medication, the child and parent it
 * concerns, sign-off details, and two lists of Administered entries, one for doses given and one
 * for doses still to give. Every field is public and most have only getters, so callers can use
 * either the getters or the fields. Only the administered list has a setter. Dates come in two
 * forms: DateEntity for the acknowledgement and added dates, and plain strings for expiry and last
 * administered.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicationEntity
    extends BaseEntity {
    @SerializedName("acknowledgement")
    public String acknowledgement;
    @SerializedName("acknowledgementdate")
    public DateEntity acknowledgementDate;
    /**
     * This field has no annotation, so under Gson's default naming it is matched by its own name;
     * the same holds for parent and completed.
     */
    public String child;
    @SerializedName("childid")
    public String childId;
    @SerializedName("comments")
    public String comments;
    public boolean completed;
    @SerializedName("dateadded")
    public DateEntity dateAdded;
    /**
     * Expiry and last-administered values stay raw strings, unlike acknowledgementDate and
     * dateAdded, so any parsing or comparison is left to the caller.
     */
    @SerializedName("expirydate")
    public String expiryDate;
    @SerializedName("lastadministered")
    public String lastAdministered;
    @SerializedName("mediaurl")
    public String mediaUrl;
    /**
     * This field is read from the "medicationadministered" key, but it is named medicationAdmin
     * while its accessors are getMedicationAdministered and setMedicationAdministered, so search
     * for both names when renaming.
     */
    @SerializedName("medicationadministered")
    public List<Administered> medicationAdmin;
    @SerializedName("medicationname")
    public String medicationName;
    public String parent;
    @SerializedName("parentid")
    public String parentId;
    @SerializedName("parentsignature")
    public String parentSignature;
    /**
     * This list uses the same Administered type as medicationAdmin, so a planned dose and a given
     * dose carry the same dosage, staff and witness fields.
     */
    @SerializedName("tobeadministered")
    public List<Administered> tobeAdministered;

    /**
     * One dose entry. Because it is an inner class, code that creates one directly needs an
     * enclosing MedicationEntity, as in medication.new Administered().
     */
    public class Administered implements Serializable {
        /**
         * dateTime and time are kept as separate strings, and nothing here derives one from the
         * other.
         */
        @SerializedName("datetime")
        public String dateTime;
        public String dosage;
        public String method;
        @SerializedName("staffid")
        public String staffId;
        @SerializedName("staffname")
        public String staffName;
        @SerializedName("staffsignature")
        public String staffSignature;
        public String time;
        @SerializedName("witness")
        public String witness;
        @SerializedName("witnesssignature")
        public String witnessSignature;

        public String getDateTime() {
            return dateTime;
        }

        public String getDosage() {
            return dosage;
        }

        public String getMethod() {
            return method;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getStaffSignature() {
            return staffSignature;
        }

        public String getTime() {
            return time;
        }

        public String getWitness() {
            return witness;
        }

        public String getWitnessSignature() {
            return witnessSignature;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public void setStaffSignature(String staffSignature) {
            this.staffSignature = staffSignature;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWitness(String witness) {
            this.witness = witness;
        }

        public void setWitnessSignature(String witnessSignature) {
            this.witnessSignature = witnessSignature;
        }
    }

    public String getAcknowledgement() {
        return acknowledgement;
    }

    public DateEntity getAcknowledgementDate() {
        return acknowledgementDate;
    }

    public String getChild() {
        return child;
    }

    public String getChildId() {
        return childId;
    }

    public String getComments() {
        return comments;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getLastAdministered() {
        return lastAdministered;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public List<Administered> getMedicationAdministered() {
        return medicationAdmin;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public String getParent() {
        return parent;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentSignature() {
        return parentSignature;
    }

    public List<Administered> getTobeAdministered() {
        return tobeAdministered;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * This stores the given list reference as it is, so later changes to that list show through
     * this entity.
     */
    public void setMedicationAdministered(List<Administered> lstObject) {
        medicationAdmin = lstObject;
    }

}
