/*
 * Passes an ActionResponse to its listener through onItemLoaded.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.ActionResponse;

public interface ItemCallback {
    void onItemLoaded(ActionResponse response);
}
