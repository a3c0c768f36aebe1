/*
 * Turns a list of MailMessage objects into rows for a thread's message list. The fragment passes
 * itself to the constructor and supplies data through setItems. getView inflates
 * thread_list_item_layout only for new rows, caches the child views in a ThreadViewHolder stored
 * as the view tag, and rebinds them on every call. Compared with the summary lists, each row shows
 * a sender name with a fallback to the address, a tile letter from the subject or the sender, and
 * a sequence badge that is cleared rather than hidden.
 */
package ua.ex.exmail.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.fragments.ThreadsListFragment;
import ua.ex.exmail.util.AvatarColors;
import ua.ex.exmail.util.DateFormatter;
import ua.ex.exmail.util.LetterTileDrawable;

public class ThreadListAdapter extends BaseAdapter {
	
	/**
	 * Raw list whose elements getView casts to MailMessage; it starts empty, so getCount returns 0
	 * until setItems is called.
	 */
	private List items;
	private ThreadsListFragment fragment;
	/**
	 * Reassigned to the holder of the row being bound on every getView call.
	 */
	private ThreadViewHolder viewHolder = null;
	private final Activity activity;	
	
	/**
	 * Constructor
	 * 
	 * @param fragment
	 */
	public ThreadListAdapter(Fragment fragment) {
		super();
		// The cast throws ClassCastException for any fragment that is not a ThreadsListFragment.
		this.fragment = (ThreadsListFragment) fragment;
		this.activity = fragment.getActivity();
		this.items = new ArrayList();
	}
	
	/**
	 * set items to list
	 * @param items
	 */
	public void setItems(List items) {
		// Stores the given reference; a null list makes getCount throw NullPointerException.
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Every position yields a null item and, below, an id of 0.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With no attached activity nothing is bound, and convertView is returned as passed,
		// possibly null.
		if(fragment != null && fragment.getActivity() != null){
			MailMessage message = (MailMessage) this.items.get(position);
	
			if (convertView == null) {
				
				// The lookups below run only for a newly inflated row; the tag lets recycled rows
				// skip them.
				convertView = fragment.getActivity().getLayoutInflater().inflate(
						R.layout.thread_list_item_layout, null, false);
	
				viewHolder = new ThreadViewHolder();
				viewHolder.message = message;
	
				viewHolder.checkView = (ImageView) convertView
						.findViewById(R.id.isChecked);
	
				viewHolder.fromNameView = (TextView) convertView
						.findViewById(R.id.from_name);
				
				viewHolder.fromView = (TextView) convertView
						.findViewById(R.id.from_mail);
	
				viewHolder.dateView = (TextView) convertView
						.findViewById(R.id.date);
	
				viewHolder.bodyView = (TextView) convertView
						.findViewById(R.id.message_body);
	
				viewHolder.threadCounterView = (ImageView) convertView
						.findViewById(R.id.thread_counter);
				
				viewHolder.attachIconView = (ImageView) convertView
						.findViewById(R.id.attach_icon);
	
				convertView.setTag(viewHolder);
				
				} else {
	
				// A recycled row already carries its holder; only the bound message changes.
				viewHolder = (ThreadViewHolder) convertView.getTag();
				viewHolder.message = message;
	
			}
			
			if (viewHolder.checkView != null && message != null ) {
				AvatarColors avatarColors = AvatarColors.instance;
				int color;
				LetterTileDrawable letterDrawable;				
				
				// The tile letter comes from the subject's first character, or from the sender
				// address when the subject is null or empty. A subject "Report" gives "R"; an
				// empty subject with sender "bob@host" gives "b". The colour is looked up from the
				// same character.
				if(message.getSubject() != null && message.getSubject().length() > 0){
					color = avatarColors.colorFor(message.getSubject().subSequence(0, 1).toString());
					letterDrawable = LetterTileDrawable.builder()
						.build(message.getSubject().subSequence(0,1).toString(), color, 15);
				}else{
					color = avatarColors.colorFor(message.getFrom().subSequence(0, 1).toString());
					letterDrawable = LetterTileDrawable.builder()
							.build(message.getFrom().subSequence(0,1).toString(), color, 15);
				}				
				
				viewHolder.checkView.setImageDrawable(letterDrawable);
			}
			
			if (viewHolder.fromNameView != null && message != null)
				if(message.getFromName() != null && message.getFromName().length() != 0){
					viewHolder.fromNameView.setText(message.getFromName());
				}else{
					viewHolder.fromNameView.setText("<"+message.getFrom()+">");
				}
	
			if (viewHolder.fromView != null && message != null)
				viewHolder.fromView.setText(message.getFrom());
			
			if (viewHolder.bodyView != null && message != null)
				viewHolder.bodyView.setText(message.getPreview());
	
			if (viewHolder.dateView != null && message != null){
				// msgTime is already numeric seconds; multiplying by 1000L makes the product a
				// long in milliseconds, e.g. 1700000000 gives 1700000000000.
				viewHolder.dateView.setText(DateFormatter.format(fragment.getActivity()
						.getResources(), message.getMsgTime() *1000L ));
			}
	
			if (viewHolder.threadCounterView != null && message != null) {
				int count = message.getSequence();
				// The sequence number drives the badge, which is drawn only when it is above 1 and cleared otherwise.
				if(count > 1){
					// A sequence of 3 draws a gray circular tile showing "3", at size 8.
					LetterTileDrawable tile = LetterTileDrawable.builder()
						.circle()
						.withBorder()
						.withCorners()
						.build(""+count, Color.GRAY, 8);

					viewHolder.threadCounterView.setImageDrawable(tile);
				} else {
					// Clearing the drawable removes a badge left by the row's previous message,
					// while the view itself stays visible.
					viewHolder.threadCounterView.setImageDrawable(null);
				}
			}
				
			if (viewHolder.attachIconView != null && message != null) {
				// Any positive file count shows the attachment icon; INVISIBLE keeps its space
				// when it is hidden.
				if(message.getFileCount() > 0){
					viewHolder.attachIconView.setVisibility(View.VISIBLE);
				}else{
					viewHolder.attachIconView.setVisibility(View.INVISIBLE);					
				}
			
			}
		}
		return convertView;
	}

}
