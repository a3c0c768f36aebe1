/*
 * ListManager creates one per loadDrafts call. It does no paging of its own, so page and limit
 * handling is left to the list service.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadPageResponse;

/**
 * Forwards the ThreadPageResponse from loadDrafts to the caller unchanged.
 */
class FileCallbackAdapter implements FileCallback
{
  final ListManager owner;
  final FileCallback delegate;
  FileCallbackAdapter(ListManager owner, FileCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ThreadPageResponse response)
  {
    delegate.onResult(response);
  }
}
