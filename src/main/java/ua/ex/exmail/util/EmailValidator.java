/*
 * Matches an address against Android's EMAIL_ADDRESS pattern; null is invalid.
 */
package ua.ex.exmail.util;

import android.util.Patterns;

public class EmailValidator {

    public boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
