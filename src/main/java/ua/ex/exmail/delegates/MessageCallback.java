package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListSyncResponse;

/**
 * Receives the ThreadListSyncResponse produced by ListManager.loadSpam.
 */
public interface MessageCallback
{
  void onResult(ThreadListSyncResponse response);
}
