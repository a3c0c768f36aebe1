/*
 * Stores the home tile order through SettingManager under the key "homePager". setHomePager wraps
 * the list in a new HomePagerListHolder and stores it as JSON. getHomePager reads it back on every
 * call and falls back to a new holder.
 */
package ua.ex.exmail.delegates;

import java.util.List;

import ua.ex.exmail.holders.HomePagerListHolder;

/** Home screen subsystem: the saved order of the home tiles.
 *
 */
public class HomePagerManager
{
  private static HomePagerManager instance;
  private HomePagerListHolder homePager;

  public static HomePagerManager getInstance()
  {
    if (instance == null)
    {
      instance = new HomePagerManager();
    }
    return instance;
  }

  public void setHomePager(List items)
  {
    HomePagerListHolder holder = new HomePagerListHolder();
    holder.setItems(items);
    SettingManager.getInstance().putObject("homePager", holder);
  }

  public HomePagerListHolder getHomePager()
  {
    homePager = (HomePagerListHolder)SettingManager.getInstance().getObject("homePager", new HomePagerListHolder());

    return homePager;
  }

}
