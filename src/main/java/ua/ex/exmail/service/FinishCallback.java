/*
 * A bare notification, onFinished, that carries no result.
 */
package ua.ex.exmail.service;

public interface FinishCallback {
    void onFinished();
}
