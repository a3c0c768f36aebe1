/*
 * Made for each loadInbox call. The list service's ThreadListResponse reaches PageCallback with no
 * checks in between.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListResponse;

/**
 * Forwards the ThreadListResponse from loadInbox to the caller unchanged.
 */
class PageCallbackAdapter implements PageCallback
{
  final ListManager owner;
  final PageCallback delegate;
  PageCallbackAdapter(ListManager owner, PageCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ThreadListResponse response)
  {
    delegate.onResult(response);
  }
}
