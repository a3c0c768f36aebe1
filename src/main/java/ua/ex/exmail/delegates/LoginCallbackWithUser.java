/*
 * Login result contract that LoginCallbackAdapter implements for the security service.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.CaptchaResponse;

public interface LoginCallbackWithUser
{
  void onResult(boolean result, CaptchaResponse response);
}
