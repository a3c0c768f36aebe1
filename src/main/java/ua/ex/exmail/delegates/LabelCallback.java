package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListResponse2;

/**
 * Receives the ThreadListResponse2 produced by ListManager.loadLabels.
 */
public interface LabelCallback
{
  void onResult(ThreadListResponse2 response);
}
