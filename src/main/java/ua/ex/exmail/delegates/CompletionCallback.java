package ua.ex.exmail.delegates;

/**
 * Result of ChatManager.sendMail; it carries no data, only completion.
 */
public interface CompletionCallback
{
  void onComplete();
}
