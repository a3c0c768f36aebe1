/*
 * Passes a result String to its listener through onUploadResult.
 */
package ua.ex.exmail.service;

public interface UploadCallback {
    void onUploadResult(String result);
}
