/*
 * Singleton entry point for attachment work. Each public call gets the attachment service from
 * AppContext and wraps the caller's callback in a new adapter that holds this manager. The
 * Activity-based delete reads the upload id from the Attachment and reports its outcome as a toast
 * instead of through a callback. Toasts are posted to the UI thread with runOnUiThread.
 */
package ua.ex.exmail.delegates;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.core.AppContext;
import ua.ex.exmail.model.Attachment;
import ua.ex.exmail.service.AttachmentDeleteCallback;
import ua.ex.exmail.service.AttachmentPreviewCallback;
import ua.ex.exmail.service.UploadCallback;

/** Attachment subsystem.
 *
 */
public class AttachmentManager
{
  private static AttachmentManager instance;
  private List attachments = new ArrayList();

  public static AttachmentManager getInstance()
  {
    if (instance == null)
    {
      instance = new AttachmentManager();
    }
    return instance;
  }

	void showToast(final Activity activity, final String message)
	{
		// A null activity means no toast is shown. Otherwise the Runnable runs on that activity's
		// UI thread, so this can be called from any thread.
		if (activity != null) activity.runOnUiThread(new ToastRunnable(this, activity, message));
	}

  /**
   * The upload id, file name and size go to the attachment service unchanged.
   */
  public void loadPreview(int uploadId, String fileName, int size, AttachmentPreviewCallback callback)
  {
    AppContext.getInstance().getAttachmentService().loadPreview(uploadId, fileName, size, new UploadCallbackAdapter(this, callback));
  }

  public void deleteAttachment(int uploadId, AttachmentDeleteCallback callback)
  {
    AppContext.getInstance().getAttachmentService().deleteAttachment(uploadId, new AttachmentResultCallbackAdapter(this, callback));
  }

	/**
	 * Reads the upload id from info, so info must be non-null. The outcome reaches the user only
	 * as a toast on activity.
	 */
	public void deleteAttachment(final Activity activity, final Attachment info, final int i)
  {
    deleteAttachment(info.getUploadId(), new AttachmentDeleteCallbackAdapter(this, activity));
  }

  /**
   * The result comes back through UploadCallback as the new upload id.
   */
  public void uploadAttachment(final String fileName, final int msgId, final File file, UploadCallback callback)
	{
    AppContext.getInstance().getAttachmentService().uploadAttachment(fileName, msgId, file, new AttachmentDownloadCallbackAdapter(this, callback));
	}

  public void setAttachments(List attachments)
  {
    this.attachments = attachments;
  }
}
