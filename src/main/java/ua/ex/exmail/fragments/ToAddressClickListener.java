/*
 * Send button handler for ComposeFragment: validates every comma-separated recipient and sends
 * only if all of them pass.
 */
package ua.ex.exmail.fragments;

import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.util.EmailValidator;

class ToAddressClickListener  implements View.OnClickListener
{
    final ComposeFragment fragment;

    ToAddressClickListener(ComposeFragment composeFragment)
    {
        fragment = composeFragment;
    }

    @Override
    public void onClick(View v)
    {
        boolean valid = true;
        // String.split drops trailing empty entries, so "a@x," checks only a@x. Each entry is
        // trimmed before validation.
        String[] emails = fragment.toField.getText().toString().split(",");
        for(int i = 0; i < emails.length; i++)
        {
            EmailValidator validator = new EmailValidator();
            boolean isEmail = validator.isValid(emails[i].trim());
            // Each invalid entry gets its own toast showing the untrimmed text, and the loop
            // continues so that every bad entry is reported. For example, "a@x, bad" reports "
            // bad" and sends nothing.
            if(!isEmail)
            {
                valid = false;
                String emailWarning = emails[i];
                emailWarning += " " + fragment.getResources().getString(R.string.email_is_not_valid);
                fragment.showToast(emailWarning);
            }
        }

        // On success, the body is built and the send is requested, and only then is the keyboard
        // hidden.
        if (valid)
        {
            String composedBody = fragment.getComposedBody();
            fragment.sendComposedDraft(composedBody);
            fragment.hideKeyboard();
        }
    }
}
