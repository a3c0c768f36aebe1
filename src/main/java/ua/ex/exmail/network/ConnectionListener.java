package ua.ex.exmail.network;

/**
 * Executes on network connection state change.
 */
public interface ConnectionListener {

    /**
     * networkConnected is the dispatcher's flag after the broadcast and may equal the previous
     * value.
     */
    void onConnectionChanged(boolean networkConnected);
}
