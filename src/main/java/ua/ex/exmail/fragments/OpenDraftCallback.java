/*
 * Opens a loaded draft thread in CreateMailActivity. The screen is prefilled from the first
 * message's HTML body, recipients and subject, along with the thread id, the message id and
 * isSaved set to true.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;

import java.util.List;

import ua.ex.exmail.activity.CreateMailActivity;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.net.response.ThreadDetail;
import ua.ex.exmail.delegates.ItemCallback;

class OpenDraftCallback implements ItemCallback {
    final DraftsFragment owner;

    OpenDraftCallback(DraftsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ThreadDetail threadResponse) {

        List<MailMessage> msgList = threadResponse.getMsgList();
        // An empty message list opens nothing.
        if (msgList.size() > 0) {
            MailMessage message = msgList.get(0);
            Intent intent = new Intent(owner.getActivity(), CreateMailActivity.class);

            intent.putExtra("isSaved", true);
            intent.putExtra("threadId", threadResponse.getThreadId());
            // The message id comes from the thread reply, not from the first message.
            intent.putExtra("messageId", threadResponse.getMsgId());

            String htmlContent = message.getHtml();
            intent.putExtra("body", htmlContent);
            intent.putExtra("toEmail", message.getRecipients());
            intent.putExtra("subject", message.getSubject());

            owner.startActivity(intent);
        }
    }
}
