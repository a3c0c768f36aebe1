package ua.ex.exmail.delegates;

import ua.ex.exmail.core.AppContext;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.service.ItemCallback;

/** Chat subsystem.
 *
 */
public class ChatManager
{
  private static ChatManager instance;
  /**
   * Set only by AllLoadCallbackAdapter when loadAll returns result 1.
   */
  MailSummary chatRoom;
  int roomId;

  public static ChatManager getInstance()
  {
    if (instance == null)
    {
      instance = new ChatManager();
    }
    return instance;
  }

  /**
   * Each call hands its arguments to the chat service unchanged and wraps the callback in its own
   * forwarder.
   */
  public void loadRecords(int folderId, int threadId, UserCallback callback)
  {
    AppContext.getInstance().getChatService().moveThread(folderId, threadId, new SignalForwarder(this, callback));
  }

  public void sendMessage(int recId, String subject, String text, String recipient,
                          StringCallback callback)
  {
    AppContext.getInstance().getChatService().saveDraft(recId, subject, text, recipient, new StringForwarder(this, callback));
  }

  /**
   * Takes the service package's ListCallback, not the one in this package that loadAll uses.
   */
  public void loadTopic(int msgId, String text, ua.ex.exmail.service.ListCallback callback)
  {
    AppContext.getInstance().getChatService().createReplyDraft(msgId, text, new WidgetForwarder(this, callback));
  }

  /**
   * ItemCallback here is the service package's type, not ua.ex.exmail.delegates.ItemCallback.
   */
  public void loadSession(int msgId, ItemCallback callback)
  {
    AppContext.getInstance().getChatService().clearFolder(msgId, new SourceForwarder(this, callback));
  }

  public void loadUsers(int msgId, UserCallback callback)
  {
    AppContext.getInstance().getChatService().moveThreadToInbox(msgId, new UsersCallbackAdapter(this, callback));
  }

  public void loadGroups(int msgId, DescriptorCallback callback)
  {
    AppContext.getInstance().getChatService().deleteMessage(msgId, new DescriptorForwarder(this, callback));
  }

  public void loadMembers(int msgId, ElementCallback callback)
  {
    AppContext.getInstance().getChatService().deleteThread(msgId, new SecondaryElementForwarder(this, callback));
  }

  public void loadByName(String type, int msgId, UserCallback callback)
  {
    AppContext.getInstance().getChatService().moveThreads(type, msgId, new AltSignalForwarder(this, callback));
  }

  public void createChat(String receipType, String title, String icon, int msgId,
                               CompletionCallback callback)
  {
    AppContext.getInstance().getChatService().sendMail(receipType, title, icon, msgId, new ActionForwarder(this, callback));
  }

  public void searchUsers(String email, UserCallback callback)
  {
    AppContext.getInstance().getChatService().moveThreadsToInbox(email, new SearchCallbackAdapter(this, callback));
  }

  public void searchMembers(String email, ElementCallback callback)
  {
    AppContext.getInstance().getChatService().deleteThreads(email, new PrimaryElementForwarder(this, callback));
  }

  public void loadSessions(ItemCallback callback)
  {
    AppContext.getInstance().getChatService().clearTrash(new SinkForwarder(this, callback));
  }

  public void loadAll(ListCallback callback)
  {
    AppContext.getInstance().getChatService().createDraft(new AllLoadCallbackAdapter(this, callback));
  }
}
