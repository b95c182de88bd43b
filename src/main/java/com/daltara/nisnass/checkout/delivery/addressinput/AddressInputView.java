/*
 * Lists the callbacks a presenter uses to drive the address input screen. They render each form
 * field from an AddressInputFieldUIModel, open the country, emirate, city and phone prefix
 * pickers, and receive picked locations. setInitialState is the bulk restore entry point that
 * AddressInputViewState.apply calls.
 */
package com.daltara.nisnass.checkout.delivery.addressinput;

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel;
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel;
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldValueUIModel;
import com.daltara.nisnass.cityselection.model.CityUIModel;
import com.daltara.nisnass.core.base.BaseView;

import java.util.ArrayList;

public interface AddressInputView extends BaseView {

    void renderCountry(AddressInputFieldUIModel country);

    /**
     * The prefix and the number are described separately, with a list of suffix strings passed
     * between them.
     */
    void renderPhoneFields(AddressInputFieldUIModel prefix, ArrayList<String> suffixs, AddressInputFieldUIModel phoneNumber);

    void renderNameFields(AddressInputFieldUIModel first, AddressInputFieldUIModel last);

    void renderEmail(AddressInputFieldUIModel email);

    /**
     * Arguments arrive in the order AddressInputViewState stores them, and any of them may be null
     * when that part of the state was never set.
     */
    void setInitialState(String selectedCountryCode, String selectedPhoneNumber, ArrayList<AddressInputFieldValueUIModel> phonePrefixes, ArrayList<AddressInputFieldValueUIModel> addressFields, CityUIModel emirate, CityUIModel city, CityUIModel area);

    void showCountrySelection();

    void renderAdditionalInformation(AddressInputFieldUIModel additionalInformation);

    void renderPostCode(AddressInputFieldUIModel postCode);

    void renderStreet(AddressInputFieldUIModel street);

    void renderEmirate(AddressInputFieldUIModel emirate);

    void showEmirateSelection();

    void renderRegion(AddressInputFieldUIModel region);

    void onEmirateSelected(CityUIModel city);

    void onEmirateChosen(CityUIModel emirate);

    void setCountries(ArrayList<AddressInputFieldValueUIModel> countries);

    void renderCity(AddressInputFieldUIModel city);

    void showCitySelection();

    void setRegions(ArrayList<AddressInputFieldValueUIModel> regions);

    void onCitySelected(CityUIModel city);

    void showPhonePrefixSelection(ArrayList<PhonePrefixUIModel> searchResults);

    /**
     * Takes the default prefix as a plain string rather than as a field model.
     */
    void setDefaultPhonePrefix(String defaultPhonePrefix);
}
