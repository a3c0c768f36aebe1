/*
 * One per loadBoxInfo call. loadBoxInfo takes no arguments, so this adapter is the only per-call
 * object, and it passes the folder list on as received.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.FolderListResponse;

/**
 * Forwards the FolderListResponse from loadBoxInfo to the caller unchanged.
 */
class HeaderCallbackAdapter implements HeaderCallback
{
  final ListManager owner;
  final HeaderCallback delegate;

  HeaderCallbackAdapter(ListManager owner, HeaderCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(FolderListResponse response)
  {
    delegate.onResult(response);
  }
}
