package ua.ex.exmail.delegates;

import ua.ex.exmail.service.UploadCallback;

/**
 * Upload results use UploadCallback; the new upload id is passed through unchanged.
 */
class AttachmentDownloadCallbackAdapter implements UploadCallback
{
  final AttachmentManager owner;
  final UploadCallback delegate;
  AttachmentDownloadCallbackAdapter(AttachmentManager owner, UploadCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onUploadResult(String uploadId)
  {
    delegate.onUploadResult(uploadId);
  }
}
