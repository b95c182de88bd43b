/*
 * Saves and restores the address form: country code, phone number, phone prefix and address field
 * values, plus the picked emirate, city and area. Setters fill it, and writeToParcel and the
 * Parcel constructor persist it in one fixed order. apply hands every value back to the view
 * through setInitialState.
 */
package com.daltara.nisnass.checkout.delivery.addressinput;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldValueUIModel;
import com.daltara.nisnass.cityselection.model.CityUIModel;
import com.daltara.nisnass.core.base.BaseViewState;

import java.util.ArrayList;

public class AddressInputViewState extends BaseViewState<AddressInputView> {

    String countryCode;
    String phoneNumber;
    ArrayList<AddressInputFieldValueUIModel> phonePrefixes;
    ArrayList<AddressInputFieldValueUIModel> addressFields;
    CityUIModel emirate;
    CityUIModel city;
    CityUIModel area;

    /**
     * Starts with all fields null until the setters run.
     */
    public AddressInputViewState() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, then two typed
     * lists, then three parcelables.
     */
    protected AddressInputViewState(Parcel in) {
        this.countryCode = in.readString();
        this.phoneNumber = in.readString();
        // createTypedArrayList builds a new list from the element CREATOR, matching writeTypedList
        // on the write side. A list written as null is read back as null.
        this.phonePrefixes = in.createTypedArrayList(AddressInputFieldValueUIModel.CREATOR);
        this.addressFields = in.createTypedArrayList(AddressInputFieldValueUIModel.CREATOR);
        // One CityUIModel class loader serves all three locations because they share one type.
        this.emirate = in.readParcelable(CityUIModel.class.getClassLoader());
        this.city = in.readParcelable(CityUIModel.class.getClassLoader());
        this.area = in.readParcelable(CityUIModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneNumber);
        dest.writeTypedList(this.phonePrefixes);
        dest.writeTypedList(this.addressFields);
        // Null locations are handled here, because writeParcelable records a null marker that
        // readParcelable turns back into null.
        dest.writeParcelable(this.emirate, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.area, flags);
    }

    public static final Parcelable.Creator<AddressInputViewState> CREATOR = new Parcelable.Creator<AddressInputViewState>() {
        @Override
        public AddressInputViewState createFromParcel(Parcel source) {
            return new AddressInputViewState(source);
        }

        @Override
        public AddressInputViewState[] newArray(int size) {
            return new AddressInputViewState[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public void setPhonePrefixes(ArrayList<AddressInputFieldValueUIModel> phonePrefixes) {
        this.phonePrefixes = phonePrefixes;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCity(CityUIModel city) {
        this.city = city;
    }

    public void setEmirate(CityUIModel emirate) {
        this.emirate = emirate;
    }

    public void setArea(CityUIModel area) {
        this.area = area;
    }

    public void setAddressFields(ArrayList<AddressInputFieldValueUIModel> addressFields) {
        this.addressFields = addressFields;
    }

    @Override
    public void apply(AddressInputView view, boolean retained) {
        // Values pass through unchanged, so any field that was never set reaches the view as null;
        // retained is not used.
        view.setInitialState(countryCode, phoneNumber, phonePrefixes, addressFields, emirate, city, area);
    }
}
