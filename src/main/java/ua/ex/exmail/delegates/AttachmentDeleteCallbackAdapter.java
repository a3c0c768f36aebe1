/*
 * Turns the result of an attachment delete into a long toast on the given Activity. Result 1 shows
 * the success string and any other result shows the failure string, both posted through
 * AttachmentManager.showToast.
 */
package ua.ex.exmail.delegates;

import android.app.Activity;

import ua.ex.exmail.R;
import ua.ex.exmail.net.response.ReplyResponse;
import ua.ex.exmail.service.AttachmentDeleteCallback;

class AttachmentDeleteCallbackAdapter implements AttachmentDeleteCallback
{
  final AttachmentManager owner;
  final Activity activity;
  AttachmentDeleteCallbackAdapter(AttachmentManager owner, Activity activity)
  {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onAttachmentDeleted(ReplyResponse response)
  {
    if (response.getResult() == 1)
    {
      owner.showToast(activity, activity.getResources().getString(R.string.attachment_delete_success));
    }
    else
    {
      owner.showToast(activity, activity.getResources().getString(R.string.attachment_delete_fail));
    }
  }
}
