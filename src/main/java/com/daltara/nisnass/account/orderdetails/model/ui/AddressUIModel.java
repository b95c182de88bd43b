/*
 * Holds one postal address for the UI and passes it between Android components as a Parcelable.
 * Instances come from three places: the public no-arg constructor plus setters, Builder.build(),
 * which copies every builder value through the setters, or CREATOR, which rebuilds one from a
 * Parcel. writeToParcel and the Parcel constructor must write and read the same fields in the same
 * order, because a Parcel carries no field names.
 */
package com.daltara.nisnass.account.orderdetails.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressUIModel implements Parcelable {
    private int addressId;
    /**
     * The empty-string defaults survive only on objects made with the no-arg constructor. The
     * builder path overwrites them with whatever the Builder held, which is null for any string it
     * was not given.
     */
    private String company = "";
    private String countryName = "";
    private String postcode = "";
    private int regionId;
    private String firstName = "";
    private String lastName = "";
    private String street = "";
    private String city = "";
    private String vatId = "";
    private String telephone = "";
    /**
     * Both coordinates stay 0.0 unless a setter or the Parcel constructor assigns them.
     */
    private double latitude;
    private double longitude;
    /**
     * The three flags default to false. The Builder has no setter for defaultShipping or
     * preferred, so built objects always keep those two false.
     */
    private boolean defaultBilling;
    private boolean defaultShipping;
    private String countryCode = "";
    private String region = "";
    private boolean preferred;
    private String additionalInformation = "";

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public boolean getDefaultBilling() {
        return defaultBilling;
    }

    /**
     * Writes two ints, eleven strings, two doubles, three flag bytes and one final string, in this
     * exact order. The Parcel constructor reads them back by position, so adding, removing or
     * reordering a line here without the same change there shifts every later value into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addressId);
        dest.writeInt(this.regionId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.company);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeString(this.postcode);
        dest.writeString(this.telephone);
        dest.writeString(this.countryName);
        dest.writeString(this.countryCode);
        dest.writeString(this.region);
        dest.writeString(this.vatId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true, so the flags round-trip exactly.
        dest.writeByte(this.defaultBilling ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultShipping ? (byte) 1 : (byte) 0);
        dest.writeByte(this.preferred ? (byte) 1 : (byte) 0);
        dest.writeString(this.additionalInformation);
    }

    /**
     * Leaves every string at its empty default and every number and flag at zero or false.
     */
    public AddressUIModel() {
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setDefaultBilling(boolean defaultBilling) {
        this.defaultBilling = defaultBilling;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public String getVatId() {
        return vatId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setVatId(String vatId) {
        this.vatId = vatId;
    }

    public void setDefaultShipping(boolean defaultShipping) {
        this.defaultShipping = defaultShipping;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    /**
     * Copies the Builder field by field through the setters, so builder nulls replace the
     * empty-string defaults. additionalInformation is assigned directly and stays empty unless the
     * builder was given another value.
     */
    private AddressUIModel(Builder builder) {
        setAddressId(builder.addressId);
        setRegionId(builder.regionId);
        setFirstName(builder.firstName);
        setLastName(builder.lastName);
        setCompany(builder.company);
        setStreet(builder.street);
        setCity(builder.city);
        setPostcode(builder.postcode);
        setTelephone(builder.telephone);
        setCountryName(builder.countryName);
        setCountryCode(builder.countryCode);
        setRegion(builder.region);
        setVatId(builder.vatId);
        setLatitude(builder.latitude);
        setLongitude(builder.longitude);
        setDefaultBilling(builder.defaultBilling);
        setDefaultShipping(builder.defaultShipping);
        setPreferred(builder.preferred);
        additionalInformation = builder.additionalInformation;
    }

    /**
     * Rebuilds an instance by reading values in the same order writeToParcel wrote them; a string
     * written as null comes back as null.
     */
    protected AddressUIModel(Parcel in) {
        this.addressId = in.readInt();
        this.regionId = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.company = in.readString();
        this.street = in.readString();
        this.city = in.readString();
        this.postcode = in.readString();
        this.telephone = in.readString();
        this.countryName = in.readString();
        this.countryCode = in.readString();
        this.region = in.readString();
        this.vatId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.defaultBilling = in.readByte() != 0;
        this.defaultShipping = in.readByte() != 0;
        this.preferred = in.readByte() != 0;
        this.additionalInformation = in.readString();
    }

    /**
     * Android's Parcelable contract uses this static CREATOR to unmarshal instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array of
     * the given size filled with nulls.
     */
    public static final Creator<AddressUIModel> CREATOR = new Creator<AddressUIModel>() {
        @Override
        public AddressUIModel createFromParcel(Parcel source) {
            return new AddressUIModel(source);
        }

        @Override
        public AddressUIModel[] newArray(int size) {
            return new AddressUIModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor or other special object.
        return 0;
    }

    /**
     * Fluent builder in which each setter stores one value and returns this, so calls chain before
     * build(). For example, new Builder().setFirstName("A").setCity("B").build() yields first name
     * A and city B, addressId and regionId 0, all flags false, an empty additionalInformation and
     * null in every other string.
     */
    public static final class Builder {
        private int addressId;
        private int regionId;
        private String firstName;
        private String lastName;
        private String company;
        private String street;
        private String countryName;
        private double latitude;
        private double longitude;
        private boolean defaultBilling;
        private boolean defaultShipping;
        private String postcode;
        private String countryCode;
        private String vatId;
        private String telephone;
        private String region;
        private String city;
        private boolean preferred;
        /**
         * The only builder string with an empty default, so a built object's additionalInformation
         * is null only if setAdditionalInformation(null) was called.
         */
        private String additionalInformation = "";

        public Builder() {
        }

        public Builder setAddressId(int val) {
            addressId = val;
            return this;
        }

        public Builder setRegionId(int val) {
            regionId = val;
            return this;
        }

        public Builder setCompany(String val) {
            company = val;
            return this;
        }

        public Builder setRegion(String val) {
            region = val;
            return this;
        }

        public Builder setCountryName(String val) {
            countryName = val;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPostcode(String val) {
            postcode = val;
            return this;
        }

        public Builder setFirstName(String val) {
            firstName = val;
            return this;
        }

        public Builder setLastName(String val) {
            lastName = val;
            return this;
        }

        public Builder setStreet(String val) {
            street = val;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setVatId(String vatId) {
            this.vatId = vatId;
            return this;
        }

        public Builder setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public Builder setLatitude(double val) {
            latitude = val;
            return this;
        }

        public Builder setLongitude(double val) {
            longitude = val;
            return this;
        }

        public Builder setDefaultBilling(boolean val) {
            defaultBilling = val;
            return this;
        }

        public Builder setAdditionalInformation(String val) {
            additionalInformation = val;
            return this;
        }

        /**
         * Each call makes a new, separate AddressUIModel from the current builder values, so the
         * builder can be changed and built again without affecting earlier results.
         */
        public AddressUIModel build() {
            return new AddressUIModel(this);
        }

    }
}
