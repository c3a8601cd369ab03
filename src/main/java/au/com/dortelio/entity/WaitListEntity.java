/*
 * Carries one wait-list enquiry as a flat set of strings: a centre, one parent's contact details
 * and up to two children, each child in its own numbered group of fields. Gson reads and writes it
 * through the capitalised JSON keys, and the getters and setters simply read and assign those
 * public fields. Serializable lets a whole instance pass through Java serialization, and every
 * field is a String.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields are public and mirrored by accessors, so both routes change the same value.
 */
public class WaitListEntity implements Serializable {

    /**
     * Gson matches keys case-sensitively, so these capitalised names must match the JSON exactly;
     * a lowercase key would leave the field null.
     */
    @SerializedName("AdditionalInformation")
    public String additionalInformation;

    @SerializedName("Centre")
    public String centre;

    @SerializedName("CentreId")
    public String centreId;

    /**
     * Ages and days are kept as text with no parsing or checks, so whatever format the JSON uses
     * passes through unchanged.
     */
    @SerializedName("Child1Age")
    public String child1Age;

    @SerializedName("Child1Days")
    public String child1Days;

    /**
     * The JSON key spells Firstname with a lowercase n while the field says FirstName; only the
     * annotation value decides the mapping.
     */
    @SerializedName("Child1Firstname")
    public String child1FirstName;

    @SerializedName("Child1Gender")
    public String child1Gender;

    @SerializedName("Child1Surname")
    public String child1SurName;

    /**
     * The second child's fields mirror the first's; with no second child in the JSON they simply
     * stay null.
     */
    @SerializedName("Child2Age")
    public String child2Age;

    @SerializedName("Child2Days")
    public String child2Days;

    @SerializedName("Child2Firstname")
    public String child2FirstName;

    @SerializedName("Child2Gender")
    public String child2Gender;

    @SerializedName("Child2Surname")
    public String child2SurName;

    @SerializedName("Email")
    public String email;

    @SerializedName("ParentFirstname")
    public String parentFirstName;

    @SerializedName("ParentSurname")
    public String parentSurName;

    @SerializedName("Phone")
    public String phone;

    @SerializedName("Relationship")
    public String relationship;

    /**
     * Getters return the stored strings directly, null included, with no defaults substituted.
     */
    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getCentre() {
        return centre;
    }

    public String getCentreId() {
        return centreId;
    }

    public String getChild1Age() {
        return child1Age;
    }

    public String getChild1Days() {
        return child1Days;
    }

    public String getChild1FirstName() {
        return child1FirstName;
    }

    public String getChild1Gender() {
        return child1Gender;
    }

    public String getChild1SurName() {
        return child1SurName;
    }

    public String getChild2Age() {
        return child2Age;
    }

    public String getChild2Days() {
        return child2Days;
    }

    public String getChild2FirstName() {
        return child2FirstName;
    }

    public String getChild2Gender() {
        return child2Gender;
    }

    public String getChild2SurName() {
        return child2SurName;
    }

    public String getEmail() {
        return email;
    }

    public String getParentFirstName() {
        return parentFirstName;
    }

    public String getParentSurName() {
        return parentSurName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelationship() {
        return relationship;
    }

    /**
     * Setters assign without checks, so null or empty strings are stored as given and serialized
     * back out the same way.
     */
    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setCentre(String centre) {
        this.centre = centre;
    }

    public void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public void setChild1Days(String child1Days) {
        this.child1Days = child1Days;
    }

    public void setChild1FirstName(String child1FirstName) {
        this.child1FirstName = child1FirstName;
    }

    public void setChild1Gender(String child1Gender) {
        this.child1Gender = child1Gender;
    }

    public void setChild1SurName(String child1SurName) {
        this.child1SurName = child1SurName;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public void setChild2Days(String child2Days) {
        this.child2Days = child2Days;
    }

    public void setChild2FirstName(String child2FirstName) {
        this.child2FirstName = child2FirstName;
    }

    public void setChild2Gender(String child2Gender) {
        this.child2Gender = child2Gender;
    }

    public void setChild2SurName(String child2SurName) {
        this.child2SurName = child2SurName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setParentFirstName(String parentFirstName) {
        this.parentFirstName = parentFirstName;
    }

    public void setParentSurName(String parentSurName) {
        this.parentSurName = parentSurName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
