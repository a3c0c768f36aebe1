/*
 * Drives the compose screen for reply, reply to all and forward. onCreateView reads the original
 * message from the activity's intent, prefills the recipients and subject, and wires the send
 * button and text watchers. It then asks ChatManager for a reply draft, and DraftLoadCallback
 * later replaces messageId with the draft's id and shows the quoted HTML. The helper methods are
 * called by the listener and callback classes in this package: sending goes through
 * ToAddressClickListener and SendCallback, and saving or discarding goes through the back-press
 * dialog. Send, save and delete all read messageId, so the id they act on depends on whether the
 * draft has loaded yet.
 */
package ua.ex.exmail.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import ua.ex.exmail.R;
import ua.ex.exmail.activity.BaseActivity;
import ua.ex.exmail.net.enums.ComposeAction;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.util.Logger;

/**
 * Fragment for displaying reply, reply all and forward screen.
 */
public class ComposeFragment extends Fragment
{
    boolean saving = false;
    boolean sent = false;
    /**
     * Set to true once a send request is issued; nothing in this class resets it.
     */
    private boolean sending = false;

    private String subject;
    private String messageBody;
    private String fromAddress;
    private String messageDate;
    private String toAddress;
    private String actionName;
    private int actionType;
    /**
     * Starts as the original message's id from the intent and is overwritten with the draft's id
     * by DraftLoadCallback. Send and delete use whichever value it holds at that moment.
     */
    int messageId;

    EditText toField;
    EditText subjectField;
    EditText bodyField;
    WebView bodyWebView;

    public ComposeFragment()
    {

    }

    /**
     * Hides the soft keyboard for whichever of the three fields has focus, checking to, then
     * subject, then body. If none has focus, nothing happens.
     */
    final void hideKeyboard()
    {
        if(getActivity()!=null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (toField.hasFocus())
            {
                imm.hideSoftInputFromWindow(toField.getWindowToken(), 0);
            }
            else if (subjectField.hasFocus())
            {
                imm.hideSoftInputFromWindow(subjectField.getWindowToken(), 0);
            }
            else if (bodyField.hasFocus())
            {
                imm.hideSoftInputFromWindow(bodyField.getWindowToken(), 0);
            }
        }
    }

    /**
     * Builds the text to send: the user's typed text followed directly by the original message
     * body from the intent, with no separator between them.
     */
    final String getComposedBody()
    {
        String resultString;
        String editedBody = bodyField.getText().toString();
        resultString = editedBody + messageBody;
        return resultString;
    }

    /**
     * Asks ChatManager to delete the message whose id is currently in messageId. The discard
     * button calls this just before closing the activity.
     */
    final void deleteDraft()
    {
        ChatManager.getInstance().deleteMessage(messageId, new ComposeDeleteCallback(this));
    }

