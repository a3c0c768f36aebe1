package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListPagedResponse;

/**
 * Receives the ThreadListPagedResponse produced by ListManager.loadStarred.
 */
public interface NoticeCallback
{
  void onResult(ThreadListPagedResponse response);
}
