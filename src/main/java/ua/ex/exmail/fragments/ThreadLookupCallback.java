/*
 * Opens the right screen once a tapped thread's details have loaded. A thread with more than one
 * message opens ThreadsListActivity with its id and subject. A thread with exactly one message
 * opens MessageActivity with that message's id, the subject, the star state, the thread id and the
 * inbox folder id. An empty thread opens nothing. Both screens are started for result with the
 * same request code, 18181, and the subject and star state come from the list entry at the
 * position captured at tap time.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;

import java.util.List;

import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.ThreadsListActivity;
import ua.ex.exmail.delegates.ItemCallback;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadDetail;

/** @noinspection ALL*/
class ThreadLookupCallback implements ItemCallback {
    final InboxListFragment fragment;
    final List messages;
    final int position;
    final int threadId;

    ThreadLookupCallback(InboxListFragment fragment, List items, int position, int threadId) {
        this.fragment = fragment;
        this.messages = items;
        this.position = position;
        this.threadId = threadId;
    }

    public void onResult(ThreadDetail detail) {
        // Nothing opens once the fragment has detached.
        if (fragment.getActivity() == null) return;
        List<MailMessage> msgList = detail.getMsgList();
        // Only threads of two or more messages take this branch.
        if (msgList.size() != 0 && msgList.size() > 1) {
            Intent intent = new Intent(fragment.getActivity(), ThreadsListActivity.class);
            intent.putExtra("threadId", ((MailSummary) messages.get(position)).getThreadId());
            intent.putExtra("messageSubject", ((MailSummary) messages.get(position)).getSubject());
            fragment.startActivityForResult(intent, 18181);
        } else {
            // An empty message list leaves message null, so no screen opens.
            MailMessage message = msgList.isEmpty() ? null : (MailMessage) msgList.get(0);
            if (message != null) {
                Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
                intent.putExtra("messageId", message.getMsgId());
                intent.putExtra("messageSubject", ((MailSummary) messages.get(position)).getSubject());
                intent.putExtra("isThreadMessage", false);
                intent.putExtra("isStarred", ((MailSummary) messages.get(position)).isStarred());
                intent.putExtra("threadId", threadId);
                intent.putExtra("folderType", Folder.Inbox.getId());
                fragment.startActivityForResult(intent, 18181);
            }
        }
    }
}
