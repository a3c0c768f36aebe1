package ua.ex.exmail.delegates;

/**
 * ChatManager.saveDraft reports its outcome through this single string: the saved draft's id, or "0" when
 * nothing was saved.
 */
public interface StringCallback
{
  void onResult(String draftId);
}
