/*
 * Same bridge for moveThreadToInbox: the single-thread inbox move's SummaryCallback result goes to
 * the caller's UserCallback as received.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MessageActionResponse;
import ua.ex.exmail.service.SummaryCallback;

class UsersCallbackAdapter implements SummaryCallback
{
  final ChatManager owner;
  final UserCallback delegate;
  UsersCallbackAdapter(ChatManager owner, UserCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onSummaryLoaded(MessageActionResponse response)
  {
    delegate.onResult(response);
  }
}
