/*
 * One choice group in the return form: ReturnOrderUIModel uses it for the condition and the
 * reason. It holds a title, selected and enabled flags, and a list of AttributeUIOption entries.
 * It can be made empty, through SelectableUIModelBuilder, or rebuilt from a Parcel, and
 * ReturnOrderUIModel nests it with writeParcelable.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectableUIModel implements Parcelable {

    private String title;
    /**
     * Only the options list has a getter; title and the two flags are set and written to the
     * Parcel but not otherwise read back.
     */
    private boolean selected;
    private boolean enabled;
    private List<AttributeUIOption> options;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        // Each flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeByte((byte) (enabled ? 1 : 0));
        // The options list goes last and is read with AttributeUIOption.CREATOR; a null list is
        // written as a marker and read back as null.
        parcel.writeTypedList(options);
    }

    /**
     * The builder has no with method for options, so a built model starts with null options until
     * setOptions is called.
     */
    private SelectableUIModel(SelectableUIModelBuilder builder) {
        setTitle(builder.title);
        setSelected(builder.selected);
        setEnabled(builder.enabled);
        setOptions(builder.options);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<AttributeUIOption> getOptions() {
        return options;
    }

    public void setOptions(List<AttributeUIOption> options) {
        this.options = options;
    }

    public SelectableUIModel() {

    }

    protected SelectableUIModel(Parcel in) {
        title = in.readString();
        selected = in.readByte() != 0;
        enabled = in.readByte() != 0;
        // Must stay last to match writeToParcel; reading it earlier would take the flag bytes as
        // list data.
        options = in.createTypedArrayList(AttributeUIOption.CREATOR);
    }

    /**
     * Android uses this to rebuild models and arrays from a Parcel, including when
     * ReturnOrderUIModel reads its nested condition and reason.
     */
    public static final Creator<SelectableUIModel> CREATOR = new Creator<SelectableUIModel>() {
        @Override
        public SelectableUIModel createFromParcel(Parcel in) {
            return new SelectableUIModel(in);
        }

        @Override
        public SelectableUIModel[] newArray(int size) {
            return new SelectableUIModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public static final class SelectableUIModelBuilder {
        private String title;
        private boolean selected;
        private boolean enabled;
        private List<AttributeUIOption> options;

        public SelectableUIModelBuilder() {
        }

        public SelectableUIModelBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public SelectableUIModelBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SelectableUIModelBuilder withSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public SelectableUIModel build() {
            return new SelectableUIModel(this);
        }
    }
}
