/*
 * Holds one saved delivery address for the UI, built through a builder and passed between Android
 * components through a Parcel. SavedAddressBuilder gathers the values, and build() copies them
 * into a new model through the private constructor. writeToParcel and the Parcel constructor must
 * list the fields in the same order, since the parcel holds only the values and no names.
 */
package com.daltara.nisnass.checkout.delivery.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no public constructor, so instances come only from SavedAddressBuilder.build() or from
 * CREATOR.
 */
public class SavedAddressUIModel implements Parcelable {
    private int addressId;
    private String firstName;
    private String lastName;
    private String street;
    private boolean isDefault;
    private String city;
    private String region;
    private int regionId;
    private String postcode;
    private String telephone;
    private String country;


    public int getAddressId() {
        return addressId;
    }

    public String getFirstName() {
        return firstName;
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

    public String getRegion() {
        return region;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCountry() {
        return country;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addressId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.street);
        // A Parcel has no single-boolean write here, so the flag is stored as one byte, 1 for true
        // and 0 for false, and read back as "not zero".
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeInt(this.regionId);
        dest.writeString(this.postcode);
        dest.writeString(this.telephone);
        dest.writeString(this.country);
    }


    /**
     * Copies every builder field at call time; because the values are primitives or immutable
     * Strings, later setter calls on the same builder do not change a model that has already been
     * built.
     */
    private SavedAddressUIModel(SavedAddressBuilder builder) {
        this.addressId = builder.addressId;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.street = builder.street;
        this.isDefault = builder.isDefault;
        this.city = builder.city;
        this.region = builder.region;
        this.regionId = builder.regionId;
        this.postcode = builder.postcode;
        this.telephone = builder.telephone;
        this.country = builder.country;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; for example, the boolean byte
     * sits between street and city, so it must also be read between them.
     */
    protected SavedAddressUIModel(Parcel in) {
        this.addressId = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.street = in.readString();
        this.isDefault = in.readByte() != 0;
        this.city = in.readString();
        this.region = in.readString();
        this.regionId = in.readInt();
        this.postcode = in.readString();
        this.telephone = in.readString();
        this.country = in.readString();
    }

    /**
     * Android finds this field by name when it recreates the model, so its name and modifiers must
     * stay as they are.
     */
    public static final Creator<SavedAddressUIModel> CREATOR = new Creator<SavedAddressUIModel>() {
        @Override
        public SavedAddressUIModel createFromParcel(Parcel source) {
            return new SavedAddressUIModel(source);
        }

        @Override
        public SavedAddressUIModel[] newArray(int size) {
            return new SavedAddressUIModel[size];
        }
    };

    /**
     * Any field left unset keeps its Java default when built: addressId and regionId become 0,
     * isDefault becomes false and the Strings become null.
     */
    public static final class SavedAddressBuilder {
        private int addressId;
        private String firstName;
        private String lastName;
        private String street;
        private boolean isDefault;
        private String city;
        private String region;
        private int regionId;
        private String postcode;
        private String telephone;
        private String country;


        /**
         * Each setter returns the same builder so calls can be chained before build().
         */
        public SavedAddressBuilder setAddressId(int addressId) {
            this.addressId = addressId;
            return this;
        }

        public SavedAddressBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public SavedAddressBuilder setStreet(String street) {
            this.street = street;
            return this;
        }

        public SavedAddressBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public SavedAddressBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public SavedAddressBuilder setPostcode(String postcode) {
            this.postcode = postcode;
            return this;
        }

        public SavedAddressBuilder setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public SavedAddressBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public SavedAddressBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public SavedAddressBuilder setRegionId(int regionId) {
            this.regionId = regionId;
            return this;
        }

        /**
         * Sets the value that the model exposes through isDefault().
         */
        public SavedAddressBuilder setDefault(boolean aDefault) {
            isDefault = aDefault;
            return this;
        }

        /**
         * Returns a new model on every call, so one builder can produce several independent
         * models.
         */
        public SavedAddressUIModel build() {
            return new SavedAddressUIModel(this);
        }
    }
}
