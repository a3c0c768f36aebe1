package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListResponse;

/**
 * Receives the ThreadListResponse produced by ListManager.loadInbox.
 */
public interface PageCallback
{
  void onResult(ThreadListResponse response);
}
