package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.StringCallback;

class SaveDraftCallback2 implements StringCallback
{
	final ComposeFragment fragment;

	SaveDraftCallback2(ComposeFragment composeFragment)
	{
		fragment = composeFragment;
	}

	@Override
	public void onResult(String result)
	{
		fragment.showToast(fragment.getResources().getString(R.string.save_draft_msg));
	}
}
