/*
 * Singleton front for loading mail lists, single threads and single messages. Folder lists
 * (drafts, inbox, sent, spam, starred, trash) and the box info go through the list service, with
 * page, limit and box id passed on as given. loadMoreMessages, loadThread and loadMessage go
 * through the email actions service instead. Each call wraps the caller's callback in a new
 * forwarding adapter, so every folder has its own response type and callback interface.
 */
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
   * page, limit and boxId are not checked here; their ranges and meaning are up to the list
   * service.
   */
  public void loadDrafts(int page, int limit, int boxId, FileCallback callback)
  {
    AppContext.getInstance().getListService().loadDrafts(page, limit, boxId, new FileCallbackAdapter(this, callback));
  }

  public void loadInbox(int page, int limit, int boxId, PageCallback callback)
  {
    // Same shape as loadDrafts, but the answer is a ThreadListResponse delivered through
    // PageCallback.
    AppContext.getInstance().getListService().loadInbox(page, limit, boxId, new PageCallbackAdapter(this, callback));
  }

  /**
   * Unlike the other list loaders, this one goes through EmailActionsService.
   */
  public void loadMoreMessages(int threadId, int offset, int limit, KeyCallback callback)
  {
    AppContext.getInstance().getEmailActionsService().loadMoreMessages(threadId, offset, limit, new KeyCallbackAdapter(this, callback));
  }

  public void loadSent(int page, int limit, int boxId, LabelCallback callback)
  {
    AppContext.getInstance().getListService().loadSent(page, limit, boxId, new LabelCallbackAdapter(this, callback));
  }

  public void loadSpam(int page, int limit, int boxId, MessageCallback callback)
  {
    AppContext.getInstance().getListService().loadSpam(page, limit, boxId, new MessageCallbackAdapter(this, callback));
  }

  public void loadStarred(int page, int limit, int boxId, NoticeCallback callback)
  {
    AppContext.getInstance().getListService().loadStarred(page, limit, boxId, new NoticeCallbackAdapter(this, callback));
  }

  public void loadTrash(int page, int limit, int boxId, PhotoCallback callback)
  {
    AppContext.getInstance().getListService().loadTrash(page, limit, boxId, new PhotoCallbackAdapter(this, callback));
  }

  /**
   * Only threadId varies; the other three arguments are always 0, 0 and 100.
   */
  public void loadThread(int threadId, ItemCallback callback)
  {
    AppContext.getInstance().getEmailActionsService().loadThread(threadId, 0, 0, 100, new ItemCallbackAdapter(this, callback));
  }

  /**
   * Also served by EmailActionsService, not LoadFolderService.
   */
  public void loadMessage(int messageId, ContactCallback callback)
  {
    AppContext.getInstance().getEmailActionsService().loadMessage(messageId, new ContactCallbackAdapter(this, callback));
  }

  public void loadBoxInfo(HeaderCallback callback)
  {
    // Takes no paging arguments and returns the folder list through HeaderCallback.
    AppContext.getInstance().getListService().loadBoxInfo(new HeaderCallbackAdapter(this, callback));
  }
}
