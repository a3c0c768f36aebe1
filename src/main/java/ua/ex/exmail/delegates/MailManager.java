package ua.ex.exmail.delegates;

import ua.ex.exmail.core.AppContext;

/** Service subsystem.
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
   * Send and load both take a MailCallback but wrap it in separate send and load adapters.
   */
  public void sendMail(final String subject, final String scanPath, final String recipient, final MailCallback callback)
  {
    AppContext.getInstance().getGpnsService().subscribeGpns(subject, scanPath, recipient, new MailSendCallbackAdapter(this, callback));
  }

  /**
   * The url goes to GpnsService as given.
   */
  public void loadMail(String url, MailCallback callback)
  {
    AppContext.getInstance().getGpnsService().removeGpns(url, new MailLoadCallbackAdapter(this, callback));
  }
}
