/*
 * Passes the delete response from the attachment service straight to the caller's
 * AttachmentDeleteCallback. For the Activity-based delete, the toast adapter is the delegate here.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ReplyResponse;
import ua.ex.exmail.service.AttachmentDeleteCallback;

class AttachmentResultCallbackAdapter implements AttachmentDeleteCallback
{
  final AttachmentManager owner;
  final AttachmentDeleteCallback delegate;
  AttachmentResultCallbackAdapter(AttachmentManager owner, AttachmentDeleteCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onAttachmentDeleted(ReplyResponse response)
  {
    delegate.onAttachmentDeleted(response);
  }
}