    /**
     * Posts the toast to the UI thread so that network callbacks can call this. When the fragment
     * is detached, the message is dropped.
     */
    void showToast(String message)
    {
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new ComposeToastRunnable(this, message));
        }
    }

    /**
     * Saves the current field contents under msgId; the save-and-exit button passes 0 here rather
     * than messageId.
     */
    void saveDraft(int msgId)
    {
        ChatManager.getInstance().saveDraft(msgId, toField.getText().toString(), subjectField.getText().toString(), bodyField.getText().toString(),
                new ComposeSaveDraftCallback(this));
    }

    /**
     * Sends the typed recipients and subject with the composed body, tagged with messageId, so the
     * request refers to the loaded draft when there is one.
     */
    void sendComposedDraft(String composedBody)
    {
        Logger.debug("ReplyReplyAllForwardFragment", "*********** sendComposedDraft messageId = " + messageId );
        sending = true;
        ChatManager.getInstance().sendMail(toField.getText().toString(), subjectField.getText().toString(), composedBody, messageId, new SendCallback(this));
    }

    /**
     * Requests a draft for messageId with the action name picked in onCreateView. It runs last in
     * onCreateView, so messageId and the views are already set.
     */
    private void loadDraft()
    {
        ChatManager.getInstance().createReplyDraft(messageId, actionName, new DraftLoadCallback( this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_replay_replay_all_forward, container, false);
        // A missing extra defaults to 0, which the switch maps to "replay"; values outside 0 to 2
        // leave actionName null.
        actionType = getActivity().getIntent().getIntExtra("actionType", 0);
        switch (actionType) {
            case 0:
                actionName = "replay";
                break;
            case 1:
                actionName = "replay_all";
                break;
            case 2:
                actionName = "forward";
                break;
        }
        fromAddress = getActivity().getIntent().getStringExtra("from");
        messageDate = getActivity().getIntent().getStringExtra("date");
        toAddress = getActivity().getIntent().getStringExtra("to");
        subject = getActivity().getIntent().getStringExtra("subject");
        messageBody = getActivity().getIntent().getStringExtra("message");
        messageId = getActivity().getIntent().getIntExtra("messageId", 0);

        toField = (EditText) view.findViewById(R.id.to_value);
        subjectField = (EditText) view.findViewById(R.id.subject_value);
        bodyField = (EditText) view.findViewById(R.id.body_value);
        bodyWebView = (WebView) view.findViewById(R.id.web_view_body);

        if(getActivity() != null)
        {
            ((BaseActivity)getActivity()).getActionBarView().getSendButton().setOnClickListener(new ToAddressClickListener(this));
        }

        // This watcher is attached before the field is prefilled, so the setText calls below also
        // reach it.
        toField.addTextChangedListener(new RecipientsWatcher(this));

        if(actionType == ComposeAction.Reply.getValue())
        {
            toField.setText(fromAddress);
        }
        else if (actionType == ComposeAction.ReplayAll.getValue())
        {
            // Reply to all merges the sender with the original recipients. For example, a to value
            // of "a@x","me@x","b@x" (quotes included) with current user me@x loses its quotes,
            // then the own address, giving a@x,,b@x. The double comma then becomes a@x, b@x, and
            // the field shows from, a@x, b@x.
            if (toAddress.contains(","))
            {
                // The cleanup runs only for lists containing quotes; an unquoted list such as
                // a@x,b@x is appended unchanged, own address included.
                if (toAddress.contains("\""))
                {
                    toAddress = toAddress.replaceAll("\"", "");
                    String currentUserEmail = AuthenticationManager.getInstance().getCurrentUser().getEmail().toLowerCase();
                    if (toAddress.contains(currentUserEmail))
                    {
                        toAddress = toAddress.replaceAll(currentUserEmail, "");
                    }
                    // When the own address came first, removal leaves a leading comma instead, as
                    // in ,a@x, and that comma is cut off.
                    if (toAddress.contains(",,"))
                    {
                        toAddress = toAddress.replaceAll(",,", ", ");
                    } else if (toAddress.charAt(0) == ',')
                    {
                        toAddress = toAddress.substring(1);
                    }
                }
                toField.setText(fromAddress + ", " + toAddress);
            } else
            {
                toField.setText(fromAddress);
            }
        }


        // Reply and reply to all prefix "Re: ", forward prefixes "Fwd: ", and any other action
        // keeps the original subject. The prefix is added even if the subject already starts with
        // one.
        if(actionType == ComposeAction.Reply.getValue())
        {
            subjectField.setText("Re: " + subject);
        }
        else if(actionType == ComposeAction.ReplayAll.getValue())
        {
            subjectField.setText("Re: " + subject);
        }
        else if(actionType == ComposeAction.Forward.getValue())
        {
            subjectField.setText("Fwd: " + subject);
        }
        else
        {
            subjectField.setText(subject);
        }

        bodyField.addTextChangedListener(new BodyWatcher(this));

        loadDraft();

        return view;
    }

    /**
     * Posts the save-or-discard dialog to the UI thread; both of its buttons end by finishing the
     * activity.
     */
    public void showSaveOrDiscardDialog()
    {
        if(getActivity()!=null)
        {
            getActivity().runOnUiThread(new ComposeSaveOrDiscardDialogRunnable(this));
        }

    }

    /**
     * A back press does not leave the screen directly; it goes through the save-or-discard dialog.
     */
    public void handleBackPressed()
    {
        showSaveOrDiscardDialog();
    }

}
