/*
 * Holds a type and label string pair that is built through the nested fluent builder or the
 * setters and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, type first and label second.
 */
package com.daltara.nisnass.account.help.sendemail.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactTypeUIModel implements Parcelable {

    private String type;
    private String label;



    /**
     * Android calls this creator to rebuild an instance from a Parcel, and it hands the work to
     * the protected Parcel constructor.
     */
    public static final Creator<ContactTypeUIModel> CREATOR = new Creator<ContactTypeUIModel>() {
        @Override
        public ContactTypeUIModel createFromParcel(Parcel in) {
            return new ContactTypeUIModel(in);
        }

        @Override
        public ContactTypeUIModel[] newArray(int size) {
            return new ContactTypeUIModel[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the Parcel format. If only one side is reordered, the two
        // strings silently swap places when they are read back.
        dest.writeString(this.type);
        dest.writeString(this.label);
    }

    public ContactTypeUIModel() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Copies both values from the builder, so any value never set on the builder stays null.
     */
    private ContactTypeUIModel(ContactTypeUIModelBuilder builder) {
        setType(builder.type);
        setLabel(builder.label);

    }

    protected ContactTypeUIModel(Parcel in) {
        this.type = in.readString();
        this.label = in.readString();
    }

    public static final class ContactTypeUIModelBuilder {
        private String type;
        private String label;


        public ContactTypeUIModelBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ContactTypeUIModelBuilder setLabel(String label) {
            this.label = label;
            return this;
        }


        public ContactTypeUIModel build() {
            return new ContactTypeUIModel(this);
        }
    }

}
