/*
 * Binds mail summaries to rows of the list in an InboxListFragment, using the same
 * MessageRowHolder caching as the other list adapters. Besides the tile, a bold subject for new
 * mail, the address, preview, time, thread badge, attachment icon and star, each row has a
 * selection layout that is shown for read messages and removed from the layout for unread ones.
 * Views are looked up once per inflated row; recycled rows only rebind. Most fields are set only
 * when both the view and the summary exist.
 */
package ua.ex.exmail.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.fragments.InboxListFragment;
import ua.ex.exmail.util.AvatarColors;
import ua.ex.exmail.util.DateFormatter;
import ua.ex.exmail.util.LetterTileDrawable;

/**
 * Адаптер входящих писем
 */
public class SelectableInboxAdapter extends BaseAdapter {

    private List items;
    private final Activity activity;
    private MessageRowHolder holder = null;
    private InboxListFragment fragment;

    /**
     * The argument must be an InboxListFragment or the cast fails; its activity is captured once
     * here.
     */
    public SelectableInboxAdapter(Fragment fragmentToAdapt) {
        super();
        fragment = (InboxListFragment) fragmentToAdapt;
        activity = fragment.getActivity();
        items = new ArrayList();


    }

    /**
     * Stores the caller's list directly; later changes appear once the view redraws.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows need the fragment's activity to inflate and format, so without one the incoming
        // view, possibly null, is returned unchanged.
        if (fragment == null || fragment.getActivity() == null) {
            return convertView;
        }

        MailSummary ref = (MailSummary) items.get(position);

        if (convertView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            convertView = inflater.inflate(R.layout.inbox_list_item_layout, null, false);
            holder = new MessageRowHolder();
            holder.message = ref;
            holder.checkView = (ImageView) convertView.findViewById(R.id.isChecked);
            holder.fromView = (TextView) convertView.findViewById(R.id.from_mail);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.subjectView = (TextView) convertView.findViewById(R.id.subject);
            holder.bodyView = (TextView) convertView.findViewById(R.id.message_body);
            holder.threadCounterView = (ImageView) convertView.findViewById(R.id.thread_counter);
            holder.starView = (ImageView) convertView.findViewById(R.id.isStarred);
            // Unlike the other adapters shown, this one also looks up the selection layout; if the
            // layout lacks it, the field stays null and that step is skipped.
            holder.selectionLayout = (LinearLayout) convertView.findViewById(R.id.selection_layout);
            holder.attachIconView = (ImageView) convertView.findViewById(R.id.attach_icon);

            convertView.setTag(holder);
        } else {
            holder = (MessageRowHolder) convertView.getTag();
            // A recycled row keeps its holder in the tag; only the bound summary is swapped.
            holder.message = ref;
        }

        // Avatar letter comes from the subject only. A null or empty subject is replaced by "No subject",
        // which gives "N", and the same letter picks the color.
        if (holder.checkView != null && ref != null) {
            AvatarColors colors = AvatarColors.instance;
            String subj = ref.getSubject();
            if (subj == null || subj.length() == 0) {
                subj = "No subject";
            }
            int color = colors.colorFor(subj.subSequence(0, 1).toString());

            LetterTileDrawable drawable = LetterTileDrawable.builder().build(subj.subSequence(0, 1).toString(), color, 15);

            holder.checkView.setImageDrawable(drawable);
        }


        if (holder.subjectView != null && ref != null) {
            // Only 1 counts as new and bold; any other value resets the typeface, which matters
            // for recycled rows.
            if (ref.getIsNew() == 1) {
                holder.subjectView.setTypeface(null, Typeface.BOLD);
            } else {
                holder.subjectView.setTypeface(null, Typeface.NORMAL);
            }
            holder.subjectView.setText(ref.getSubject());
        }
        if (holder.fromView != null && ref != null) {
            holder.fromView.setText(ref.getMail());
        }
        if (holder.bodyView != null && ref != null) {
            holder.bodyView.setText(ref.getPreview());
        }

        if (holder.dateView != null && ref != null) {
            // msgTime is parsed as a long and scaled by 1000, e.g. "1600000000" becomes
            // 1600000000000; text that is not a number throws NumberFormatException.
            holder.dateView.setText(DateFormatter.format(fragment.getActivity().getResources(), Long.parseLong(ref.getMsgTime()) * 1000));
        }
        if (holder.threadCounterView != null && ref != null) {
            int count = ref.getMsgCount();
            // The gray badge appears only for two or more messages, e.g. 2 shows "2"; otherwise it
            // is INVISIBLE and still takes its space.
            if (count > 1) {
                LetterTileDrawable drawable = LetterTileDrawable.builder()
                        .circle()
                        .withBorder()
                        .withCorners()
                        .build(count + "",
                                Color.GRAY,
                                6);
                holder.threadCounterView.setImageDrawable(drawable);
                holder.threadCounterView.setVisibility(View.VISIBLE);
            } else {
                holder.threadCounterView.setVisibility(View.INVISIBLE);
            }

        }

        // Attachment and star icons are reset on every bind so a recycled row shows only this
        // summary's state.
        if (holder.attachIconView != null && ref != null) {
            if (ref.getFileCount() > 0) {
                holder.attachIconView.setVisibility(View.VISIBLE);
            } else {
                holder.attachIconView.setVisibility(View.INVISIBLE);
            }
        }

        if (holder.starView != null && ref != null) {
            if (ref.isStarred()) {
                holder.starView.setVisibility(View.VISIBLE);
            } else {
                holder.starView.setVisibility(View.INVISIBLE);
            }
        }

        if (holder.selectionLayout != null) {
            // Read messages show the selection layout; unread ones set it to GONE, so it takes no
            // space.
            if (ref.isRead()){
                holder.selectionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.selectionLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
