/*
 * DetailManager builds one per setThreadStarred call. The caller gets the response on whatever
 * thread the favorites service calls it from.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.SimpleResponse;

/**
 * Hands FavoritesService's SimpleResponse straight to the caller's callback, unchanged.
 */
class DetailCallbackAdapter implements DetailCallback
{
  final DetailManager owner;
  final DetailCallback delegate;
  DetailCallbackAdapter(DetailManager owner, DetailCallback delegate)
  {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public void onResult(SimpleResponse response)
  {
    delegate.onResult(response);
  }
}
