/*
 * Receives the ResultResponse of a push subscribe or remove request.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ResultResponse;

public interface MailCallback
{
  void onResult(ResultResponse response);
}
