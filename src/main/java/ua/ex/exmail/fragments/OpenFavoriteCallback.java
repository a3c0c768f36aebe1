/*
 * Opens a tapped starred thread once it has loaded. A thread with more than one message opens
 * ThreadsListActivity. A single message opens MessageActivity with its id, the row's subject and
 * star flag, and the Inbox folder id. Both activities are started for result with request code
 * 18181.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;

import java.util.List;

import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.ThreadsListActivity;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadDetail;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.delegates.ItemCallback;

class OpenFavoriteCallback implements ItemCallback {
    final FavoritesFragment owner;
    /**
     * The list the tap came from; the row at position supplies the subject, the star flag and a
     * thread id.
     */
    final List items;
    final int position;
    final int threadId;

    OpenFavoriteCallback(FavoritesFragment owner, List items, int position, int threadId) {
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.threadId = threadId;
    }

    @Override
    public void onResult(ThreadDetail threadResponse) {

        // Nothing opens once the fragment has detached.
        if (owner.getActivity() == null) return;

        List<MailMessage> msgList = threadResponse.getMsgList();
        // Only threads with two or more messages take this branch; one or zero messages go to the
        // else branch.
        if (msgList.size() != 0 && msgList.size() > 1) {
            Intent i = new Intent(owner.getActivity(), ThreadsListActivity.class);
            i.putExtra("threadId", ((MailSummary) items.get(position)).getThreadId());
            i.putExtra("messageSubject", ((MailSummary) items.get(position)).getSubject());

            owner.startActivityForResult(i, 18181);

        } else {
            MailMessage responseMessage = msgList.isEmpty() ? null : msgList.get(0);

            // Nothing opens if there is no first message.
            if (responseMessage == null) return;

            Intent i = new Intent(owner.getActivity(), MessageActivity.class);

            i.putExtra("messageId", responseMessage.getMsgId());
            i.putExtra("messageSubject", ((MailSummary) items.get(position)).getSubject());
            i.putExtra("isThreadMessage", false);
            i.putExtra("isStarred", ((MailSummary) items.get(position)).isStarred());
            i.putExtra("threadId", threadId);
            // folderType is the Inbox id for every favorite opened this way.
            i.putExtra("folderType", Folder.Inbox.getId());

            owner.startActivityForResult(i, 18181);
        }
    }
}
