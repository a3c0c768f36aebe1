package ua.ex.exmail.delegates;

import ua.ex.exmail.service.UploadCallback;

/**
 * Download results use UploadCallback; the file name is passed through unchanged.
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
  public void onUploadResult(String fileName)
  {
    delegate.onUploadResult(fileName);
  }
}
