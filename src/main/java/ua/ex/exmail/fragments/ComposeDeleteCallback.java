/*
 * Turns the server's reply to a delete into a toast on ComposeFragment.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.DescriptorCallback;
import ua.ex.exmail.net.response.FlagResponse;

class ComposeDeleteCallback implements DescriptorCallback
{
	final ComposeFragment fragment;

	ComposeDeleteCallback(ComposeFragment composeFragment)
	{
		fragment = composeFragment;
	}

	@Override
	public void onCountLoaded(FlagResponse result)
	{
		// Any value besides exactly 1, such as 0 or a negative code, is reported as a failure.
		if(result.getResult()==1)
		{
			fragment.showToast(fragment.getResources().getString(R.string.delete_message_msg));
		}
		else
		{
			fragment.showToast(fragment.getResources().getString(R.string.delete_message_error_msg));
		}
	}
}
