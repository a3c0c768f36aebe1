/*
 * Adapts the chat service's ThreadCallback for ChatManager.createDraft. A loaded thread can set
 * the owning ChatManager's draft summary and draft message id, and the response then goes on to
 * the caller's ListCallback.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadActionResponse;
import ua.ex.exmail.service.ThreadCallback;

class AllLoadCallbackAdapter implements ThreadCallback
{
  final ChatManager owner;
  final ListCallback delegate;
  AllLoadCallbackAdapter(ChatManager owner, ListCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onThreadLoaded(ThreadActionResponse response)
  {
    // The draft is recorded only on result 1; the caller is notified either way.
    if (response.getResult() == 1)
    {
      // A fresh MailSummary replaces any earlier draft, and only its thread id is set from this
      // response.
      owner.draft = new MailSummary();
      owner.draft.setThreadId(response.getThreadId());
      owner.draftMsgId = response.getMsgId();
    }
    delegate.onResult(response);
  }
}
