/*
 * Handles the server reply for one star request sent by starSelected, which issues one request per
 * selected item. On result 1 it shows a toast chosen by the star state before the request, flips
 * the star of each listed item whose thread id matches the reply's, and refreshes the list. Any
 * other result, or no reply, shows the server's error message or a fixed failure text.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.DetailCallback;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.SimpleResponse;

class FavoriteCallback implements DetailCallback {
    final InboxListFragment fragment;
    /**
     * Star state before the request; true means the request asked to remove the star.
     */
    final boolean starred;

    FavoriteCallback(InboxListFragment fragment, boolean starred) {
        this.fragment = fragment;
        this.starred = starred;
    }

    /** @noinspection ALL*/
    @Override
    public void onResult(SimpleResponse simpleResponse) {
        if(simpleResponse!=null && simpleResponse.getResult()==1){

            if (!starred) {
                fragment.showToast(fragment.getResources().getString(R.string.favorites_add));
            } else {
                fragment.showToast(fragment.getResources().getString(R.string.favorites_remove));
            }

            // Matching by thread id rather than by position keeps the update on the right row if
            // the list changed while the request was in flight.
            for(int i=0;i<fragment.items.size();i++) {
                MailSummary mailSummary = (MailSummary) fragment.items.get(i);
                if(mailSummary.getThreadId() == simpleResponse.getThreadId()) {
                    mailSummary.setStarred(!mailSummary.isStarred());
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }else{
            // A failed request or a reply without an error object says that the change failed.
            fragment.showToast(simpleResponse != null && simpleResponse.getError() != null ? simpleResponse.getError().getMessage()
                    : fragment.getResources().getString(starred ? R.string.favorites_remove_failed : R.string.favorites_add_failed));
        }
    }
}
