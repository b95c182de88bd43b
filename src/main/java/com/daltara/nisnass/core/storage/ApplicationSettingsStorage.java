package com.daltara.nisnass.core.storage;

/**
 * The stored application settings: country, language, gender and the onboarding and update state.
 */
public interface ApplicationSettingsStorage {
    String getCountry();

    void setCountry(String country);

    String getCountryDisplayName();

    void selectCountry(String country);

    boolean isCountrySelected();

    String getLanguage();

    void setLanguage(String language);

    String getLanguageDisplayName();

    String getLocaleCode();

    String getSelectedGender();

    boolean isOnboardingCompleted();

    String getLastShownOptionalUpdateVersion();

    void setLastShownOptionalUpdateVersion(String updateVersion);
}
