package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SimpleResponse;

/**
 * Receives the SimpleResponse produced by DetailManager.setThreadStarred.
 */
public interface DetailCallback
{
  void onResult(SimpleResponse response);
}
