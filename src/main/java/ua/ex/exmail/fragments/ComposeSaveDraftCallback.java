/*
 * Shows a toast on ComposeFragment when the server answers a draft save; every reply other than
 * "0", null included, is reported as saved.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.StringCallback;

class ComposeSaveDraftCallback implements StringCallback
{
	final ComposeFragment fragment;

	ComposeSaveDraftCallback(ComposeFragment composeFragment)
	{
		fragment = composeFragment;
	}

	@Override
	public void onResult(String result)
	{
		// "0" is the server's answer to a draft it did not save.
		fragment.showToast(fragment.getResources().getString("0".equals(result) ? R.string.save_draft_failed_msg : R.string.save_draft_msg));
	}
}
