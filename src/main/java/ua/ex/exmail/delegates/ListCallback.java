package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadActionResponse;

/**
 * ChatManager.createDraft calls this after recording the draft on result 1.
 */
public interface ListCallback
{
  void onResult(ThreadActionResponse response);
}
