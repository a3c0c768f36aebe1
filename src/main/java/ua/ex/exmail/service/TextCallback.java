/*
 * Passes a plain String to its listener through onTextLoaded.
 */
package ua.ex.exmail.service;

public interface TextCallback {
    void onTextLoaded(String text);
}
