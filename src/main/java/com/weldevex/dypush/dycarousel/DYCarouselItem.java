/*
 * Holds one carousel slide: optional title and content, a remote image URL, the local folder and
 * file name of the downloaded image, and a URI opened on tap. It is parcelled inside the carousel
 * state and inside the item-clicked broadcast, so every field has to pass through writeToParcel
 * and the parcel constructor.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DYCarouselItem implements Parcelable {
	private String mTitle;
	private String mContent, mImageUrl;
	private String mImageFileLocation;
	private String mImageFileName;
	private String mOpenAction;
	
	public DYCarouselItem() {
		
	}
	public String getContent() {
		return mContent;
	}

	public String getImageFileLocation() {
		return mImageFileLocation;
	}

	public String getImageFileName() {
		return mImageFileName;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getOpenAction() {
		return mOpenAction;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * True when either the title or the content is non-null; DYCarousel hides the text block
	 * otherwise.
	 */
	public boolean isItemTextExist() {
		if(mTitle == null && mContent == null)
			return false;
		return true;
	}

	public void setImageFileLocation(String imageFileLocation) {
		this.mImageFileLocation = imageFileLocation;
	}

	public void setImageFileName(String imageFileName) {
		this.mImageFileName = imageFileName;
	}
	
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the parcel constructor exactly, or values would be read into
		// the wrong fields.
		dest.writeString(mTitle);
		dest.writeString(mContent);
		dest.writeString(mImageUrl);
		dest.writeString(mImageFileLocation);
		dest.writeString(mImageFileName);
		dest.writeString(mOpenAction);
	}
	
    protected DYCarouselItem(Parcel parcel) {
    	mTitle = parcel.readString();
    	mContent = parcel.readString();
    	mImageUrl = parcel.readString();
    	mImageFileLocation = parcel.readString();
    	mImageFileName = parcel.readString();
    	mOpenAction = parcel.readString();
    }
    
    public static final Parcelable.Creator<DYCarouselItem> CREATOR = new Parcelable.Creator<DYCarouselItem>() {
        @Override
        public DYCarouselItem createFromParcel(Parcel in) {
            return new DYCarouselItem(in);
        }

        @Override
        public DYCarouselItem[] newArray(int size) {
            return new DYCarouselItem[size];
        }
    };

	/**
	 * Title and content fall back to null so isItemTextExist can return false, while a missing
	 * image URL or open action becomes an empty string.
	 */
	public DYCarouselItem(JSONObject json) {
		mTitle = json.optString("DYTitle", null);
		mContent = json.optString("DYContent", null);
		mImageUrl = json.optString("DYImageURL");
		mOpenAction = json.optString("DYOpenAction");
	}
	
	/**
	 * Leaves the open action and the image file fields null until they are set.
	 */
	public DYCarouselItem(String dyTitle, String dyContent, String imageUrl) {
		this.mTitle = dyTitle;
		this.mContent = dyContent;
		this.mImageUrl = imageUrl;
	}
	
}
