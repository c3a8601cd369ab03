/*
 * Care choices, each of whose label is also its text form through toString.
 */
package app.care;

public enum CareStatus {
    CARE_REQUIRED("Require Care"),
    /**
     * This label holds a %s specifier into which a reason can be formatted.
     */
    DO_NOT_REQUIRED("DO NOT Require Care. Reason if any: %s"),
    RETURNING("Returning January until Kindergarten Starts");

    public final String label;

    CareStatus(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
