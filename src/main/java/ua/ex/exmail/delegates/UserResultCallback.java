/*
 * Sign-up result contract. LoginResultCallbackAdapter's onResult saves the new user first, while
 * its onError only relays.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SessionTokenResponse;

public interface UserResultCallback
{
  void onResult(boolean result, SessionTokenResponse response);
  void onError(boolean result, SessionTokenResponse response);
}
