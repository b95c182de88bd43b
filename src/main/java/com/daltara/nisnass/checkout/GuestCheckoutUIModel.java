/*
 * Carries a guest's email, first name and last name through Android Parcel. writeToParcel and the
 * Parcel constructor must handle the three strings in the same order: email, firstName, lastName.
 */
package com.daltara.nisnass.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestCheckoutUIModel implements Parcelable {

    private String email;

    private String lastName;

    private String firstName;


    /**
     * Arguments go in the order email, firstName, lastName, which differs from the field
     * declaration order.
     */
    public GuestCheckoutUIModel(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Used by Android to rebuild instances from a Parcel by way of the protected Parcel
     * constructor.
     */
    public static final Creator<GuestCheckoutUIModel> CREATOR = new Creator<GuestCheckoutUIModel>() {
        @Override
        public GuestCheckoutUIModel createFromParcel(Parcel in) {
            return new GuestCheckoutUIModel(in);
        }

        @Override
        public GuestCheckoutUIModel[] newArray(int size) {
            return new GuestCheckoutUIModel[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
    }


    /**
     * Reads in the write order; null strings written by writeString come back as null.
     */
    protected GuestCheckoutUIModel(Parcel in) {

        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();

    }

}
