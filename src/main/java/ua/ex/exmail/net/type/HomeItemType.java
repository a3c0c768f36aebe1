/*
 * Links each home tile id to the Folder whose counters it shows. Settings and Support have no
 * folder, so getFolder() returns null for them and callers must check for that.
 */
package ua.ex.exmail.net.type;

/**
 * Tiles of the home screen. The id is what the saved tile order stores; a folder tile names the
 * folder whose unread count it shows.
 */
public enum HomeItemType {
    Inbox(1, Folder.Inbox),
    Sent(2, Folder.Sent),
    Drafts(3, Folder.Drafts),
    Spam(4, Folder.Spam),
    Trash(5, Folder.Trash),
    Favorites(6, Folder.Starred),
    Settings(7, null),
    Support(8, null);

    private final int id;
    private final Folder folder;

    HomeItemType(int id, Folder folder) {
        this.id = id;
        this.folder = folder;
    }

    public int getId() {
        return id;
    }

    public Folder getFolder() {
        return folder;
    }

    /**
     * Null for an id that names no tile.
     */
    public static HomeItemType fromId(int id) {
        // Linear search over values(). The ids are unique, so fromId(6) gives Favorites, and
        // fromId(9) finds nothing and gives null.
        for (HomeItemType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
