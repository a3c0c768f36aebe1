/*
 * Receives the message id that a compose request produced. ComposeResultCallback treats a negative
 * id as failure.
 */
package ua.ex.exmail.fragments;

public interface MessageIdCallback {
    void onMessageId(int messageId);
}
