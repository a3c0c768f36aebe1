/*
 * Forwards each bar action to the fragment built in createFragment, so that method must run before
 * any button is pressed. Reply, reply-all, forward, trash and spam all act through the same
 * messageFragment field.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.MessageFragment;

/**
 * Message screen hosting MessageFragment. The bar's reply, reply-all and forward buttons and the
 * discard popup (to Trash, to Spam) act on the message shown.
 */
public class MessageActivity extends BaseActivity {
    private MessageFragment messageFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        messageFragment = new MessageFragment();
        return messageFragment;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getTitleView().setText(getResources().getString(R.string.message_action_bar_title));
        actionBarView.getReplyButton().setVisibility(View.VISIBLE);
        actionBarView.getReplyAllButton().setVisibility(View.VISIBLE);
        actionBarView.getForwardButton().setVisibility(View.VISIBLE);
        actionBarView.getDiscardButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // Result 18181 makes the folder screen that opened this one finish as well, so the menu
        // button goes back past the list. setResult is called before finish so that the result is
        // delivered.
        setResult(18181);
        finish();
    }

    @Override
    public void onReplyClick() {
        messageFragment.replyMessage();
    }

    @Override
    public void onReplyAllClick() {
        messageFragment.replyAll();
    }

    @Override
    public void onForwardClick() {
        messageFragment.forwardMessage();
    }

    @Override
    public void onMoveToTrashClick() {
        messageFragment.moveToTrash();
    }

    @Override
    public void onMoveToSpamClick() {
        messageFragment.moveToSpam();
    }
}
