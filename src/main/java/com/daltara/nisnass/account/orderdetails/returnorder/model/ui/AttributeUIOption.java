/*
 * A label and value pair for one selectable option, passable between Android components as a
 * Parcelable. It can be made empty and filled by setters, built through AttributeUIOptionBuilder,
 * or restored from a Parcel through CREATOR. writeToParcel and the Parcel constructor must handle
 * label and then value in the same order.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AttributeUIOption implements Parcelable {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must mirror the Parcel constructor; writeString accepts null, so an unset
        // field comes back as null.
        parcel.writeString(label);
        parcel.writeString(value);
    }

    private AttributeUIOption(AttributeUIOptionBuilder builder) {
        setLabel(builder.label);
        setValue(builder.value);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AttributeUIOption() {

    }

    protected AttributeUIOption(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android calls it to rebuild single instances and arrays
     * when unparcelling.
     */
    public static final Creator<AttributeUIOption> CREATOR = new Creator<AttributeUIOption>() {
        @Override
        public AttributeUIOption createFromParcel(Parcel in) {
            return new AttributeUIOption(in);
        }

        @Override
        public AttributeUIOption[] newArray(int size) {
            return new AttributeUIOption[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }


    public static final class AttributeUIOptionBuilder {
        private String label;
        private String value;

        public AttributeUIOptionBuilder() {
        }

        public AttributeUIOptionBuilder withLabel(String label) {
            this.label = label;
            return this;
        }

        public AttributeUIOptionBuilder withValue(String value) {
            this.value = value;
            return this;
        }

        public AttributeUIOption build() {
            return new AttributeUIOption(this);
        }
    }
}
