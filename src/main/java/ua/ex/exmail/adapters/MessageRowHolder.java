/*
 * Caches a mail row's views and its current summary; adapters store one per inflated row as the
 * view tag so recycling skips lookups.
 */
package ua.ex.exmail.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.ex.exmail.model.MailSummary;

class MessageRowHolder {
    public TextView dateView;
    public TextView subjectView;
    public TextView bodyView;
    public TextView fromView;
    public LinearLayout selectionLayout;
    public ImageView checkView;
    public ImageView starView;
    public ImageView threadCounterView;
    public ImageView attachIconView;
    public MailSummary message;

}
