/*
 * A home screen menu entry carrying an id, a name, two icons, a pager position, an item type and
 * folder counters. It can be written to JSON text and read back. toJson stores the icon names
 * rather than the drawables, and fromJson builds a fresh item from that text, so icons return only
 * as names. getIconOne turns the first name into a drawable once resources have been set.
 */
package ua.ex.exmail.model;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.type.HomeItemType;
import ua.ex.exmail.json.JsonSerializable;
import ua.ex.exmail.util.DateFormatter;
import ua.ex.exmail.util.Logger;

public class HomeMenuItem implements JsonSerializable {

	private static final String TAG = HomeMenuItem.class.getName();

	private int id;
	private String name;
	private String iconOneName;
	private Drawable iconOne;
	private Drawable iconTwo;
	private String iconTwoName;
	private int homePagerPositionId;
	/**
	 * Used only by getIconOne to resolve iconOneName. It is not written to JSON, so an item read
	 * back needs setResources before its icon can load.
	 */
	private Resources resources;
	private HomeItemType homeItem;
	/**
	 * Set from outside and never serialized.
	 */
	private FolderCount folderCount;


	/**
	 * The pager position starts equal to the id. The four-argument constructor leaves it at 0
	 * instead.
	 */
	public HomeMenuItem(int id) {
		this.id = id;
		homePagerPositionId = id;
	}

	public HomeMenuItem() {

	}

	public HomeMenuItem(int id, String name, Resources resources, HomeItemType item) {
		this.id = id;
		this.name = name;
		this.resources = resources;
		this.homeItem = item;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public void setIconOne(Drawable iconOne) {
		this.iconOne = iconOne;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHomeItem(HomeItemType homeItem) {
		this.homeItem = homeItem;
	}

	public void setFolderCount(FolderCount folderCount) {
		this.folderCount = folderCount;
	}

	/**
	 * Resolves the drawable from iconOneName only while no drawable is cached and both resources
	 * and a name exist. The result is stored, so the lookup runs at most once. Otherwise it
	 * returns whatever setIconOne gave, which may be null.
	 */
	public Drawable getIconOne() {

		// resolved lazily from the icon resource name
		if (iconOne == null && resources != null && iconOneName != null) {
			iconOne = resources.getDrawable(DateFormatter.getResourceId(resources, iconOneName));
		}

		return iconOne;
	}

	public void setHomePagerPositionId(int homePagerPositionId) {
		this.homePagerPositionId = homePagerPositionId;
	}




	public void setIconTwo(Drawable iconTwo) {
		this.iconTwo = iconTwo;
	}




	public void setIconOneName(String iconOneName) {
		this.iconOneName = iconOneName;
	}

	public FolderCount getFolderCount() {
		return folderCount;
	}

	public void setIconTwoName(String iconTwoName) {
		this.iconTwoName = iconTwoName;
	}


	/**
	 * Returns a new item and leaves this one unchanged. The keys id, name, homePagerPositionId and
	 * stateOneIconName are required, and a missing one throws JSONException. stateTwoIconName is
	 * optional and its absence is only logged. homeItem is read only when present.
	 */
	@Override
	public Object fromJson(String json) throws JSONException {
		HomeMenuItem item = new HomeMenuItem();
		JSONObject j = new JSONObject(json);
		item.setId(j.getInt("id"));
		item.setName(j.getString("name"));
		item.setHomePagerPositionId(j.getInt("homePagerPositionId"));
		item.setIconOneName(j.getString("stateOneIconName"));
		try {
			item.setIconTwoName(j.getString("stateTwoIconName"));
		} catch (JSONException e) {
			Logger.info(TAG, e.getMessage());
		}
		if (j.has("homeItem")) {
			item.setHomeItem(HomeItemType.fromId(j.getInt("homeItem")));
		}
		return item;
	}

	/**
	 * homeItem is written only when iconOneName is also set. fromJson needs stateOneIconName, and
	 * that key is written only when iconOneName is non-null. folderCount, resources and the
	 * drawables are never written.
	 */
	@Override
	public String toJson() throws JSONException {
		JSONObject item = new JSONObject();
		item.put("id", id);
		item.put("name", name);
		item.put("homePagerPositionId", homePagerPositionId);
		if (iconOneName != null) {
			item.put("stateOneIconName", iconOneName);
		}
		if (iconTwoName != null) {
			item.put("stateTwoIconName", iconTwoName);
		}
		if (iconOneName != null && homeItem != null) {
			item.put("homeItem", homeItem.getId());
		}

		return item.toString();
	}

	public HomeItemType getHomeItem() {
		return homeItem;
	}
}
