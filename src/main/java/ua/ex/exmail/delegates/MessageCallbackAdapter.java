/*
 * Built per loadSpam call by ListManager. It keeps no state beyond its two final fields, so one
 * spam load's response cannot reach another call's callback.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListSyncResponse;

/**
 * Forwards the ThreadListSyncResponse from loadSpam to the caller unchanged.
 */
class MessageCallbackAdapter implements MessageCallback
{
  final ListManager owner;
  final MessageCallback delegate;
  MessageCallbackAdapter(ListManager owner, MessageCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ThreadListSyncResponse response)
  {
    delegate.onResult(response);
  }
}
