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

	/**
	 * Posts to the UI thread, so callers may be on any thread. A null activity shows nothing.
	 */
	void showToast(final Activity activity, final String message)
	{
		if (activity != null) activity.runOnUiThread(new ToastRunnable(this, activity, message));
	}

  /**
   * The index, uri and recId go to the attachment service unchanged.
   */
  public void uploadAttachment(int index, String uri, int recId, AttachmentPreviewCallback callback)
  {
    AppContext.getInstance().getAttachmentService().loadPreview(index, uri, recId, new UploadCallbackAdapter(this, callback));
  }

  public void deleteAttachment(int imageId, AttachmentDeleteCallback callback)
  {
    AppContext.getInstance().getAttachmentService().deleteAttachment(imageId, new AttachmentResultCallbackAdapter(this, callback));
  }

	/**
	 * Deletes by the attachment's upload id and reports success or failure as a toast.
	 */
	public void deleteAttachment(final Activity activity, final Attachment info, final int i)
  {
    deleteAttachment(info.getUploadId(), new AttachmentDeleteCallbackAdapter(this, activity));
  }

  /**
   * The result comes back through UploadCallback as a file name.
   */
  public void downloadAttachment(final String pictureUri, final int page, final File file, UploadCallback callback)
	{
    AppContext.getInstance().getAttachmentService().uploadAttachment(pictureUri, page, file, new AttachmentDownloadCallbackAdapter(this, callback));
	}

  public void setAttachments(List attachments)
  {
    this.attachments = attachments;
  }
}
