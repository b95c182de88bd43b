/*
 * Parcelable that groups a shoe size code with its list of inner size-code models, so the whole
 * group can be written to and rebuilt from a Parcel in one pass.
 */
package com.daltara.nisnass.plp.filters.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShoeSizeCodeUiModel implements Parcelable {
  private String code;
  private ArrayList<SizeCodeInnerUiModel> sizeCodes;

  public ShoeSizeCodeUiModel(String code, ArrayList<SizeCodeInnerUiModel> sizeCodes) {
    this.code = code;
    this.sizeCodes = sizeCodes;
  }

  public String getCode() {
    return code;
  }

  public ArrayList<SizeCodeInnerUiModel> getSizeCodes() {
    return sizeCodes;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.code);
    // writeTypedList writes the list length and then each element through its own writeToParcel; a
    // null list is written as a null marker.
    dest.writeTypedList(this.sizeCodes);
  }

  protected ShoeSizeCodeUiModel(Parcel in) {
    this.code = in.readString();
    // createTypedArrayList rebuilds each element with the inner model's CREATOR and returns null
    // when a null list was written.
    this.sizeCodes = in.createTypedArrayList(SizeCodeInnerUiModel.CREATOR);
  }

  public static final Parcelable.Creator<ShoeSizeCodeUiModel> CREATOR =
      new Parcelable.Creator<ShoeSizeCodeUiModel>() {
        @Override
        public ShoeSizeCodeUiModel createFromParcel(Parcel source) {
          return new ShoeSizeCodeUiModel(source);
        }

        @Override
        public ShoeSizeCodeUiModel[] newArray(int size) {
          return new ShoeSizeCodeUiModel[size];
        }
      };
}
