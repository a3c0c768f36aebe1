package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadDetail;

/**
 * Forwards the ThreadDetail from loadThread to the caller unchanged.
 */
class ItemCallbackAdapter implements ItemCallback
{
  final ListManager owner;
  final ItemCallback delegate;
  ItemCallbackAdapter(ListManager owner, ItemCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ThreadDetail response)
  {
    delegate.onResult(response);
  }
}
