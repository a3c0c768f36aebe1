/*
 * Handles ChatManager's reply-draft response for ComposeFragment. On success it stores the draft's
 * id in messageId and renders the returned HTML in the body WebView; otherwise it shows the error
 * text, if any, as a toast.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.net.response.MessageSummary;
import ua.ex.exmail.service.ListCallback;

class DraftLoadCallback implements ListCallback
{
	final ComposeFragment fragment;

	DraftLoadCallback(ComposeFragment composeFragment)
	{
		fragment = composeFragment;
	}

	@Override
	public void onListLoaded(MessageSummary result)
	{
		if(result.getError()==null)
		{
			// From here on, send, save and delete in ComposeFragment act on the draft id rather
			// than the original message id.
			fragment.messageId = result.getMsgId();
			if(fragment.getActivity() != null)
			{
				fragment.getActivity().runOnUiThread(new EmptyRunnable(this));

				// JavaScript stays disabled, and the HTML is loaded with an empty base URL.
				fragment.bodyWebView.getSettings().setJavaScriptEnabled(false);
				fragment.bodyWebView.loadDataWithBaseURL("", result.getHtml(), "text/html", "UTF-8", "");
			}
		}
		else
		{
			if(result.getError()!=null&&result.getError().getMessage()!=null)
			{
				fragment.showToast(result.getError().getMessage());
			}
		}
	}
}
