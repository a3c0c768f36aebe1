/*
 * Receives the MessageActionResponse of a thread move to a folder or to the inbox.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MessageActionResponse;

public interface UserCallback
{
  void onResult(MessageActionResponse response);
}
