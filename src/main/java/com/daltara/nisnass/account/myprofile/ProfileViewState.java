/*
 * Saves the shown customer profile across state restores by parcelling one CustomerProfileUIModel
 * and replaying it into the view through showProfile.
 */
package com.daltara.nisnass.account.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel;
import com.daltara.nisnass.core.base.BaseViewState;

/**
 * A class that represents the ProfileViewState. This class is responsible for restoring the ProfileView state.
 */
public class ProfileViewState extends BaseViewState<ProfileView> implements Parcelable {
    CustomerProfileUIModel customerProfile;

    public ProfileViewState() {
    }

    /**
     * Calls showProfile whether or not the state came from a saved instance; if customerProfile
     * was never set, the view receives null.
     */
    @Override public void apply(ProfileView view, boolean fromSavedInstanceState) {
        view.showProfile(customerProfile);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor, with one parcelable written here and one
     * read there; writeParcelable also records null, so an unset profile comes back as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.customerProfile, flags);
    }

    protected ProfileViewState(Parcel in) {
        this.customerProfile = in.readParcelable(CustomerProfileUIModel.class.getClassLoader());
    }

    public static final Creator<ProfileViewState> CREATOR = new Creator<ProfileViewState>() {
        @Override public ProfileViewState createFromParcel(Parcel source) {
            return new ProfileViewState(source);
        }

        @Override public ProfileViewState[] newArray(int size) {
            return new ProfileViewState[size];
        }
    };
}
