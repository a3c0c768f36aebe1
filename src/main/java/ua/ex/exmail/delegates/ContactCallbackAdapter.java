/*
 * ListManager.loadMessage creates a new one of these for each call. It holds the ListManager, but
 * its result path touches no shared state.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MessageDetail;

/**
 * Forwards the MessageDetail from loadMessage to the caller unchanged.
 */
class ContactCallbackAdapter implements ContactCallback
{
  final ListManager owner;
  final ContactCallback delegate;
  ContactCallbackAdapter(ListManager owner, ContactCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(MessageDetail response)
  {
    delegate.onResult(response);
  }
}
