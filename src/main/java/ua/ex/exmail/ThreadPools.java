/*
 * Holds one app-wide cached pool that reuses idle threads.
 */
package ua.ex.exmail;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    public final static ExecutorService executor = Executors.newCachedThreadPool();

}
