/*
 * AttachmentManager posts this to an Activity's UI thread to show one long toast with the given
 * message. It holds the activity and message until it runs.
 */
package ua.ex.exmail.delegates;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable
{
  final AttachmentManager owner;
  final Activity activity;
  final String message;
  ToastRunnable(AttachmentManager owner, Activity activity, String message)
  {
    this.owner = owner;
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }
}
