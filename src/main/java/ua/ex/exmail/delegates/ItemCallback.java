package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadDetail;

/**
 * Receives the ThreadDetail produced by ListManager.loadThread.
 */
public interface ItemCallback
{
  void onResult(ThreadDetail response);
}
