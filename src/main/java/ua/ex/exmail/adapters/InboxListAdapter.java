/*
 * Binds mail summaries to rows of the list in a FavoritesFragment. A row carries a letter tile,
 * the subject in bold when the message is new, the sender address, a preview, the formatted time,
 * a thread count badge, a star and an attachment icon. Views are found once per inflated row and
 * stored in a MessageRowHolder tag; recycled rows just rebind. Every field is touched only when
 * both its view and the summary are present.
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
import ua.ex.exmail.fragments.FavoritesFragment;
import ua.ex.exmail.util.AvatarColors;
import ua.ex.exmail.util.DateFormatter;
import ua.ex.exmail.util.LetterTileDrawable;

public class InboxListAdapter  extends BaseAdapter{
      private List items;
      private final Activity activity;
      private MessageRowHolder holder = null;
      private FavoritesFragment fragment;
  
      /**
       * The cast requires a FavoritesFragment; the activity is read from it once here.
       */
      public InboxListAdapter(Fragment fragmentToAdapt) {
          super();
          fragment = (FavoritesFragment) fragmentToAdapt;
          activity = fragment.getActivity();
          items = new ArrayList();
  
      }
  
      /**
       * Keeps the given list itself; getCount and getView read it on each call.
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
  
          // Without an attached activity nothing can be inflated, so the incoming view is returned
          // as it is, possibly null.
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
              holder.attachIconView = (ImageView) convertView.findViewById(R.id.attach_icon);
  
              convertView.setTag(holder);
          } else {
              // Recycled rows carry their holder as a tag, and its message is replaced by the
              // summary now shown.
              holder = (MessageRowHolder) convertView.getTag();
              holder.message = ref;
          }
  
          if (holder.checkView != null && ref != null) {
              AvatarColors colors = AvatarColors.instance;
              String firstLetter;
              // The tile letter is the subject's first character, or the sender's when the subject
              // is missing or empty; e.g. subject "Invoice" gives "I", which also picks the color.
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
              // Only a value of 1 marks the message as new and bold; other values reset it to
              // normal for recycled rows.
              if (ref.getIsNew() == 1) {
                  holder.subjectView.setTypeface(null, Typeface.BOLD);
              } else {
                  holder.subjectView.setTypeface(null, Typeface.NORMAL);
              }
              // A null subject is passed through as is, leaving the text empty.
              holder.subjectView.setText(ref.getSubject());
          }
          if (holder.fromView != null && ref != null) {
              holder.fromView.setText(ref.getMail());
          }
          if (holder.bodyView != null && ref != null) {
              holder.bodyView.setText(ref.getPreview());
          }
  
          if (holder.dateView != null && ref != null) {
              // The stored time is parsed as a long and multiplied by 1000 before formatting, e.g.
              // "1700000000" to 1700000000000; a non-numeric string throws NumberFormatException.
              holder.dateView.setText(DateFormatter.format(fragment.getActivity().getResources(), Long.parseLong(ref.getMsgTime()) * 1000));
          }
          if (holder.threadCounterView != null && ref != null) {
              int count = ref.getMsgCount();
              // Threads with more than one message get a gray circular badge with the count, e.g.
              // 5 shows "5"; a single message hides the badge but keeps its space.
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
              // Star and attachment icons are set to VISIBLE or INVISIBLE each time, so recycled
              // rows drop the last item's state.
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
