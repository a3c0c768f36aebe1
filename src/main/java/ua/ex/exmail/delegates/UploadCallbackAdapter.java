/*
 * Relays the ImageData from AttachmentManager.loadPreview to the caller's
 * AttachmentPreviewCallback unchanged, keeping the manager reference but changing none of its
 * state.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ImageData;
import ua.ex.exmail.service.AttachmentPreviewCallback;

class UploadCallbackAdapter implements AttachmentPreviewCallback
{
  final AttachmentManager owner;
  final AttachmentPreviewCallback delegate;
  UploadCallbackAdapter(AttachmentManager owner, AttachmentPreviewCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onAttachmentPreviewLoaded(ImageData imageData)
  {
    delegate.onAttachmentPreviewLoaded(imageData);
  }
}
