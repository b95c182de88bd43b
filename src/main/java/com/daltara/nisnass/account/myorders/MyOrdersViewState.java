/*
 * Keeps the last order list for an OrdersView so the screen can be restored. apply pushes that
 * list to the view, and the Parcel methods save it and rebuild it.
 */
package com.daltara.nisnass.account.myorders;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel;
import com.daltara.nisnass.core.base.BaseViewState;

import java.util.ArrayList;

public class MyOrdersViewState extends BaseViewState<OrdersView> implements Parcelable {

  /**
   * Package-private with no setter here. It stays null until assigned, and apply passes it on as
   * it is.
   */
  ArrayList<OrderUIModel> orders;

  public MyOrdersViewState() {
    super();
  }

  @Override
  public void apply(final OrdersView view, final boolean retained) {
    view.updateOrders(orders);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(this.orders);
  }

  protected MyOrdersViewState(Parcel in) {

      // Reads back what writeTypedList wrote, with each item rebuilt by OrderUIModel.CREATOR. A
      // list saved as null comes back as null.
      this.orders = in.createTypedArrayList(OrderUIModel.CREATOR);
  }

  public static final Parcelable.Creator<MyOrdersViewState> CREATOR = new Parcelable.Creator<MyOrdersViewState>() {
    @Override
    public MyOrdersViewState createFromParcel(Parcel source) {
      return new MyOrdersViewState(source);
    }

    @Override
    public MyOrdersViewState[] newArray(int size) {
      return new MyOrdersViewState[size];
    }
  };
}
