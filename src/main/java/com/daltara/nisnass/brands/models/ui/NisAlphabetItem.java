/*
 * Wraps one AlphabetItem so it can travel in a Parcel. writeToParcel saves its position, word and
 * active flag, and the Parcel constructor rebuilds the item from those three values. toItemList
 * unwraps a list for code that expects plain AlphabetItem values.
 */
package com.daltara.nisnass.brands.models.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.viethoa.models.AlphabetItem;

import java.util.ArrayList;

/**
 * Alphabet item implemented as parcelable.
 * It consists of an alphabet item.
 */
public class NisAlphabetItem implements Parcelable {

    private AlphabetItem item;

    public NisAlphabetItem(int sectionIndex, String textString, boolean isSectionItem) {
        // The arguments go straight to AlphabetItem's constructor in the same order the Parcel
        // constructor uses.
        this.item = new AlphabetItem(sectionIndex, textString, isSectionItem);
    }

    public AlphabetItem getItem() {
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.item.position);
        dest.writeString(this.item.word);
        // The boolean is stored as a byte: true becomes 1 and false becomes 0. When read back, any
        // non-zero byte counts as true.
        dest.writeByte(this.item.isActive ? (byte) 1 : (byte) 0);
    }

    @NonNull
    public static ArrayList<AlphabetItem> toItemList(ArrayList<NisAlphabetItem> alphabetItems){
        ArrayList<AlphabetItem> items = new ArrayList<>();
        for (NisAlphabetItem item: alphabetItems) {
            items.add(item.getItem());
        }
        return items;
    }

    protected NisAlphabetItem(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow the int, string, byte
        // order of writeToParcel.
        this.item = new AlphabetItem(in.readInt(), in.readString(), in.readByte() != 0);
    }

    public static final Parcelable.Creator<NisAlphabetItem> CREATOR = new Parcelable.Creator<NisAlphabetItem>() {
        @Override
        public NisAlphabetItem createFromParcel(Parcel source) {
            return new NisAlphabetItem(source);
        }

        @Override
        public NisAlphabetItem[] newArray(int size) {
            return new NisAlphabetItem[size];
        }
    };
}
