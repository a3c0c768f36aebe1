package ua.ex.exmail.delegates;

import ua.ex.exmail.core.AppContext;

/** Details subsystem.
 *
 */
public class DetailManager
{
  private static DetailManager instance;

  public static DetailManager getInstance()
  {
    if (instance == null)
    {
      instance = new DetailManager();
    }
    return instance;
  }

  /**
   * Passes recId and status to FavoritesService unchanged; the result arrives through
   * DetailCallback.
   */
  public void loadDetail(int recId, int status, DetailCallback callback)
  {
    AppContext.getInstance().getFavoritesService().setThreadStarred(recId, status, new DetailCallbackAdapter(this, callback));
  }
}
