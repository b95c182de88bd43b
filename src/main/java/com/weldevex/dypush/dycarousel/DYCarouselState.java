/*
 * Carries a carousel notification's items, texts, ids, icon, actions, report data and package name
 * through a Parcel, so a broadcast can rebuild the notification. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them; adding, removing or reordering a field in
 * one but not the other corrupts every field after it. The fields are package-private and are read
 * directly by other classes in this package, as the receiver does with mSmallIconId.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** What a shown carousel notification needs to be drawn again when one of its arrows is clicked */
public class DYCarouselState implements Parcelable {

	ArrayList<DYCarouselItem> mCarousalItems;
	String mContentTitle;
	String mContentText;
	String mAction;
	int mCarousalNotificationId;
	int mCurrentStartIndex;
	String mSmallIconPath;
	int mSmallIconId;
	String mCarousalPlaceholder;
	DYCarouselItem mCurrentItem;
	ArrayList<DYCarouselAction> mActions;
	String mReportData;
	String mPackageName;

	public DYCarouselState(ArrayList<DYCarouselItem> carousalItems, String contentTitle, String contentText, String action,
			int carousalNotificationId, int currentStartIndex, String smallIconPath, int smallIconId,
			String carousalPlaceholder, DYCarouselItem currentItem, ArrayList<DYCarouselAction> actions,
			String reportData, String packageName) {
		mCarousalItems = carousalItems;
		mContentTitle = contentTitle;
		mContentText = contentText;
		mAction = action;
		mCarousalNotificationId = carousalNotificationId;
		mCurrentStartIndex = currentStartIndex;
		mSmallIconPath = smallIconPath;
		mSmallIconId = smallIconId;
		mCarousalPlaceholder = carousalPlaceholder;
		mCurrentItem = currentItem;
		mActions = actions;
		mReportData = reportData;
		mPackageName = packageName;
	}

	protected DYCarouselState(Parcel in) {
		// createTypedArrayList pairs with writeTypedList and rebuilds each item through its
		// CREATOR.
		mCarousalItems = in.createTypedArrayList(DYCarouselItem.CREATOR);
		mContentTitle = in.readString();
		mContentText = in.readString();
		mAction = in.readString();
		mCarousalNotificationId = in.readInt();
		mCurrentStartIndex = in.readInt();
		mSmallIconPath = in.readString();
		mSmallIconId = in.readInt();
		mCarousalPlaceholder = in.readString();
		// mCurrentItem is written with writeParcelable, which stores its class name, so it is read
		// back with a class loader rather than a CREATOR.
		mCurrentItem = in.readParcelable(DYCarouselItem.class.getClassLoader());
		mActions = in.createTypedArrayList(DYCarouselAction.CREATOR);
		mReportData = in.readString();
		mPackageName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mCarousalItems);
		dest.writeString(mContentTitle);
		dest.writeString(mContentText);
		dest.writeString(mAction);
		dest.writeInt(mCarousalNotificationId);
		dest.writeInt(mCurrentStartIndex);
		dest.writeString(mSmallIconPath);
		dest.writeInt(mSmallIconId);
		dest.writeString(mCarousalPlaceholder);
		dest.writeParcelable(mCurrentItem, flags);
		dest.writeTypedList(mActions);
		dest.writeString(mReportData);
		dest.writeString(mPackageName);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written.
		return 0;
	}

	/**
	 * Android finds this field by the name CREATOR when unparceling, so it must stay public,
	 * static and named this way.
	 */
	public static final Parcelable.Creator<DYCarouselState> CREATOR = new Parcelable.Creator<DYCarouselState>() {
		@Override
		public DYCarouselState createFromParcel(Parcel in) {
			return new DYCarouselState(in);
		}

		@Override
		public DYCarouselState[] newArray(int size) {
			return new DYCarouselState[size];
		}
	};
}
