package com.daltara.nisnass.brands.models.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.viethoa.e.a;

import java.util.ArrayList;

/**
 * Alphabet item implemented as parcelable.
 * It consists of an alphabet item.
 */
public class NisAlphabetItem implements Parcelable {

    private a item;

    public NisAlphabetItem(int sectionIndex, String textString, boolean isSectionItem) {
        this.item = new a(sectionIndex, textString, isSectionItem);
    }

    public a getItem() {
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.item.a);
        dest.writeString(this.item.b);
        dest.writeByte(this.item.c ? (byte) 1 : (byte) 0);
    }

    @NonNull
    public static ArrayList<a> toItemList(ArrayList<NisAlphabetItem> alphabetItems){
        ArrayList<a> items = new ArrayList<>();
        for (NisAlphabetItem item: alphabetItems) {
            items.add(item.getItem());
        }
        return items;
    }

    protected NisAlphabetItem(Parcel in) {
        this.item = new a(in.readInt(), in.readString(), in.readByte() != 0);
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
