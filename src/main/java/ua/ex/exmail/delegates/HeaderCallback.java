package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.FolderListResponse;

/**
 * Receives the FolderListResponse produced by ListManager.loadBoxInfo.
 */
public interface HeaderCallback
{
  void onResult(FolderListResponse response);
}
