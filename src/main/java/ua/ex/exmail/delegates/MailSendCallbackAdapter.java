package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ResultResponse;

/**
 * Forwards the send result from GpnsService to the caller unchanged.
 */
class MailSendCallbackAdapter implements MailCallback
{
  final MailManager owner;
  final MailCallback delegate;

  MailSendCallbackAdapter(MailManager owner, MailCallback delegate)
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
