/*
 * Carries no logic: the fields are public and are filled by whichever adapter creates the row, so
 * each one stays null until that adapter sets it.
 */
package ua.ex.exmail.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import ua.ex.exmail.model.MailMessage;

/**
 * Cached child views of one message row of a thread; message is the one last bound to it.
 */
class ThreadViewHolder {
    public TextView dateView;
    public TextView bodyView;
    public TextView fromView;
    public TextView fromNameView;
    public ImageView checkView;
    public ImageView threadCounterView;
    public ImageView attachIconView;
    public MailMessage message;
}
