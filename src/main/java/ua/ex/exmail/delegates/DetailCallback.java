package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SimpleResponse;

/**
 * Receives the SimpleResponse produced by DetailManager.loadDetail.
 */
public interface DetailCallback
{
  void onResult(SimpleResponse response);
}
