// Stand-in for a class of Google Play services (see the class comment).
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: only the success code is used.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
