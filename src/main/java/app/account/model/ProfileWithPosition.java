/*
 * Pairs a CustomerProfileUIModel with an int position. Both values are set once in the constructor
 * and only read afterwards, since the class offers no setters.
 */
package app.account.model;

import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel;

public final class ProfileWithPosition {
  private CustomerProfileUIModel profile;

  private int position;

  public ProfileWithPosition(CustomerProfileUIModel profile, int position) {
    this.profile = profile;
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  public CustomerProfileUIModel getProfile() {
    return profile;
  }
}
