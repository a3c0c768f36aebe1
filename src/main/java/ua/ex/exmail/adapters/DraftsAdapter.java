/*
 * Binds draft summaries to rows of a DraftsFragment's list. Each row gets a letter tile, a subject
 * that is bold for new drafts or a placeholder text when there is none, the address, preview,
 * formatted time, a thread count badge, a star and an attachment icon. Views are looked up once
 * per inflated row and kept in a MessageRowHolder tag, so recycled rows are only rebound. Each
 * field is set only when both its view and the summary exist.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.fragments.DraftsFragment;
import ua.ex.exmail.util.AvatarColors;
import ua.ex.exmail.util.DateFormatter;
import ua.ex.exmail.util.LetterTileDrawable;
import ua.ex.exmail.util.Logger;

public class DraftsAdapter extends BaseAdapter {

    private List items;
    private final Activity activity;
    private DraftsFragment fragment;
    private MessageRowHolder holder = null;

    /**
     * The fragment must be a DraftsFragment, or the cast throws.
     */
    public DraftsAdapter(Fragment fragment) {
        super();

        this.fragment = (DraftsFragment) fragment;
        this.activity = fragment.getActivity();
        this.items = new ArrayList();

    }

    public void setItems(List items) {
        this.items = items;
        Logger.verbose("TAG", "");
    }

    @Override
    public int getCount() {
        return items.size();
    }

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

        // With no activity the row cannot be inflated or formatted, so the given view comes back
        // as is, which may be null.
        if (fragment == null || fragment.getActivity() == null) {
            return convertView;
        }

        MailSummary ref = (MailSummary) items.get(position);

        if (convertView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            convertView = inflater.inflate(R.layout.drafts_list_item_layout, null, false);
            holder = new MessageRowHolder();
            holder.message = ref;
            holder.checkView = (ImageView) convertView.findViewById(R.id.isChecked);
            holder.fromView = (TextView) convertView.findViewById(R.id.from_mail);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.subjectView = (TextView) convertView.findViewById(R.id.subject);
            holder.bodyView = (TextView) convertView.findViewById(R.id.message_body);
            holder.threadCounterView = (ImageView) convertView.findViewById(R.id.thread_counter);
            holder.starView = (ImageView) convertView.findViewById(R.id.isStarred);
            holder.attachIconView = (ImageView) convertView.findViewById(R.id.attach_icon);

            convertView.setTag(holder);
        } else {
            holder = (MessageRowHolder) convertView.getTag();
            holder.message = ref;
        }

        if (holder.checkView != null && ref != null) {
            AvatarColors colors = AvatarColors.instance;
            String firstLetter;
            // The tile letter is the subject's first character; with no subject it falls back to
            // the sender, which then must be non-empty. E.g. subject "Report" gives "R", and that
            // same letter picks the color.
            if(ref.getSubject() == null || ref.getSubject().length() == 0) {
                firstLetter = ref.getFrom().subSequence(0, 1).toString();
            } else {
                firstLetter = ref.getSubject().subSequence(0, 1).toString();
            }
            int color = colors.colorFor(firstLetter);
            LetterTileDrawable drawable = LetterTileDrawable.builder().build(firstLetter, color, 15);
            holder.checkView.setImageDrawable(drawable);
        }


        if (holder.subjectView != null && ref != null) {
            // An empty subject shows the drafts placeholder string in normal weight, so a recycled
            // bold row is reset.
            if(ref.getSubject() != null && ref.getSubject().length() != 0 ) {
                // getIsNew is compared with 1 only; any other value renders in normal weight.
                if (ref.getIsNew() == 1) {
                    holder.subjectView.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.subjectView.setTypeface(null, Typeface.NORMAL);
                }
                holder.subjectView.setText(ref.getSubject());
            } else {
                holder.subjectView.setTypeface(null, Typeface.NORMAL);
                holder.subjectView.setText(R.string.drafts_no_subject);
            }
        }

        if (holder.fromView != null && ref != null) {
            holder.fromView.setText(ref.getMail());
        }
        if (holder.bodyView != null && ref != null) {
            holder.bodyView.setText(ref.getPreview());
        }

        if (holder.dateView != null && ref != null) {
            // The time string is parsed as a long and scaled by 1000, e.g. "1500000000" becomes
            // 1500000000000; text that is not a number, or null, throws NumberFormatException.
            holder.dateView.setText(DateFormatter.format(fragment.getActivity().getResources(), Long.parseLong(ref.getMsgTime()) * 1000));
        }
        if (holder.threadCounterView != null && ref != null) {
            int count = ref.getMsgCount();
            // The badge appears only for threads of two or more messages; e.g. a count of 3 draws
            // "3" in a gray circle, while 1 hides it. INVISIBLE keeps its space in the layout.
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

        if (holder.starView != null && ref != null) {
            // Star and attachment icons are shown or hidden on every bind, so a recycled row never
            // keeps the previous item's state.
            if (ref.isStarred()) {
                holder.starView.setVisibility(View.VISIBLE);
            } else {
                holder.starView.setVisibility(View.INVISIBLE);
            }
        }

        if (holder.attachIconView != null && ref != null) {
            if (ref.getFileCount() > 0) {
                holder.attachIconView.setVisibility(View.VISIBLE);
            } else {
                holder.attachIconView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }
}
