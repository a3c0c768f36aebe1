/*
 * Fixes the folder ids 1 to 6 that requests send. For example, ChatService.clearTrash passes
 * Trash's 5 as folder_id.
 */
package ua.ex.exmail.net.type;

/**
 * Mail folders. The id is the folder id the server takes and the key of its box_info counters.
 */
public enum Folder {
    Inbox(1),
    Sent(2),
    Drafts(3),
    Spam(4),
    Trash(5),
    Starred(6);

    private final int id;

    Folder(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
