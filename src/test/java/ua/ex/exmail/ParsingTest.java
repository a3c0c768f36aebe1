/*
 * Feeds hand-built JSONObjects to model and response classes, through their constructors or parse,
 * and checks their getters; one test stores and reads back an object through SettingManager.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.model.FolderCount;
import ua.ex.exmail.model.LoginInfo;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.FolderListResponse;
import ua.ex.exmail.net.response.ThreadDetail;
import ua.ex.exmail.net.type.Folder;

/**
 * The rules by which the app reads the server's replies and its own settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsingTest {

    /**
     * Recipients are joined as "name <address>" without the quotes around the name and separated
     * by ", ", while an entry with no name stays a bare address. A missing attachments key gives
     * null. A summary's bracketed mail string loses its brackets, and only "1" counts as starred,
     * so "2" does not.
     */
    @Test
    public void messagesAndSummariesReadAddressesAndFlags() throws Exception {
        MailMessage message = new MailMessage(new JSONObject()
                .put("to", new JSONArray().put("\"Ann\" <a@x.ua>").put("b@x.ua"))
                .put("to_name", "[\"\"]"));
        assertEquals("Ann <a@x.ua>, b@x.ua", message.getRecipients());
        assertNull(message.getAttachments());

        MailSummary summary = new MailSummary(new JSONObject().put("mail", "[a@x.ua, b@x.ua]")
                .put("is_starred", "2").put("is_new", "1").put("file_count", "3"));
        assertEquals("a@x.ua, b@x.ua", summary.getMail());
        assertFalse(summary.isStarred());
        assertEquals(1, summary.getIsNew());
        assertEquals(3, summary.getFileCount());
        assertTrue(new MailSummary(new JSONObject().put("is_starred", "1")).isStarred());
    }

    /**
     * Each msg_list entry becomes a message and msg is appended last, so two entries plus msg give
     * three messages with "last" at index 2. more_count comes from the first entry, and thread_id
     * is read from a string.
     */
    @Test
    public void threadCountsWhatIsLeftToLoad() throws Exception {
        ThreadDetail thread = new ThreadDetail(new JSONObject().put("thread_id", "5").put("is_starred", "1")
                .put("msg_list", new JSONArray().put(new JSONObject().put("more_count", 4)).put(new JSONObject()))
                .put("msg", new JSONObject().put("subject", "last")));
        thread.parse();
        assertEquals(5, thread.getThreadId());
        assertTrue(thread.isStarred());
        assertEquals(4, thread.getMoreCount());
        assertEquals(3, thread.getMsgList().size());
        assertEquals("last", ((MailMessage) thread.getMsgList().get(2)).getSubject());
    }

    /**
     * box_info keys are folder ids, and an unknown id such as 99 is dropped, leaving two folders
     * with Inbox before Spam. The second array element is the unread count: Spam's [9, 2] gives 2,
     * while Inbox's one-element [7] gives 0.
     */
    @Test
    public void boxInfoKeysAreFolderIds() throws Exception {
        FolderListResponse response = new FolderListResponse(new JSONObject().put("box_info", new JSONObject()
                .put(String.valueOf(Folder.Spam.getId()), new JSONArray().put(9).put(2))
                .put(String.valueOf(Folder.Inbox.getId()), new JSONArray().put(7))
                .put("99", new JSONArray().put(1).put(1))));
        response.parse();
        assertEquals(2, response.getFolders().size());
        FolderCount inbox = (FolderCount) response.getFolders().get(0);
        assertEquals(Folder.Inbox, inbox.getFolder());
        assertEquals(0, inbox.getUnreadCount());
        assertEquals(2, ((FolderCount) response.getFolders().get(1)).getUnreadCount());
    }

    /**
     * Stored text that is not valid JSON makes getObject return the default passed in; an object
     * stored with putObject reads back with its login.
     */
    @Test
    public void unreadableSettingGivesDefault() throws Exception {
        SettingManager settings = SettingManager.getInstance();
        settings.putString("currentUser", "{not json");
        LoginInfo fallback = new LoginInfo();
        assertEquals(fallback, settings.getObject("currentUser", fallback));
        LoginInfo user = new LoginInfo();
        user.setLogin("ann");
        settings.putObject("currentUser", user);
        assertEquals("ann", ((LoginInfo) settings.getObject("currentUser", new LoginInfo())).getLogin());
    }
}
