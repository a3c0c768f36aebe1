/*
 * Singleton wrapper over one private SharedPreferences file named "EXMAIL" that stores ints,
 * strings, booleans and JSON objects. init must run before any put or get, because the static
 * preferences field is only assigned there. Objects are stored as the string from toJson. They are
 * read back by calling fromJson on the supplied default, so the default also acts as the parser
 * for its own type.
 */
package ua.ex.exmail.delegates;

import android.content.Context;
import android.content.SharedPreferences;

import ua.ex.exmail.json.JsonSerializable;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.StringUtils;

/** Settings subsystem.
 *
 */
public class SettingManager
{
  private static SharedPreferences preferences;
	private static SettingManager instance = null;

  public static SettingManager getInstance()
  {
    if (instance == null)
    {
			instance = new SettingManager();
		}
    return instance;
	}

  protected Context context;
	private SettingManager()
	{}

  public void init(Context context)
  {
    this.context = context;
    preferences = context.getSharedPreferences("EXMAIL", Context.MODE_PRIVATE);
  }

  public void putInt(String key, int value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously and blocks until the file is written; every put commits on
		// its own.
		editor.commit();
	}

  public void putString(String key, String value)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.commit();
  }

  public void putObject(String key, JsonSerializable value)
  {
    SharedPreferences.Editor editor = preferences.edit();
    try
    {
			// If toJson throws, the exception is logged and nothing is committed, so the old
			// stored value stays.
			editor.putString(key, value.toJson());
			editor.commit();
    }
    catch (Exception e)
    {
      Logger.verbose("SettingManager", e.getMessage(), e);
    }
  }

  public void putBoolean(String key, boolean value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public int getInt(String key, int def)
	{
		return preferences.getInt(key, def);
	}

  public String getString(String key, String def)
  {
    return preferences.getString(key, def);
  }

  public JsonSerializable getObject(String key, JsonSerializable def)
  {
    JsonSerializable result;
    if (key == null)
    {
      result = null;
    }
    else
    {
      // A missing or blank entry returns def itself, not a copy.
      String json = preferences.getString(key, "");
      if (StringUtils.anyBlank(json))
      {
        result = def;
      }
      else
      {
        try
        {
          // def must be non-null here, and the cast assumes fromJson returns a JsonSerializable. A
          // parse failure or a ClassCastException is logged and falls back to def.
          result = (JsonSerializable)def.fromJson(json);
        }
        catch (Exception e)
        {
          Logger.verbose("SettingManager", e.getMessage(), e);
          result = def;
        }
      }
    }
    return result;
  }

  public boolean getBoolean(String key, boolean def)
	{
		return preferences.getBoolean(key, def);
	}
}
