/*
 * Turns a list of MailSummary objects into rows for the trash list. The fragment passes itself to
 * the constructor and supplies data through setItems. getView inflates trash_list_item_layout only
 * when no view is offered for reuse, caches its child views in a MessageRowHolder tagged on the
 * row, and rebinds every field on each call. The trash list differs from the sent and spam lists
 * in two ways: it guards the tile against a null subject, and it shows a string resource instead
 * of an empty subject line.
 */
package ua.ex.exmail.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.AppContextHolder;
import ua.ex.exmail.R;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.fragments.TrashFragment;
import ua.ex.exmail.util.AvatarColors;
import ua.ex.exmail.util.DateFormatter;
import ua.ex.exmail.util.LetterTileDrawable;

public class TrashListAdapter extends BaseAdapter {
	
	/**
	 * Raw list whose elements getView casts to MailSummary; it starts empty, so getCount returns 0
	 * until setItems is called.
	 */
	private List items;
	private TrashFragment fragment;
	/**
	 * Reassigned on every getView call to the holder of the row being bound; it has no meaning
	 * between calls.
	 */
	private MessageRowHolder viewHolder = null;
	private final Activity activity;	
	
	/**
	 * Constructor
	 * 
	 * @param fragment
	 */
	public TrashListAdapter(Fragment fragment) {
		super();
		// The cast throws ClassCastException for any fragment that is not a TrashFragment.
		this.fragment = (TrashFragment) fragment;
		this.activity = fragment.getActivity();
		this.items = new ArrayList();
	}
	
	/**
	 * set items to list
	 * @param items
	 */
	public void setItems (List items){
		// Stores the given reference; a null list makes getCount throw NullPointerException.
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Every position yields a null item and, below, an id of 0, so rows cannot be told apart
	 * through these two methods.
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
		// With no attached activity the whole binding block is skipped, and convertView is
		// returned as passed, which may be null.
		if(fragment != null && fragment.getActivity() != null){
			MailSummary summary = (MailSummary) this.items.get(position);
			if (convertView == null) {
			
			// The lookups below run only for a newly inflated row; the holder set as the tag
			// spares recycled rows from repeating them.
			convertView = fragment.getActivity().getLayoutInflater()
					.inflate(R.layout.trash_list_item_layout, null, false);

			viewHolder = new MessageRowHolder();
			viewHolder.message = summary;

			viewHolder.checkView = (ImageView) convertView
					.findViewById(R.id.isChecked);

			viewHolder.fromView = (TextView) convertView
					.findViewById(R.id.from_mail);

			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.date);

			viewHolder.subjectView = (TextView) convertView
					.findViewById(R.id.subject);

			viewHolder.bodyView = (TextView) convertView
					.findViewById(R.id.message_body);

			viewHolder.threadCounterView = (ImageView) convertView
					.findViewById(R.id.thread_counter);

			viewHolder.starView = (ImageView) convertView
					.findViewById(R.id.isStarred);
			
			viewHolder.selectionLayout = (LinearLayout) convertView
					.findViewById(R.id.selection_layout);
			
			viewHolder.attachIconView = (ImageView) convertView
					.findViewById(R.id.attach_icon);

			convertView.setTag(viewHolder);
			
		} else {

			// A recycled row already carries its holder; only the bound summary is swapped.
			viewHolder = (MessageRowHolder) convertView.getTag();
			viewHolder.message = summary;

		}
		
		// The tile letter and its colour come from the subject's first character. A null or empty
		// subject falls back to "No subject", giving "N".
		if (viewHolder.checkView != null && summary != null ) {
			AvatarColors avatarColors = AvatarColors.instance;
			int colour;
			String subject = summary.getSubject();
			if(subject == null || subject.length()==0) subject = "No subject";
			
			colour = avatarColors.colorFor(subject.subSequence(0, 1).toString());
			LetterTileDrawable letterDrawable;
			letterDrawable = LetterTileDrawable.builder()
					.build(subject.subSequence(0,1).toString(), colour, 15);
			viewHolder.checkView.setImageDrawable(letterDrawable);
		}

		if (viewHolder.subjectView != null && summary != null) {
			
			// Only an isNew value of exactly 1 gives bold; any other value resets to normal, so a
			// reused row does not keep bold text.
			if (summary.getIsNew() == 1){
				viewHolder.subjectView.setTypeface(null,  Typeface.BOLD);
			}else{
				viewHolder.subjectView.setTypeface(null,  Typeface.NORMAL);
			}
			
			// A null or empty subject shows the trash_no_subject string resource instead. That
			// text is read through the context held by AppContextHolder, not through the
			// fragment's activity.
			if(summary.getSubject() != null && summary.getSubject().length()>0){
				viewHolder.subjectView.setText(summary.getSubject());	
			}else{
				viewHolder.subjectView.setText(AppContextHolder.getInstance().getContext().getResources().getString(R.string.trash_no_subject));
			}
			
			}

		if (viewHolder.fromView != null && summary != null)
			viewHolder.fromView.setText(summary.getMail());
		
		if (viewHolder.bodyView != null && summary != null)
			viewHolder.bodyView.setText(summary.getPreview());

		if (viewHolder.dateView != null && summary != null){
			// msgTime is a string of seconds, parsed and scaled to milliseconds: "1700000000"
			// becomes 1700000000000. A non-numeric string throws NumberFormatException.
			viewHolder.dateView.setText(DateFormatter.format(fragment.getActivity()
					.getResources(), Long.parseLong(summary.getMsgTime())*1000 ));
		}

		if (viewHolder.threadCounterView != null && summary != null) {
			int count = summary.getMsgCount();
			// A thread count of 2 or more draws a gray circular tile with the number, e.g. 6 shows
			// "6". A count of 0 or 1 sets INVISIBLE, which hides the view but keeps its space.
			if(count > 1){
				LetterTileDrawable tile = LetterTileDrawable.builder()
						.circle()
						.withBorder()
						.withCorners()
						.build(""+count, Color.GRAY, 6);
				viewHolder.threadCounterView.setImageDrawable(tile);
				viewHolder.threadCounterView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.threadCounterView.setVisibility(View.INVISIBLE);					
			}
		}
			
		// The star shows only for starred summaries; INVISIBLE rather than GONE keeps the row
		// layout fixed.
		if (viewHolder.starView != null && summary != null) {
			if(summary.isStarred()){
				viewHolder.starView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.starView.setVisibility(View.INVISIBLE);					
			}
		}
		
		
		
		// Read messages show the selection layout; unread ones get GONE, which removes its space
		// from the row entirely.
		if (viewHolder.selectionLayout !=null){
			if (summary.isRead()) {
				viewHolder.selectionLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectionLayout
						.setVisibility(View.GONE);
			}
	}
		
		
		if (viewHolder.attachIconView != null && summary != null) {
			// Any positive file count shows the attachment icon; INVISIBLE keeps its space when it
			// is hidden.
			if(summary.getFileCount() > 0){
				viewHolder.attachIconView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.attachIconView.setVisibility(View.INVISIBLE);					
			}
		}
		
		}
		return convertView;
	}

}
