package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ResultResponse;

/**
 * Forwards the load result from GpnsService to the caller unchanged.
 */
class MailLoadCallbackAdapter implements MailCallback
{
  final MailManager owner;
  final MailCallback delegate;

  MailLoadCallbackAdapter(MailManager owner, MailCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(ResultResponse response)
  {
    delegate.onResult(response);
  }
}
