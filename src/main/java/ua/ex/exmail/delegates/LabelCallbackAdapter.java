/*
 * One per loadSent call from ListManager. onResult relays the sent-thread list on whatever thread
 * the list service calls it from.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SentThreadListResponse;

/**
 * Forwards the SentThreadListResponse from loadSent to the caller unchanged.
 */
class LabelCallbackAdapter implements LabelCallback
{
  final ListManager owner;
  final LabelCallback delegate;
  LabelCallbackAdapter(ListManager owner, LabelCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(SentThreadListResponse response)
  {
    delegate.onResult(response);
  }
}
