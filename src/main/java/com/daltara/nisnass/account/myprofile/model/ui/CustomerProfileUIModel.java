/*
 * Holds a customer's profile for the screen layer, either built through the nested Builder or
 * restored from an Android Parcel. The Builder collects optional values, and build() copies them
 * in through the public setters, so any field left unset is null. The model can still be changed
 * through its setters afterwards. The two lists are held by reference, so changes made through
 * getAddresses or getAddressInputFields reach the model. writeToParcel and the Parcel constructor
 * must keep the same field order for a round trip to line up.
 */
package com.daltara.nisnass.account.myprofile.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel;
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel;

import java.util.ArrayList;

public class CustomerProfileUIModel implements Parcelable {
    private String customerId;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String birthDate;
    private String gender;
    private String nationality;
    /**
     * Either list may be null; writeTypedList writes a marker for a null list and
     * createTypedArrayList reads it back as null, so null survives parcelling.
     */
    private ArrayList<AddressUIModel> addresses;
    private ArrayList<AddressInputFieldUIModel> addressInputFields;

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCustomerId() {
        return customerId;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Android calls createFromParcel to rebuild a model sent through an Intent or Bundle, and
     * calls newArray to size arrays of them.
     */
    public static final Creator<CustomerProfileUIModel> CREATOR = new Creator<CustomerProfileUIModel>() {
        @Override
        public CustomerProfileUIModel createFromParcel(Parcel in) {
            return new CustomerProfileUIModel(in);
        }

        @Override
        public CustomerProfileUIModel[] newArray(int size) {
            return new CustomerProfileUIModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; the fields are only strings and typed
        // lists.
        return 0;
    }

    // Customer id and email are not written to the parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: the Parcel constructor reads first name, last name,
        // phone, birth date, gender and nationality, then the two lists. Reordering on one side
        // only would shift every later value.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.birthDate);
        dest.writeString(this.gender);
        dest.writeString(this.nationality);
        // Each element is flattened with its own writeToParcel, so AddressUIModel and
        // AddressInputFieldUIModel must be Parcelable.
        dest.writeTypedList(this.addresses);
        dest.writeTypedList(this.addressInputFields);
    }

    /**
     * Copies every builder value through the setters, including the lists by reference, so a
     * builder reused after build() shares those lists with the model.
     */
    private CustomerProfileUIModel(Builder builder) {
        setCustomerId(builder.customerId);
        setEmail(builder.email);
        setFirstName(builder.firstName);
        setLastName(builder.lastName);
        setPhone(builder.phone);
        setBirthDate(builder.birthDate);
        setGender(builder.gender);
        setNationality(builder.nationality);
        setAddresses(builder.addresses);
        setAddressInputFields(builder.addressInputFields);
    }

    public ArrayList<AddressInputFieldUIModel> getAddressInputFields() {
        return addressInputFields;
    }

    public ArrayList<AddressUIModel> getAddresses() {
        return addresses;
    }

    public String getBirthDate() {
        return birthDate;
    }


    /**
     * No field is required and nothing is checked; build() can be called on an empty builder and
     * yields a model of all nulls.
     */
    public static final class Builder {

        private String customerId;
        private String firstName;
        private String lastName;
        private String email;
        private String phone;
        private String birthDate;
        private String gender;
        private String nationality;
        private ArrayList<AddressUIModel> addresses;
        private ArrayList<AddressInputFieldUIModel> addressInputFields;

        public Builder() {
        }


        public Builder withBirthDate(String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public Builder withLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder withCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder withFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder withNationality(String nationality) {
            this.nationality = nationality;
            return this;
        }

        public Builder withAddressInputFields(ArrayList<AddressInputFieldUIModel> addressInputFields) {
            this.addressInputFields = addressInputFields;
            return this;
        }

        public Builder withAddresses(ArrayList<AddressUIModel> addresses) {
            this.addresses = addresses;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values.
         */
        public CustomerProfileUIModel build() {
            return new CustomerProfileUIModel(this);
        }
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPhone() {
        return phone;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setAddressInputFields(ArrayList<AddressInputFieldUIModel> addressInputFields) {
        this.addressInputFields = addressInputFields;
    }

    public void setAddresses(ArrayList<AddressUIModel> addresses) {
        this.addresses = addresses;
    }


    /**
     * Reads in exactly the order writeToParcel wrote. customerId and email stay null in the
     * restored model, since the parcel holds no values for them.
     */
    protected CustomerProfileUIModel(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.birthDate = in.readString();
        this.gender = in.readString();
        this.nationality = in.readString();
        this.addresses = in.createTypedArrayList(AddressUIModel.CREATOR);
        this.addressInputFields = in.createTypedArrayList(AddressInputFieldUIModel.CREATOR);
    }
}
