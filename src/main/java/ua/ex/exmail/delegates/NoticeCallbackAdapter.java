/*
 * Built per loadStarred call. The starred list comes from the list service, while starring itself
 * goes through DetailManager.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListPagedResponse;

/**
 * Forwards the ThreadListPagedResponse from loadStarred to the caller unchanged.
 */
class NoticeCallbackAdapter implements NoticeCallback
{
  final ListManager owner;
  final NoticeCallback delegate;
  NoticeCallbackAdapter(ListManager owner, NoticeCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ThreadListPagedResponse response)
  {
    delegate.onResult(response);
  }
}
