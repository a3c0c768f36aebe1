/*
 * Drives the mail compose screen: it reads the draft's state from the activity's intent and wires
 * the To, Subject and Body fields, the attach button and the action bar send button to small
 * listener classes. It keeps the attachment list in step with the adapter and AttachmentManager. A
 * server draft is known by messageId; while that is 0 and isSaved is false, saving or attaching
 * first creates one through ChatManager.createDraft. Changes flagged by the text watchers are
 * saved in onPause unless sending has begun, and closing either deletes the draft in support mode
 * or asks whether to save or discard it.
 */
package ua.ex.exmail.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.activity.BaseActivity;
import ua.ex.exmail.activity.ImageGalleryActivity;
import ua.ex.exmail.adapters.AttachmentsAdapter;
import ua.ex.exmail.component.ExpandableHeightListView;
import ua.ex.exmail.delegates.AttachmentManager;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.model.Attachment;
import ua.ex.exmail.util.Logger;

public class CreateMailFragment extends Fragment {

	EditText toEditText;
	EditText subjectEditText;
	EditText bodyEditText;
	ImageView attachButton;

	LinearLayout bodyRow;
	ExpandableHeightListView attachmentsList;

	AttachmentsAdapter attachmentsAdapter;

	/**
	 * True when the screen opened an existing saved draft; the fields are then prefilled from the
	 * intent and its attachments are loaded from thread threadId.
	 */
	boolean isSaved;
	private int threadId;
	/**
	 * Server id of the draft, 0 while none exists; the listeners read it to choose between
	 * creating, updating and sending.
	 */
	int messageId;
	private String bodyText;
	private String subject;
	private String toEmail;

	/**
	 * Set by the text watchers and read in onPause() to decide whether the draft needs saving.
	 */
	boolean toChanged = false;
	boolean subjectChanged = false;
	boolean bodyChanged = false;

	private boolean isSupportMode;

	private ProgressDialog progressDialog;
	/**
	 * Uploads still waiting for a result: addAttachments sets it to the batch size and
	 * AttachmentUploadListener decrements it, closing the dialog at 0.
	 */
	int pendingUploads;

	/**
	 * Once true, onPause() no longer saves the draft, so sending and saving do not overlap.
	 */
	private boolean sending = false;

