/*
 * Singleton front for mail actions on threads, messages, folders and drafts. Each method gets the
 * chat service from AppContext and wraps the caller's callback in its own adapter. Only
 * createDraft's adapter changes state here, by filling in draft and draftMsgId; the other adapters
 * just forward the response. Lists of thread ids are passed as a single String, in whatever format
 * the service expects.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.core.AppContext;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.service.ItemCallback;

/** Mail actions subsystem: moving, deleting, clearing, drafts and sending.
 *
 */
public class ChatManager
{
  private static ChatManager instance;
  /**
   * Set only by AllLoadCallbackAdapter when createDraft returns result 1.
   */
  MailSummary draft;
  /**
   * Message id of the draft recorded by createDraft. It stays 0 until a createDraft call returns
   * result 1.
   */
  int draftMsgId;

  public static ChatManager getInstance()
  {
    if (instance == null)
    {
      instance = new ChatManager();
    }
    return instance;
  }

  public void moveThread(int threadId, int folderId, UserCallback callback)
  {
    // Moves one thread. moveThreads takes its ids as one String and uses a different adapter for
    // the same UserCallback type.
    AppContext.getInstance().getChatService().moveThread(threadId, folderId, new SignalForwarder(this, callback));
  }

  public void saveDraft(int msgId, String to, String subject, String body,
                        StringCallback callback)
  {
    AppContext.getInstance().getChatService().saveDraft(msgId, to, subject, body, new StringForwarder(this, callback));
  }

  /**
   * Takes the service package's ListCallback, not the one in this package that createDraft uses.
   */
  public void createReplyDraft(int msgId, String action, ua.ex.exmail.service.ListCallback callback)
  {
    AppContext.getInstance().getChatService().createReplyDraft(msgId, action, new WidgetForwarder(this, callback));
  }

  public void clearFolder(int folderId, ItemCallback callback)
  {
    AppContext.getInstance().getChatService().clearFolder(folderId, new SourceForwarder(this, callback));
  }

  public void moveThreadToInbox(int threadId, UserCallback callback)
  {
    // Inbox moves need no folder id. Both inbox variants report a MessageActionResponse through
    // UserCallback.
    AppContext.getInstance().getChatService().moveThreadToInbox(threadId, new UsersCallbackAdapter(this, callback));
  }

  public void deleteMessage(int msgId, DescriptorCallback callback)
  {
    AppContext.getInstance().getChatService().deleteMessage(msgId, new DescriptorForwarder(this, callback));
  }

  public void deleteThread(int threadId, ElementCallback callback)
  {
    AppContext.getInstance().getChatService().deleteThread(threadId, new SecondaryElementForwarder(this, callback));
  }

  public void moveThreads(String threadIds, int folderId, UserCallback callback)
  {
    AppContext.getInstance().getChatService().moveThreads(threadIds, folderId, new AltSignalForwarder(this, callback));
  }

  public void sendMail(String to, String subject, String body, int msgId,
                       CompletionCallback callback)
  {
    AppContext.getInstance().getChatService().sendMail(to, subject, body, msgId, new ActionForwarder(this, callback));
  }

  public void moveThreadsToInbox(String threadIds, UserCallback callback)
  {
    AppContext.getInstance().getChatService().moveThreadsToInbox(threadIds, new SearchCallbackAdapter(this, callback));
  }

  public void deleteThreads(String threadIds, ElementCallback callback)
  {
    AppContext.getInstance().getChatService().deleteThreads(threadIds, new PrimaryElementForwarder(this, callback));
  }

  public void clearTrash(ItemCallback callback)
  {
    // clearTrash and clearFolder both report through the service package's ItemCallback, not the
    // ItemCallback in this package.
    AppContext.getInstance().getChatService().clearTrash(new SinkForwarder(this, callback));
  }

  public void createDraft(ListCallback callback)
  {
    // An earlier draft is replaced only when this call returns result 1; on any other result the
    // old draft and id stay.
    AppContext.getInstance().getChatService().createDraft(new AllLoadCallbackAdapter(this, callback));
  }
}
