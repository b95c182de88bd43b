/*
 * Holds one postal address as Gson maps it from JSON, each field bound to the key named in its
 * SerializedName annotation, with plain getters and setters for code that reads or builds an
 * address. OrderAddress extends it, so the billing address in Order and the shipping address in
 * Shipping both carry these fields plus an address id.
 */
package com.daltara.nisnass.account.myorders.api;

import com.google.gson.annotations.SerializedName;

public class Address2 {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("city")
    private String city;

    @SerializedName("countryId")
    private String countryId;

    @SerializedName("telephone")
    private String telephone;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("additionalInformation")
    private String additionalInformation;

    @SerializedName("street")
    private String street;

    @SerializedName("region")
    private String region;

    /**
     * Latitude and longitude are primitives, so an address whose JSON lacks them reads back as
     * 0.0, and callers cannot tell that apart from a real coordinate of zero.
     */
    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("email")
    private String email;

    /**
     * regionId is an int, so a missing key leaves it at 0; region, regionName and regionCode are
     * separate strings filled from their own keys and are not derived from regionId or from one
     * another.
     */
    @SerializedName("regionId")
    private int regionId;

    @SerializedName("regionName")
    private String regionName;

    @SerializedName("regionCode")
    private String regionCode;

    /**
     * The field keeps the JSON key name isDefault, but the accessors drop the prefix: read it with
     * isDefault() and write it with setDefault(boolean).
     */
    @SerializedName("isDefault")
    private boolean isDefault;

    /**
     * Setters only change this in-memory object and do no checking, so a null or empty string is
     * stored as given.
     */
    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getStreet() {
        return street;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getCity() {
        return city;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastName() {
        return lastName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

}
