/*
 * Shows one mail message. onCreateView reads the message id, subject, starred flag and thread id
 * from the activity's intent extras, wires the attachment grid and star icon, hides the main
 * layout and asks ListManager to load the message. MessageLoadCallback stores the result in
 * message, reveals the layout, starts preview loading and calls bindMessage to fill the header,
 * body and avatar. Package-private fields are shared with this package's listener, callback and
 * runnable classes, each of which keeps a reference to the fragment.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ua.ex.exmail.R;
import ua.ex.exmail.activity.ReplyReplyAllForwardActivity;
import ua.ex.exmail.adapters.AttachmentPreviewAdapter;
import ua.ex.exmail.component.ExpandableHeightGridView;
import ua.ex.exmail.delegates.AttachmentManager;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.delegates.DetailManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.model.Attachment;
import ua.ex.exmail.net.response.MessageDetail;
import ua.ex.exmail.net.enums.ComposeAction;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.util.AvatarColors;
import ua.ex.exmail.util.DateFormatter;
import ua.ex.exmail.util.LetterTileDrawable;

public class MessageFragment extends Fragment {

	private TextView fromName;
	private TextView fromMail;
	private TextView toValue;
    private TextView dateValue;
	private WebView body;
	private ImageView userIcon;
	
	private TextView dateHeader;
	private TextView subjectHeader;
	private ExpandableHeightGridView attachmentsGrid;
	private int messageId;
	private String subject;
	private boolean threadMessage;
	/**
	 * Comes from the "threadId" extra. Starring, trash and spam act on the thread, while delete
	 * uses messageId.
	 */
	private int threadId;
	
	/**
	 * Set by MessageLoadCallback and null until the load returns; the reply and forward methods
	 * dereference it.
	 */
	MessageDetail message;
	LinearLayout mainLayout;
	
	ImageView messageStar;
	/**
	 * Seeded from the "isStarred" extra and flipped by toggleStar before the server answers.
	 * StarCallback reads it to pick its toast.
	 */
	boolean starred;

	TextView filesNumber;
    TextView imagesNumber;
	
	/**
	 * Grid adapter; UpdateAttachmentsRunnable hands it the previews once all of them have loaded.
	 */
	AttachmentPreviewAdapter attachmentAdapter;
	
	/**
	 * Counts the previews still outstanding. loadAttachments sets it, each AttachmentsLoadCallback
	 * decrements it, and at zero the collected lists are published.
	 */
	int pendingAttachments;
	
	/**
	 * The viewport meta tag makes the WebView lay the HTML out at device width and allows zooming.
	 */
	public static String wrapHtml(String content) {
		return "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>"
				+ content;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container,
                false);
        messageId = getActivity().getIntent().getExtras().getInt("messageId");
        subject = getActivity().getIntent().getExtras().getString("messageSubject");
        starred = getActivity().getIntent().getExtras().getBoolean("isStarred");

        threadMessage = getActivity().getIntent().getExtras().getBoolean("isThreadMessage");
        threadId = getActivity().getIntent().getExtras().getInt("threadId");
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_ll);
        mainLayout.setVisibility(View.INVISIBLE);
        dateHeader = (TextView) rootView.findViewById(R.id.date_header);
        subjectHeader = (TextView) rootView.findViewById(R.id.subject_header);
        fromName = (TextView) rootView.findViewById(R.id.from_name);
        fromMail = (TextView) rootView.findViewById(R.id.from_mail);
        toValue = (TextView) rootView.findViewById(R.id.to_value);
        dateValue = (TextView) rootView.findViewById(R.id.date_value);
        body = (WebView) rootView.findViewById(R.id.body);
        userIcon = (ImageView) rootView.findViewById(R.id.user_icon);

        attachmentsGrid = (ExpandableHeightGridView) rootView
                .findViewById(R.id.attachments_grid);
        attachmentAdapter = new AttachmentPreviewAdapter(
                getActivity());
        attachmentsGrid.setAdapter(attachmentAdapter);
        attachmentsGrid.setExpanded(true);
        attachmentsGrid.setOnItemClickListener(new AttachmentClickListener(this));
        attachmentsGrid
                .setOnItemLongClickListener(new AttachmentLongClickListener(this));

        // MoveTouchListener consumes move events, so dragging does not scroll the grid.
        attachmentsGrid.setOnTouchListener(new MoveTouchListener(this));
        
        messageStar = (ImageView) rootView.findViewById(R.id.message_star);
        messageStar.setOnClickListener(new StarClickListener(this));
        
        filesNumber = (TextView) rootView.findViewById(R.id.files_number);
        imagesNumber = (TextView) rootView.findViewById(R.id.images_number);

        // The result arrives through MessageLoadCallback, which binds the views.
        ListManager.getInstance().loadMessage(messageId, new MessageLoadCallback(this));

        return rootView;
	}

    /**
     * Can be called off the UI thread: the drawable is applied through SetStarIconRunnable, and
     * nothing happens once the fragment has no activity.
     */
    void setStarDrawable(final Drawable drawable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new SetStarIconRunnable(this, drawable));
        }
    }

    /**
     * Toggles optimistically: the flag and icon change before the request is sent, and
     * StarCallback resets the icon if the result is not 1. For example, starred true becomes
     * false, the icon shows thread_star_off, and 0 is sent for threadId.
     */
    final void toggleStar() {
        if (starred) {
            starred = false;
            messageStar.setImageDrawable(getResources().getDrawable(R.drawable.thread_star_off));
        } else {
            starred = true;
            messageStar.setImageDrawable(getResources().getDrawable(R.drawable.thread_star_on));
        }
        DetailManager.getInstance().setThreadStarred(starred ? 1:0, threadId, new StarCallback(this));
    }

    void loadAttachments(ArrayList<Attachment> attachments) {
        final ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        final ArrayList<String> names = new ArrayList<String>();
        
        // Set before any request so that a callback arriving during the loop cannot reach zero
        // early. Each request gets its own callback over the same two lists, so previews collect
        // in arrival order.
        pendingAttachments = attachments.size();
        for (int i = 0; i < attachments.size(); i++) {
        	AttachmentManager.getInstance().loadPreview(attachments.get(i).getUploadId(), attachments.get(i).getFileName(), 320,
        			new AttachmentsLoadCallback(this, bitmaps, names, attachments));
        }
    }
    
    void bindMessage(MessageDetail message){
    	if(dateHeader != null)
           dateHeader.setText(DateFormatter.format(getResources(), message.getMsgTime() * 1000L));
        if (subjectHeader != null)
            subjectHeader.setText(subject);
        else
            subjectHeader.setText("");

        if(fromName != null){
            // With no sender name, the recipient is shown in angle brackets. A value starting with
            // "[" loses its first and last characters, so "[x]" displays as "<x>".
            if (message.getFromName().length() == 0) {
                String to = message.getTo();
                if (to.startsWith("["))  {
                    fromName.setText("<" + to.substring(1, to.length() - 1) + ">");
                } else {
                    fromName.setText("<" + to + ">");
                }
            } else {
                fromName.setText(message.getFromName());
            }
        }
        if(fromMail != null)
            fromMail.setText(message.getFrom());
        if(toValue != null){
            String to = message.getTo();
            // Same trimming as above: a leading "[" means the first and last characters are
            // dropped.
            if (to.startsWith("["))  {
                toValue.setText(to.substring(1, to.length() - 1));
            } else {
                toValue.setText(to);
            }
        }
        if (dateValue != null){
        	// Uses the default locale for month names and the default time zone.
        	String date = new SimpleDateFormat("dd MMMM yyyy HH:mm").format(new Date(message.getMsgTime()*1000L));
        	dateValue.setText(date);
        }
        if (body != null) {
            // JavaScript stays off for message HTML. Overview mode with a wide viewport fits the
            // page to the screen width.
            body.getSettings().setJavaScriptEnabled(false);
            body.getSettings().setLoadWithOverviewMode(true);
            body.getSettings().setUseWideViewPort(true);
            String html = wrapHtml(message.getHtml());
            body.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        }
        if (userIcon != null) {
            final AvatarColors avatarColors = AvatarColors.instance;
            String first = message.getFromName();
            // Falls back to the address when the name is null or empty.
            if (first == null || first.length() == 0) {
                first = message.getFrom();
            }
            // Needs more than one character; otherwise the icon is left as it was. The tile letter
            // and its color both come from the first character.
            if (first != null && first.length() > 1) {
                int color = avatarColors.colorFor(first.subSequence(0, 1).toString());
                LetterTileDrawable drawable = LetterTileDrawable.builder().build(first.subSequence(0, 1).toString(), color, 15);
                userIcon.setImageDrawable(drawable);
            }
        }
        // Reflects the intent extra or any toggle made before the load returned.
        if (messageStar != null) {
            if (starred) {
                messageStar.setImageDrawable(getResources().getDrawable(R.drawable.thread_star_on));
            } else {
                messageStar.setImageDrawable(getResources().getDrawable(R.drawable.thread_star_off));
            }
        }
    }

    /**
     * Can be called off the UI thread: it posts ShowToastRunnable, and shows nothing once the
     * fragment has no activity.
     */
    void showToast(final String text) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ShowToastRunnable(this, text));
        }
    }

    /**
     * DeleteCallback shows the outcome and finishes the activity on success.
     */
    private void deleteMessage(int messageId){
    	ChatManager.getInstance().deleteMessage(messageId, new DeleteCallback(this));
    }

    /**
     * Sends the thread id with the Trash folder value. MessageTrashCallback finishes the activity on
     * success.
     */
    public void moveToTrash() {
        ChatManager.getInstance().moveThread(threadId, Folder.Trash.getId(), new MessageTrashCallback(this));
    }

    public void moveToSpam() {
        // Sends the thread id with the Spam folder value. MessageSpamCallback finishes the activity on
        // success.
        ChatManager.getInstance().moveThread(threadId, Folder.Spam.getId(), new MessageSpamCallback(this));
    }

    public void deleteMessage(){
        deleteMessage(messageId);
    }

    /**
     * Opens the compose activity in reply mode. It reads message and the bound toValue and
     * dateValue, so bindMessage must have run first. The recipient and date are sent as displayed
     * text, not raw values.
     */
    public void replyMessage() {
        if(getActivity() != null){
            Intent intent = new Intent(getActivity(), ReplyReplyAllForwardActivity.class);
            intent.putExtra("actionType", ComposeAction.Reply.getValue());
            intent.putExtra("subject", subject);
            intent.putExtra("message", message.getHtml());
            intent.putExtra("to", toValue.getText());
            intent.putExtra("from", message.getFrom());
            intent.putExtra("date", dateValue.getText());
            intent.putExtra("messageId", message.getMsgId());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Same extras as replyMessage; only the actionType value differs.
     */
    public void replyAll() {
        if(getActivity() != null){
            Intent intent = new Intent(getActivity(), ReplyReplyAllForwardActivity.class);
            intent.putExtra("actionType", ComposeAction.ReplayAll.getValue());
            intent.putExtra("subject", subject);
            intent.putExtra("message", message.getHtml());
            intent.putExtra("to", toValue.getText());
            intent.putExtra("from", message.getFrom());
            intent.putExtra("date", dateValue.getText());
            intent.putExtra("messageId", message.getMsgId());
            getActivity().startActivity(intent);
        }
    }

    public void forwardMessage() {
        if(getActivity() != null){
            Intent intent = new Intent(getActivity(), ReplyReplyAllForwardActivity.class);
            intent.putExtra("actionType", ComposeAction.Forward.getValue());
            intent.putExtra("subject", subject);
            intent.putExtra("message", message.getHtml());
            intent.putExtra("to", toValue.getText());
            intent.putExtra("from", message.getFrom());
            intent.putExtra("date", dateValue.getText());
            intent.putExtra("messageId", message.getMsgId());
            getActivity().startActivity(intent);
        }
    }
}
