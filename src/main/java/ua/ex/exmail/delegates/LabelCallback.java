package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SentThreadListResponse;

/**
 * Receives the SentThreadListResponse produced by ListManager.loadSent.
 */
public interface LabelCallback
{
  void onResult(SentThreadListResponse response);
}
