/*
 * Describes one color or size option: color id, name and hex, size name, images, availability,
 * quantity, sku and a selected flag. It is filled either through the Builder or through the
 * no-argument constructor and setters, and it travels between screens as a Parcelable. The
 * selected flag stays mutable after building, because the adapter clears and sets it in place on
 * each tap.
 */
package com.daltara.nisnass.colorandsize.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.pdp.model.ui.PdpUIModel;

import java.math.BigInteger;
import java.util.List;

public final class ColorAndSizeObjectUIModel  implements Parcelable {
    /**
     * colorId and quantity are written to the parcel with toString(), so both must be non-null by
     * the time writeToParcel runs.
     */
    private BigInteger colorId;
    private String colorName;
    private List<PdpUIModel> images;
    private boolean available;

    private String sizeName;
    private String colorHex;

    public void setColorId(BigInteger colorId) {
        this.colorId = colorId;
    }

    public BigInteger getColorId() {
        return colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorName() {
        return colorName;
    }

    public BigInteger getQuantity() {
        return quantity;
    }

    public List<PdpUIModel> getImages() {
        return images;
    }

    /**
     * Returns a boxed Boolean that can be null. The Builder path copies builder.selected, which
     * stays null unless setSelected was called.
     */
    public Boolean getSelected() {
        return selected;
    }


    public String getSku() {
        return sku;
    }
    /**
     * This false default holds only for the no-argument constructor, because the Builder and
     * Parcel constructors overwrite it.
     */
    private Boolean selected = false;
    private String sku;
    public boolean isAvailable() {
        return available;
    }


    private BigInteger quantity;




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back one for one, so
        // adding or moving a field means changing both. BigIntegers travel as decimal strings: a
        // quantity of 12 is written as "12" and rebuilt with new BigInteger("12").
        dest.writeString(this.colorId.toString());
        dest.writeString(this.colorName);
        // A null images list is written as a -1 length and comes back as null. A non-null list
        // comes back as a new ArrayList.
        dest.writeTypedList(this.images);
        // available is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.sizeName);
        dest.writeString(this.colorHex);
        // writeValue tags the type, so a null selected survives the round trip, which writeByte
        // could not carry.
        dest.writeValue(this.selected);
        dest.writeString(this.sku);
        dest.writeString(this.quantity.toString());
    }

    public ColorAndSizeObjectUIModel(){



    }



    public void setImages(List<PdpUIModel> images) {
        this.images = images;
    }


    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setQuantity(BigInteger quantity) {
        this.quantity = quantity;
    }

    /**
     * Copies every builder value through the setters except selected. selected is assigned
     * directly, so it can be null.
     */
    private ColorAndSizeObjectUIModel(Builder builder) {
        setColorId(builder.colorId);
        setColorName(builder.colorName);
        setImages(builder.images);
        setAvailable(builder.available);
        setSizeName(builder.sizeName);
        setColorHex(builder.colorHex);
        selected=builder.selected;
        setSku(builder.sku);
        setQuantity(builder.quantity);
    }



    /**
     * build() checks nothing, so unset values are passed on as null or false.
     */
    public static final class Builder {
        private BigInteger colorId;
        private String colorName;
        private List<PdpUIModel> images;
        private boolean available;
        private String sizeName;
        private String colorHex;
        private Boolean selected;
        private String sku;
        private BigInteger quantity;



        public Builder() {
        }



        public Builder setColorId(BigInteger val) {
            colorId = val;
            return this;
        }

        public Builder setColorHex(String val) {
            colorHex = val;
            return this;
        }
        public Builder setColorName(String val) {
            colorName = val;
            return this;
        }
        public Builder setSku(String val) {
            sku = val;
            return this;
        }
        public Builder setImages(List<PdpUIModel> val) {
            images = val;
            return this;
        }
        public Builder setQuantity(BigInteger val) {
            quantity = val;
            return this;
        }

        public Builder setAvailable(boolean val) {
            available = val;
            return this;
        }

        public Builder setSizeName(String val) {
            sizeName = val;
            return this;
        }


        public Builder setSelected(Boolean val) {
            selected = val;
            return this;
        }

        public ColorAndSizeObjectUIModel build() {
            return new ColorAndSizeObjectUIModel( this);
        }


    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    protected ColorAndSizeObjectUIModel(Parcel in) {
        this.colorId = new BigInteger(in.readString());
        this.colorName = in.readString();
        this.images = in.createTypedArrayList(PdpUIModel.CREATOR);
        this.available = in.readByte() != 0;
        this.sizeName = in.readString();
        this.colorHex = in.readString();
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sku = in.readString();
        this.quantity =new BigInteger( in.readString());
    }

    public static final Parcelable.Creator<ColorAndSizeObjectUIModel> CREATOR = new Parcelable.Creator<ColorAndSizeObjectUIModel>() {
        @Override
        public ColorAndSizeObjectUIModel createFromParcel(Parcel source) {
            return new ColorAndSizeObjectUIModel(source);
        }

        @Override
        public ColorAndSizeObjectUIModel[] newArray(int size) {
            return new ColorAndSizeObjectUIModel[size];
        }
    };
}
