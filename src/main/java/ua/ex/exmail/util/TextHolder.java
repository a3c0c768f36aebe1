package ua.ex.exmail.util;

/**
 * A text shared by reference, such as the server's base URL that every service reads per request.
 */
public class TextHolder {
    /**
     * Declared volatile so that a value set on one thread is seen by reads on other threads; the
     * field is null until it is set.
     */
    private volatile String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