	/**
	 * Holds Attachment objects; it is given to the adapter in onCreateView and to
	 * AttachmentManager after each add or removal.
	 */
	List attachments = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_create_mail, container, false);

		// Missing extras fall back to false, 0 or null, so a launch without extras starts an
		// empty, unsaved mail.
		isSupportMode = getActivity().getIntent().getBooleanExtra("isSupportHomeItem", false);

		isSaved = getActivity().getIntent().getBooleanExtra("isSaved", false);

		threadId = getActivity().getIntent().getIntExtra("threadId", 0);
		messageId = getActivity().getIntent().getIntExtra("messageId", 0);
		bodyText = getActivity().getIntent().getStringExtra("body");
		toEmail = getActivity().getIntent().getStringExtra("toEmail");
		subject = getActivity().getIntent().getStringExtra("subject");

		toEditText = (EditText) layout.findViewById(R.id.to_value);
		// Support mode fills in the support address as recipient and swaps the subject and body
		// hints.
		if (isSupportMode)
			toEditText.setText(getResources().getString(R.string.support_email));

		subjectEditText = (EditText) layout.findViewById(R.id.subject_value);
		if (isSupportMode)
			subjectEditText.setHint(getResources().getString(R.string.support_subject_hint));

		bodyEditText = (EditText) layout.findViewById(R.id.body_value);
		if (isSupportMode)
			bodyEditText.setHint(R.string.support_write_to_support);

		attachButton = (ImageView) layout.findViewById(R.id.attach);
		bodyRow = (LinearLayout) layout.findViewById(R.id.body_row);
		attachmentsList = (ExpandableHeightListView) layout.findViewById(R.id.attachments_list);

		attachmentsAdapter = new AttachmentsAdapter(this);
		attachmentsAdapter.setItems(attachments);
		attachmentsList.setAdapter(attachmentsAdapter);
		attachmentsList.setExpanded(true);

		// Only a saved draft has attachments to fetch; they arrive asynchronously through
		// AttachmentsLoadListener into the same list the adapter shows.
		if (isSaved)
			ListManager.getInstance().loadThread(threadId, new AttachmentsLoadListener(this));

		if (getActivity() != null) {
			((BaseActivity) getActivity()).getActionBarView().getSendButton().setOnClickListener(new SendClickListener(this));
		}

		// The watchers are attached before the saved text is set below, so that prefill also fires
		// them.
		toEditText.addTextChangedListener(new ToTextWatcher(this));

		subjectEditText.addTextChangedListener(new SubjectTextWatcher(this));

		bodyEditText.addTextChangedListener(new BodyTextWatcher(this));

		attachButton.setOnClickListener(new AttachClickListener(this));

		if (isSaved) {
			toEditText.setText(toEmail);
			subjectEditText.setText(subject);
			bodyEditText.setText(bodyText);
		}

		return layout;
	}

	/**
	 * In support mode the draft is deleted and the activity finishes at once; otherwise finishing
	 * is left to the buttons of the save-or-discard dialog.
	 */
	public void closeAndFinish() {
		if (isSupportMode) {
			deleteMessage();
			getActivity().finish();
		} else {
			showSaveOrDiscardDialog();
		}
	}

	/**
	 * Uses the window token of whichever of the three fields has focus; if none has focus, the
	 * keyboard is left as it is.
	 */
	final void hideKeyboard() {
		if (getActivity() != null) {
			InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

			if (toEditText.hasFocus()) {
				inputManager.hideSoftInputFromWindow(toEditText.getWindowToken(), 0);
			} else if (subjectEditText.hasFocus()) {
				inputManager.hideSoftInputFromWindow(subjectEditText.getWindowToken(), 0);
			} else if (bodyEditText.hasFocus()) {
				inputManager.hideSoftInputFromWindow(bodyEditText.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Removes every attachment first, then asks ChatManager to delete the draft;
	 * DeleteMessageListener reports the outcome as a toast.
	 */
	final void deleteMessage() {
		Logger.debug("CreateMailFragment", "<<<<<<<<<< DELETE message messageID = " + messageId);

        removeAllAttachments();

		ChatManager.getInstance().deleteMessage(messageId, new DeleteMessageListener(this));
	}

    public void removeAllAttachments() {
        // Walk backwards so each removal leaves the remaining indices valid
        for (int i = attachments.size() - 1; i >= 0; i--) {
            removeAttachment((Attachment) attachments.get(i), i);
        }
    }

	private String getBodyText() {
		return "" + bodyEditText.getText().toString();
	}

	/**
	 * Each call creates a new ProgressDialog and keeps only the latest in progressDialog, which is
	 * the only one dismissLoadingDialog can close.
	 */
	private void showLoadingDialog() {
		if (getActivity() != null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setTitle(getResources().getString(R.string.create_mail_loading));
			progressDialog.setMessage(getResources().getString(R.string.create_mail_load_attachment));
			progressDialog.show();
		}
	}

	final void dismissLoadingDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Uploads each path as a file to draft messageId and disables Send until
	 * AttachmentUploadListener has counted every result back. The counter is set before any upload
	 * starts, so an early result cannot bring it to 0 too soon.
	 */
	public void addAttachments(List attachmentNames) {
		Logger.debug("CreateMailFragment", "------- addAttachment messageId = " + messageId);

		showLoadingDialog();

		((BaseActivity) getActivity()).getActionBarView().getSendButton().setEnabled(false);

		pendingUploads = attachmentNames.size();

		for (int i = 0; i < attachmentNames.size(); i++) {
			File attachment = new File((String) attachmentNames.get(i));

			final String fileName = attachment.getName();

			AttachmentManager.getInstance().uploadAttachment(attachment.getName(), messageId, attachment, new AttachmentUploadListener(this, fileName));
		}
	}

	/**
	 * The link is the fixed file-server prefix, then the id, then the current user's token, joined
	 * by slashes; the new Attachment is appended, AttachmentManager is synced and the list is made
	 * visible.
	 */
	void addAttachmentLink(int id, String fileName) {
		String attachmentLink = "https://fs1.mail.example/get/" + id + "/" + AuthenticationManager.getInstance().getCurrentUser().getToken();

		Logger.verbose("CreateMailFragment", "<a href=\"\">" + fileName + "</a>");

		Attachment attachment = new Attachment(attachmentLink, fileName, id);
		attachments.add(attachment);
		AttachmentManager.getInstance().setAttachments(attachments);
		attachmentsList.setVisibility(View.VISIBLE);

		if (attachmentsAdapter != null) {
			attachmentsAdapter.setItems(attachments);
			attachmentsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * position must be the attachment's index in attachments; AttachmentManager is told first,
	 * then the local entry is removed and the manager and adapter are refreshed.
	 */
	public void removeAttachment(Attachment attachment, int position) {
		AttachmentManager.getInstance().deleteAttachment(getActivity(), attachment, position);

		attachments.remove(position);
		AttachmentManager.getInstance().setAttachments(attachments);
		attachmentsAdapter.notifyDataSetChanged();
	}

	public static final boolean isValidEmail(CharSequence target) {
		if (target == null || target.length() == 0)
			return false;

		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * Saves the current field contents to draft msgId through ChatManager.saveDraft and reports
	 * the result to SaveDraftCallback.
	 */
	void updateMessage(int msgId) {
		ChatManager.getInstance().saveDraft(msgId, toEditText.getText().toString(), subjectEditText.getText().toString(),
				getBodyText(), new SaveDraftCallback(this));
	}

	void composeAndSend(boolean sendAfterCreation) {
		composeMessage(sendAfterCreation, null);
	}

	/**
	 * A saved draft is sent or updated in place; otherwise a new draft is created, and
	 * ComposeMessageCallback gets the callback and sendAfterCreation, so callback is used only on
	 * that path.
	 */
	void composeMessage(boolean sendAfterCreation, MessageIdCallback callback) {
		if (isSaved) {
			if (sendAfterCreation)
				sendMessage();
			else
				updateMessage(messageId);
		} else {
			Logger.debug("CreateMailFragment", "<<<<<<<<< composeMessage messageID = " + messageId);
			ChatManager.getInstance().createDraft(new ComposeMessageCallback(this, callback, sendAfterCreation));
		}
	}

	void showToast(String message) {
		// Shown only when isAdded() is true and getActivity() is non-null. It is posted with runOnUiThread, so any
		// thread may call this.
		if (isAdded()) {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new ToastRunnable(this, message));
			}
		}
	}

	/**
	 * Started from the activity, not the fragment, so the result reaches the activity's
	 * onActivityResult under request code 18184.
	 */
	void openImageGallery(int draftId) {
		Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
		intent.putExtra("messageId", draftId);
		getActivity().startActivityForResult(intent, 18184);
	}

	/**
	 * Sends the current field contents as draft messageId; MailSentListener shows a toast and
	 * finishes the activity once it completes.
	 */
	final void sendMessage() {
		// Set before the request, so a later onPause() skips the draft save.
		sending = true;

		ChatManager.getInstance().sendMail(toEditText.getText().toString(), subjectEditText.getText().toString(), getBodyText(), messageId,
				new MailSentListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();

		// Example: if only the subject of a new mail was edited (messageId 0, not saved), leaving
		// creates a draft without sending it; with a nonzero messageId the draft is updated
		// instead. A saved draft with messageId 0 is not saved here.
		if ((toChanged || subjectChanged || bodyChanged) && !sending) {
			if (messageId != 0) {
				updateMessage(messageId);
			}
			else if (!isSaved && messageId == 0) {
				composeAndSend(false);
			}
		}
	}

	/**
	 * Posted to the UI thread so that callbacks on any thread may call it.
	 */
	public void showSaveOrDiscardDialog() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new SaveOrDiscardDialogRunnable(this));
		}
	}

	/**
	 * Makes the same choice as closeAndFinish, but in support mode the activity is not finished
	 * here.
	 */
	public void close() {
		if (isSupportMode)
			deleteMessage();
		else
			showSaveOrDiscardDialog();
	}
}
