/*
 * Posted by showNoInternetToast; it picks the toast from the connected state at run time, not from
 * the state when it was posted.
 */
package ua.ex.exmail.network;

final class ToastRunnable implements Runnable {

    @Override
    public void run() {
        if (ConnectionDispatcher.instance.connected.get()) {
            ConnectionDispatcher.onlineToast.show();
        }
        else {
            ConnectionDispatcher.offlineToast.show();
        }
    }
}
