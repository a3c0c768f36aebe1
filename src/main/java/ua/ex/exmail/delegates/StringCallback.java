package ua.ex.exmail.delegates;

/**
 * ChatManager.sendMessage reports its outcome through this single string.
 */
public interface StringCallback
{
  void onResult(String url);
}
