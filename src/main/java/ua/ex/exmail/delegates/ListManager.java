package ua.ex.exmail.delegates;

import ua.ex.exmail.core.AppContext;

/** List subsystem.
 *
 */
public class ListManager
{
  private static ListManager instance;

  public static ListManager getInstance()
  {
    if (instance == null)
    {
      instance = new ListManager();
    }
    return instance;
  }

  /**
   * Each loader hands its ints to the service unchanged and wraps the callback in a matching
   * adapter.
   */
  public void loadFiles(int folderId, int pageId, int limitId, FileCallback callback)
  {
    AppContext.getInstance().getListService().loadDrafts(folderId, pageId, limitId, new FileCallbackAdapter(this, callback));
  }

  public void loadPages(int folderId, int pageId, int limitId, PageCallback callback)
  {
    AppContext.getInstance().getListService().loadInbox(folderId, pageId, limitId, new PageCallbackAdapter(this, callback));
  }

  /**
   * Unlike the other list loaders, this one goes through EmailActionsService.
   */
  public void loadKeys(int countId, int folderId, int threadId, KeyCallback callback)
  {
    AppContext.getInstance().getEmailActionsService().loadMoreMessages(countId, folderId, threadId, new KeyCallbackAdapter(this, callback));
  }

  public void loadLabels(int dateId, int ageId, int countId, LabelCallback callback)
  {
    AppContext.getInstance().getListService().loadSent(dateId, ageId, countId, new LabelCallbackAdapter(this, callback));
  }

  public void loadMessages(int countId, int folderId, int threadId, MessageCallback callback)
  {
    AppContext.getInstance().getListService().loadSpam(countId, folderId, threadId, new MessageCallbackAdapter(this, callback));
  }

  public void loadNotices(int recId, int attachId, int offsetId, NoticeCallback callback)
  {
    AppContext.getInstance().getListService().loadStarred(recId, attachId, offsetId, new NoticeCallbackAdapter(this, callback));
  }

  public void loadPhotos(int summaryId, int countId, int recId, PhotoCallback callback)
  {
    AppContext.getInstance().getListService().loadTrash(summaryId, countId, recId, new PhotoCallbackAdapter(this, callback));
  }

  /**
   * Only itemId varies; the other three arguments are always 0, 0 and 100.
   */
  public void loadItems(int itemId, ItemCallback callback)
  {
    AppContext.getInstance().getEmailActionsService().loadThread(itemId, 0, 0, 100, new ItemCallbackAdapter(this, callback));
  }

  /**
   * Also served by EmailActionsService, not LoadFolderService.
   */
  public void loadContacts(int contactId, ContactCallback callback)
  {
    AppContext.getInstance().getEmailActionsService().loadMessage(contactId, new ContactCallbackAdapter(this, callback));
  }

  /**
   * Takes no arguments; the result arrives as a FolderListResponse.
   */
  public void loadHeaders(HeaderCallback callback)
  {
    AppContext.getInstance().getListService().loadBoxInfo(new HeaderCallbackAdapter(this, callback));
  }
}
