/*
 * Centre details parsed from JSON, exposed through plain getters plus one combined postal address.
 * The address, suburb, state, postcode and alias fields have no getters of their own; the first
 * four are read together by getCentreAddress.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class InfoEntity extends BaseEntity {

    public String name;

    public String logo;

    public String uv;

    public String address;
    public String suburb;
    public String state;
    @SerializedName("postcode")
    public String postCode;

    @SerializedName("title")
    public String title;

    public String email;
    public String acecqa;
    public String phone;

    @SerializedName("mediaurl")
    public String mediaUrl;

    @SerializedName("websiteurl")
    public String websiteUrl;

    @SerializedName("operatinginfo")
    public String operatingInfo;

    @SerializedName("reenrolmentdetails")
    public String reEnrolmentDetails;

    /**
     * A list of raw strings, one per session; null if the key is absent.
     */
    @SerializedName("sessiontimes")
    public List<String> sessionTimes;

    @SerializedName("openingtime")
    public String openingTime;

    @SerializedName("closingtime")
    public String closingTime;

    public String alias;

    public String getAcecqa() {
        return acecqa;
    }

    /**
     * Builds two lines, street first, then suburb, state and postcode separated by spaces; for
     * example address A, suburb B, state C, postcode D gives A, a newline, then B C D. A null part
     * prints as the text null, and Locale.US keeps the output independent of the device locale.
     */
    public String getCentreAddress() {
        return String.format(Locale.US, "%s\n%s %s %s", address, suburb, state, postCode);
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getEmail() {
        return email;
    }

    public String getLogo() {
        return logo;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getName() {
        return name;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getOperatingInfo() {
        return operatingInfo;
    }

    public String getPhone() {
        return phone;
    }

    public String getReEnrolmentDetails() {
        return reEnrolmentDetails;
    }

    public List<String> getSessionTimes() {
        return sessionTimes;
    }

    public String getTitle() {
        return title;
    }

    public String getUv() {
        return uv;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
