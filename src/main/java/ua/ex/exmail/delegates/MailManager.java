package ua.ex.exmail.delegates;

import ua.ex.exmail.core.AppContext;

/** Push subscription subsystem.
 *
 */
public class MailManager
{
  private static MailManager instance;
  private static final String TAG = MailManager.class.getName();

  public static MailManager getInstance()
  {
    if (instance == null)
    {
      instance = new MailManager();
    }
    return instance;
  }

  /**
   * Subscribe and remove both take a MailCallback but wrap it in separate send and load adapters.
   */
  public void subscribeGpns(final String deviceId, final String flags, final String time, final MailCallback callback)
  {
    AppContext.getInstance().getGpnsService().subscribeGpns(deviceId, flags, time, new MailSendCallbackAdapter(this, callback));
  }

  /**
   * The device id goes to GpnsService as given.
   */
  public void removeGpns(String deviceId, MailCallback callback)
  {
    AppContext.getInstance().getGpnsService().removeGpns(deviceId, new MailLoadCallbackAdapter(this, callback));
  }
}
