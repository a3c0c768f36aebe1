package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MessageDetail;

/**
 * Receives the MessageDetail produced by ListManager.loadMessage.
 */
public interface ContactCallback
{
  void onResult(MessageDetail response);
}
