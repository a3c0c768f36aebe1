/*
 * Callback that receives a single int position.
 */
package ua.ex.exmail.delegates;

public interface IndexCallback
{
  void onIndex(int pos);
}
