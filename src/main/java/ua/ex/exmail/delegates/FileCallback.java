package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadPageResponse;

/**
 * Receives the ThreadPageResponse produced by ListManager.loadDrafts.
 */
public interface FileCallback
{
  void onResult(ThreadPageResponse response);
}
