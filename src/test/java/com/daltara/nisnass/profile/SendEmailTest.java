/*
 * Opens help from the account tab by posting a BackEvent, taps its e-mail row and fills
 * SendEmailFragment. It waits until the contact-type spinner has its types and "My order" is
 * selected. Pressing Send with every field filled except the message must leave an error on the
 * message layout. Once the message is set, Send must show the success message.
 */
package com.daltara.nisnass.profile;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.Spinner;
import app.account.help.AccountHelpFragment;
import app.account.model.BackEvent;
import app.sendemail.ui.SendEmailFragment;
import com.daltara.nisnass.AppRun;
import com.daltara.nisnass.R;
import com.daltara.nisnass.home.HomeActivity;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help's e-mail to customer care: a contact type and every field, then the message is sent. */
@RunWith(RobolectricTestRunner.class)
public class SendEmailTest {

    @Test
    public void emailIsSentOnceEveryFieldIsFilled() {
        HomeActivity home = ProfileRun.accountTab(false);
        ProfileRun.post(home, new BackEvent());
        ProfileRun.shown(home, AccountHelpFragment.class).requireView()
                .findViewById(R.id.fragmentHelpLayoutSendEmail).performClick();
        SendEmailFragment form = ProfileRun.shown(home, SendEmailFragment.class);
        Spinner types = form.requireView().findViewById(R.id.fragmentSendEmailSpinnerTypeOfInquiry);
        // The spinner has no adapter until the contact types are set. Waiting for the adapter and
        // then for "My order" as the selection means the form has a type before Send.
        AppRun.waitUntil("contact types", () -> types.getAdapter() != null);
        AppRun.waitUntil("first type chosen", () -> "My order".equals(types.getSelectedItem()));

        // Each row holds one view id, and values is read at the same index, so both arrays must
        // keep the same length and order; e.g. index 2 puts ProfileRun.EMAIL into the email field.
        int[][] fields = {{R.id.fragmentSendEmailEditTextFirstName}, {R.id.fragmentSendEmailEditTextLastName},
                {R.id.fragmentSendEmailEditTextEmail}, {R.id.fragmentSendEmailEditTextPhonePrefix},
                {R.id.fragmentSendEmailEditTextPhoneNumber}, {R.id.fragmentSendEmailEditTextSubject}};
        String[] values = {"Layla", "Haddad", ProfileRun.EMAIL, "+971", "501234567", "My order 100000101"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.requireView().findViewById(fields[i][0])).setText(values[i]);
        }
        // The message is still empty here, so this click must be refused with an error on the
        // message layout and not sent.
        form.requireView().findViewById(R.id.fragmentSendEmailButtonSend).performClick();
        TextInputLayout message = form.requireView().findViewById(R.id.fragmentSendEmailTextInputLayoutMessage);
        assertNotNull(message.getError());

        ((EditText) form.requireView().findViewById(R.id.fragmentSendEmailEditTextMessage))
                .setText("Where is my order?");
        ProfileRun.expectMessage(home, home.getString(R.string.fragment_send_email_success_message),
                () -> form.requireView().findViewById(R.id.fragmentSendEmailButtonSend).performClick());
    }
}
