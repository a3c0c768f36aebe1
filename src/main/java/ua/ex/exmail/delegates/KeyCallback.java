package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ItemListResponse;

/**
 * Receives the ItemListResponse produced by ListManager.loadMoreMessages.
 */
public interface KeyCallback
{
  void onResult(ItemListResponse response);
}
