/*
 * The field is volatile, so a token set on one thread is seen by others.
 */
package ua.ex.exmail.core;

/**
 * Holds the session token of the signed-in user; null when signed out.
 */
public class TokenStore {
    private volatile String token;

    public void setToken(String token) {
        this.token = token;
    }
}
