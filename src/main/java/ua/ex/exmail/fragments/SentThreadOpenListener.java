package ua.ex.exmail.fragments;

import android.content.Intent;

import java.util.List;

import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.ThreadsListActivity;
import ua.ex.exmail.delegates.ItemCallback;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadDetail;
import ua.ex.exmail.net.type.Folder;

/**
 * Opens a tapped sent thread once its detail has loaded. A single message goes straight to
 * MessageActivity; several go to ThreadsListActivity.
 */
class SentThreadOpenListener implements ItemCallback {
    final SentFragment fragment;
    final List threads;
    final int position;
    final int threadId;

    SentThreadOpenListener(SentFragment paramSentFragment, List paramList, int paramInt1, int paramInt2) {
        this.fragment = paramSentFragment;
        this.threads = paramList;
        this.position = paramInt1;
        this.threadId = paramInt2;
    }

    /**
     * position indexes the list captured at tap time, so the subject and star state come from that
     * list.
     */
    public void onResult(ThreadDetail paramThreadDetail) {
        // Nothing opens once the fragment has detached.
        if (this.fragment.getActivity() == null) return;
        List localList = paramThreadDetail.getMsgList();
        if ((localList.size() == 0) || (localList.size() <= 1)) {
            MailMessage localMailMessage = localList.isEmpty() ? null : (MailMessage) localList.get(0);
            if (localMailMessage != null) {
                Intent localIntent = new Intent(this.fragment.getActivity(), MessageActivity.class);
                localIntent.putExtra("messageId", localMailMessage.getMsgId());
                localIntent.putExtra("messageSubject", ((MailSummary) this.threads.get(this.position)).getSubject());
                localIntent.putExtra("isThreadMessage", false);
                localIntent.putExtra("isStarred", ((MailSummary) this.threads.get(this.position)).isStarred());
                localIntent.putExtra("threadId", this.threadId);
                localIntent.putExtra("folderType", Folder.Sent.getId());
                // 18181 is the same request code used by every message or thread screen opened
                // from these fragments.
                this.fragment.startActivityForResult(localIntent, 18181);
            }
        } else {
            Intent localIntent = new Intent(this.fragment.getActivity(), ThreadsListActivity.class);
            // The thread id comes from the tapped summary, not from the threadId field.
            localIntent.putExtra("threadId", ((MailSummary) this.threads.get(this.position)).getThreadId());
            localIntent.putExtra("messageSubject", ((MailSummary) this.threads.get(this.position)).getSubject());
            this.fragment.startActivityForResult(localIntent, 18181);
        }
    }
}
