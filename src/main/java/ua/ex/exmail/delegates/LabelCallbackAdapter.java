package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadListResponse2;

/**
 * Forwards the ThreadListResponse2 from loadLabels to the caller unchanged.
 */
class LabelCallbackAdapter implements LabelCallback
{
  final ListManager owner;
  final LabelCallback delegate;
  LabelCallbackAdapter(ListManager owner, LabelCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ThreadListResponse2 response)
  {
    delegate.onResult(response);
  }
}
