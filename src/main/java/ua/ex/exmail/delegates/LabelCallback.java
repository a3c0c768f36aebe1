package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SentThreadListResponse;

/**
 * Receives the SentThreadListResponse produced by ListManager.loadLabels.
 */
public interface LabelCallback
{
  void onResult(SentThreadListResponse response);
}
