package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListFilteredResponse;

/**
 * Receives the ThreadListFilteredResponse produced by ListManager.loadTrash.
 */
public interface PhotoCallback
{
  void onResult(ThreadListFilteredResponse response);
}
