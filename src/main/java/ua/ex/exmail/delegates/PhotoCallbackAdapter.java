/*
 * Made for each loadTrash call. The filtered trash list goes to PhotoCallback as received, so a
 * null response reaches the caller as null.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListFilteredResponse;

/**
 * Forwards the ThreadListFilteredResponse from loadTrash to the caller unchanged.
 */
class PhotoCallbackAdapter implements PhotoCallback
{
  final ListManager owner;
  final PhotoCallback delegate;
  PhotoCallbackAdapter(ListManager owner, PhotoCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ThreadListFilteredResponse response)
  {
    delegate.onResult(response);
  }
}
