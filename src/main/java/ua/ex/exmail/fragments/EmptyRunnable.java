/*
 * A Runnable that does nothing when run; it only keeps a reference to its DraftLoadCallback.
 */
package ua.ex.exmail.fragments;

class EmptyRunnable implements Runnable
{
	final DraftLoadCallback listener;

	EmptyRunnable(DraftLoadCallback draftLoadCallback)
	{
		listener = draftLoadCallback;
	}

	@Override
	public void run()
	{
	}
}
