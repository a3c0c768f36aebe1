/*
 * ListManager.loadMoreMessages creates one per call. Offset and limit are handled by the email
 * actions service, and this adapter returns that service's page as it arrives.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ItemListResponse;

/**
 * Forwards the ItemListResponse from loadMoreMessages to the caller unchanged.
 */
class KeyCallbackAdapter implements KeyCallback
{
  final ListManager owner;
  final KeyCallback delegate;
  KeyCallbackAdapter(ListManager owner, KeyCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ItemListResponse response)
  {
    delegate.onResult(response);
  }
}
