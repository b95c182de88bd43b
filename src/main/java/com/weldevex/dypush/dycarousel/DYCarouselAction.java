/*
 * Holds one notification button as a label and the URI it opens, and is Parcelable so it can
 * travel inside the carousel state.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

public class DYCarouselAction implements Parcelable{
	
	
	private String mName;
	private String mOpenAction;

	/**
	 * Either value may be null; DYCarousel skips the button when either is empty.
	 */
	public DYCarouselAction(String name, String openAction) {
		this.mName = name;
		this.mOpenAction = openAction;
	}
	
	
	public String getName() {
		return mName;
	}
	
	public String getOpenAction() {
		return mOpenAction;
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the name, then the URI; the parcel constructor must read them in this same order.
		dest.writeString(mName);
		dest.writeString(mOpenAction);
	}
	
    protected DYCarouselAction(Parcel in) {
        mName = in.readString();
        mOpenAction = in.readString();
    }
    
    public static final Parcelable.Creator<DYCarouselAction> CREATOR = new Parcelable.Creator<DYCarouselAction>() {
        @Override
        public DYCarouselAction createFromParcel(Parcel in) {
            return new DYCarouselAction(in);
        }

        @Override
        public DYCarouselAction[] newArray(int size) {
            return new DYCarouselAction[size];
        }
    };

}
