package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ThreadActionResponse;

/**
 * ChatManager.loadAll calls this after recording the room on result 1.
 */
public interface ListCallback
{
  void onResult(ThreadActionResponse response);
}
