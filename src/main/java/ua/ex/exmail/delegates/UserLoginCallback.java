/*
 * Sign-up result: the success flag plus the SessionTokenResponse that carries the new token.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SessionTokenResponse;

public interface UserLoginCallback
{
  void onResult(boolean result, SessionTokenResponse response);
}
