/*
 * Carries an account's name, balance, active flag, an AmberUIModel, a list of CreditCardUIModel
 * cards, and phone, code and address strings. Instances come from the nested builder, whose
 * build() hands itself to the private constructor, or from a Parcel. writeToParcel and the Parcel
 * constructor share one fixed field order: active, name, balance, otpModel, cards, code, phone,
 * address. A new field has to be added to the builder, the private constructor and both Parcel
 * methods, at the same position in each Parcel method.
 */
package com.daltara.nisnass.account.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel;

import java.util.ArrayList;

public final class AccountDetailsUiModel implements Parcelable {
  public static final Creator<AccountDetailsUiModel> CREATOR = new Creator<AccountDetailsUiModel>() {
    @Override
    public AccountDetailsUiModel createFromParcel(Parcel in) {
      return new AccountDetailsUiModel(in);
    }

    @Override
    public AccountDetailsUiModel[] newArray(int size) {
      return new AccountDetailsUiModel[size];
    }
  };
  private String name;
  /**
   * The initial 0.0 is always overwritten, because both constructors assign balance: the builder
   * path copies the builder's balance, which also defaults to 0.0.
   */
  private double balance = 0.0;
  private boolean active;
  /**
   * The annotation is not enforced at runtime, and build() passes on whatever the builder holds.
   */
  @NonNull
  private AmberUIModel otpModel;
  /**
   * setCards stores the caller's list reference as it is, so later changes to that list show
   * through getCards.
   */
  private ArrayList<CreditCardUIModel> cards;
  private String phone;

  private String code;
  private String address;

  private AccountDetailsUiModel(final AccountDetailsUiModelBuilder builder) {
    setActive(builder.active);
    setName(builder.name);
    setBalance(builder.balance);
    setOtpModel(builder.otpModel);
    setCards(builder.cards);
    setCode(builder.code);
    setPhone(builder.phone);
    setAddress(builder.address);
  }

  protected AccountDetailsUiModel(Parcel in) {
    // The reads must mirror writeToParcel exactly. The flag arrives as one byte, and any non-zero
    // value reads as true.
    active = in.readByte() != 0;
    name = in.readString();
    balance = in.readDouble();
    // Passes AmberUIModel's class loader so the nested Parcelable's class can be resolved while it
    // is being read.
    otpModel = in.readParcelable(AmberUIModel.class.getClassLoader());
    // Rebuilds each card with CreditCardUIModel.CREATOR. A null list written by writeTypedList
    // reads back as null, not as an empty list.
    cards = in.createTypedArrayList(CreditCardUIModel.CREATOR);
    code = in.readString();
    phone = in.readString();
    address = in.readString();
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public double getBalance() {
    return balance;
  }

  public boolean isActive() {
    return active;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the flag as the byte 1 or 0, which matches the readByte() != 0 check in the Parcel
    // constructor.
    dest.writeByte((byte) (active ? 1 : 0));
    dest.writeString(this.name);
    dest.writeDouble(this.balance);
    // Passes flags through so the nested model is written in the same context as this object.
    dest.writeParcelable(this.otpModel, flags);
    dest.writeTypedList(this.cards);
    dest.writeString(code);
    dest.writeString(phone);
    dest.writeString(address);
  }

  public void setBalance(double balance) {
    this.balance = balance;
  }

  public ArrayList<CreditCardUIModel> getCards() {
    return cards;
  }

  public void setPhone(final String phone) {
    this.phone = phone;
  }

  public void setAddress(final String address) {
    this.address = address;
  }

  @NonNull
  public AmberUIModel getOtpModel() {
    return otpModel;
  }

  public void setOtpModel(@NonNull final AmberUIModel otpModel) {
    this.otpModel = otpModel;
  }

  public void setCards(final ArrayList<CreditCardUIModel> cards) {
    this.cards = cards;
  }

  public void setCode(String code) {
    this.code = code;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final class AccountDetailsUiModelBuilder {
    private boolean active;
    private String name;
    private double balance;
    @NonNull
    private AmberUIModel otpModel;
    private ArrayList<CreditCardUIModel> cards;
    private String phone;
    private String code;
    private String address;

    public AccountDetailsUiModelBuilder() {
    }

    public AccountDetailsUiModelBuilder setActive(final boolean active) {
      this.active = active;
      return this;
    }

    public AccountDetailsUiModelBuilder setName(final String name) {
      this.name = name;
      return this;
    }

    public AccountDetailsUiModelBuilder setPhone(final String phone) {
      this.phone = phone;
      return this;
    }

    public AccountDetailsUiModelBuilder setAddress(final String address) {
      this.address = address;
      return this;
    }

    public AccountDetailsUiModelBuilder setBalance(final double balance) {
      this.balance = balance;
      return this;
    }

    public AccountDetailsUiModelBuilder setOtpModel(@NonNull final AmberUIModel otpModel) {
      this.otpModel = otpModel;
      return this;
    }

    public AccountDetailsUiModelBuilder setCards(final ArrayList<CreditCardUIModel> cards) {
      this.cards = cards;
      return this;
    }


    public AccountDetailsUiModelBuilder setCode(final String code) {
      this.code = code;
      return this;
    }

    public AccountDetailsUiModel build() {
      return new AccountDetailsUiModel(this);
    }
  }
}
