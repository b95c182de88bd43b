/*
 * Robolectric tests of the signed-in account's saved cards and newsletter channels, each run in
 * HomeActivity's account tab. The card list is fed the same way the account tab feeds it: account
 * details fetched through the app's API, mapped by AccountMapper and posted in a
 * CreditCardListEvent. switchedOn() waits for the three channel rows and returns the labels whose
 * switches are on. A save must show the success message, and posting StatusEvent again must show
 * the saved state.
 */
package com.daltara.nisnass.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountMapper;
import app.account.model.CreditCardListEvent;
import app.account.model.StatusEvent;
import app.account.model2.AccountDetailsResponse;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.account.creditcard.CreditCardFragment;
import com.daltara.nisnass.account.settings.communicationpreferences.CommunicationSettingsFragment;
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper;
import com.daltara.nisnass.home.HomeActivity;
import java.util.List;
import kotlinx.coroutines.Deferred;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved cards of the account and its newsletter channels. */
@RunWith(RobolectricTestRunner.class)
public class CardsAndNewsletterTest {

    @Test
    public void savedCardIsListedAndDeleted() {
        HomeActivity home = ProfileRun.accountTab(true);
        // the cards the account tab lists, as it hands them on (AccountPresenter.showCreditCards)
        Deferred<AccountDetailsResponse> details = home.getPresenter().nisnassAPI.getAccountDetailsAsync();
        AppRun.waitUntil("account details", details::isCompleted);
        // AccountMapper with an AmberUiMapper turns the response into the cards the event carries.
        ProfileRun.post(home, new CreditCardListEvent(
                new AccountMapper(new AmberUiMapper()).mapAccountDetails(details.getCompleted()).getCards()));

        CreditCardFragment cards = ProfileRun.shown(home, CreditCardFragment.class);
        RecyclerView list = cards.requireView().findViewById(R.id.fragmentCrediCardsRecyclerViewCards);
        // A row matches when any of its texts contains "4242", not only when a text equals it.
        AppRun.waitUntil("card listed", () -> AppRun.texts(list).stream().anyMatch(t -> t.contains("4242")));

        // The fragment's remove callback is called directly for the first card.
        cards.onCardRemoveRequested(0);
        View empty = cards.requireView().findViewById(R.id.fragmentCrediCardsLinearLayoutEmpty);
        // With the only card removed, the empty view must show and the list must be hidden.
        AppRun.waitUntil("card deleted", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    private static List<String> switchedOn(CommunicationSettingsFragment preferences) {
        RecyclerView items = preferences.requireView().findViewById(R.id.fragmentCommunicationSettingsRecyclerViewItems);
        // Three bound children are required, so the list is read only after every channel row
        // exists.
        AppRun.waitUntil("channels", () -> items.getVisibility() == View.VISIBLE && items.getChildCount() == 3);
        List<String> on = new java.util.ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            SwitchCompat channel = items.getChildAt(i).findViewById(R.id.itemCommunicationPreferencesSwitch);
            if (channel.isChecked()) {
                // The first text of a row is its channel label.
                on.add(AppRun.texts(items.getChildAt(i)).get(0));
            }
        }
        return on;
    }

    @Test
    public void newsletterChannelsAreSwitchedOnAndOff() {
        HomeActivity home = ProfileRun.accountTab(true);
        // StatusEvent opens the communication settings screen.
        ProfileRun.post(home, new StatusEvent());
        CommunicationSettingsFragment preferences = ProfileRun.shown(home, CommunicationSettingsFragment.class);
        // Called here only to wait until the rows are bound; its result is ignored.
        switchedOn(preferences);
        RecyclerView items = preferences.requireView().findViewById(R.id.fragmentCommunicationSettingsRecyclerViewItems);
        // Every row except index 1 is switched on; with three rows, the first and third end up on.
        for (int i = 0; i < items.getChildCount(); i++) {
            ((SwitchCompat) items.getChildAt(i).findViewById(R.id.itemCommunicationPreferencesSwitch)).setChecked(i != 1);
        }
        String saved = home.getString(R.string.fragment_communication_preferences_success_message);
        ProfileRun.expectMessage(home, saved, () -> preferences.requireView()
                .findViewById(R.id.fragmentAccountSettingsTextViewToolbarSave).performClick());

        ProfileRun.post(home, new StatusEvent());
        CommunicationSettingsFragment reopened = ProfileRun.shown(home, CommunicationSettingsFragment.class);
        // The reopened screen must show the first and third channels, "women" and "kids", as on.
        assertEquals(java.util.Arrays.asList("women", "kids"), switchedOn(reopened));

        ((SwitchCompat) ((RecyclerView) reopened.requireView()
                .findViewById(R.id.fragmentCommunicationSettingsRecyclerViewItems)).getChildAt(0)
                .findViewById(R.id.itemCommunicationPreferencesSwitch)).setChecked(false);
        // Switching the first channel off and saving again must leave "women" out on the next
        // reopen.
        ProfileRun.expectMessage(home, saved, () -> reopened.requireView()
                .findViewById(R.id.fragmentAccountSettingsTextViewToolbarSave).performClick());
        ProfileRun.post(home, new StatusEvent());
        assertFalse(switchedOn(ProfileRun.shown(home, CommunicationSettingsFragment.class)).contains("women"));
    }
}
