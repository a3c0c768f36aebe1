package ua.ex.exmail.delegates;

import ua.ex.exmail.core.AppContext;

/** Favorites subsystem: starring threads.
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
   * Passes isStarred and threadId to FavoritesService unchanged; the result arrives through
   * DetailCallback.
   */
  public void setThreadStarred(int isStarred, int threadId, DetailCallback callback)
  {
    AppContext.getInstance().getFavoritesService().setThreadStarred(isStarred, threadId, new DetailCallbackAdapter(this, callback));
  }
}
