/*
 * Fills the fragment's attachments from a loaded thread by reading only the first message,
 * appending each of its attachments and notifying the adapter only when at least one was added. An
 * empty message list or a message with no attachments changes nothing.
 */
package ua.ex.exmail.fragments;

import java.util.List;

import ua.ex.exmail.delegates.ItemCallback;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.net.response.ThreadDetail;

class AttachmentsLoadListener implements ItemCallback {
	final CreateMailFragment fragment;

	AttachmentsLoadListener(CreateMailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ThreadDetail threadDetail) {
		List mailMessageList = threadDetail.getMsgList();

		if (mailMessageList.size() > 0) {
			MailMessage mailMessage = (MailMessage) mailMessageList.get(0);

			if (mailMessage.getAttachments().size() > 0) {
				for (int i = 0; i < mailMessage.getAttachments().size(); i++) {
					fragment.attachments.add(mailMessage.getAttachments().get(i));
				}

				fragment.attachmentsAdapter.notifyDataSetChanged();
			}
		}
	}
}
