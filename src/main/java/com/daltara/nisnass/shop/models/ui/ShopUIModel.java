/*
 * Screen model for the shop page holding the rendered components, the category tabs and the brand
 * logo URL, able to travel in a Parcel between Android components. ShopUIMapper fills it through
 * the setters; the CREATOR and the protected Parcel constructor rebuild it on the receiving side.
 */
package com.daltara.nisnass.shop.models.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;

import java.util.ArrayList;
import java.util.List;

public class ShopUIModel implements Parcelable {

    /**
     * Android uses this to recreate instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<ShopUIModel> CREATOR = new Parcelable.Creator<ShopUIModel>() {
        @Override
        public ShopUIModel createFromParcel(Parcel parcel) {
            return new ShopUIModel(parcel);
        }

        @Override
        public ShopUIModel[] newArray(int i) {
            return new ShopUIModel[i];
        }
    };
    private String brandLogo;
    /**
     * Starts as an empty list so a model that was never mapped still returns non-null tabs;
     * components and brandLogo have no such default.
     */
    private ArrayList<NisnassTabUIModel> categoryTabs = new ArrayList<>();
    private ArrayList<UIComponentDTO> components;

    public ShopUIModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<UIComponentDTO> getComponents() {
        return this.components;
    }

    public void setCategoryTabs(ArrayList<NisnassTabUIModel> categoryTabs) {
        this.categoryTabs = categoryTabs;
    }

    public void setComponents(ArrayList<UIComponentDTO> components) {
        this.components = components;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in the order components, tabs, logo, and the Parcel constructor must
        // read them back in exactly this order or values land in the wrong fields.
        parcel.writeTypedList(this.components);
        parcel.writeTypedList(this.categoryTabs);
        parcel.writeString(this.brandLogo);
    }

    public String getBrandLogo() {
        return this.brandLogo;
    }

    public ArrayList<NisnassTabUIModel> getCategoryTabs() {
        return this.categoryTabs;
    }

    protected ShopUIModel(Parcel parcel) {
        // createTypedArrayList returns null when a null list was written, so a null components
        // field comes back as null after the round trip.
        this.components = parcel.createTypedArrayList(UIComponentDTO.CREATOR);
        this.categoryTabs = parcel.createTypedArrayList(NisnassTabUIModel.CREATOR);
        this.brandLogo = parcel.readString();
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
