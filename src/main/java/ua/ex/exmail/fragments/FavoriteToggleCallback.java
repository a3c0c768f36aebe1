package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.DetailCallback;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.SimpleResponse;

/**
 * Applies the reply to a single star toggle. The item's star is changed only after the server
 * confirms with result 1.
 */
class FavoriteToggleCallback implements DetailCallback {
    final InboxListFragment fragment;
    final boolean wasStarred;
    final MailSummary item;

    FavoriteToggleCallback(InboxListFragment fragment, boolean wasStarred, MailSummary item) {
        this.fragment = fragment;
        this.wasStarred = wasStarred;
        this.item = item;
    }

    public void onResult(SimpleResponse simpleResponse) {
        if(simpleResponse!=null && simpleResponse.getResult()==1) {

            // The new state is the opposite of the one captured before the request, not of the
            // item's current flag.
            if (!wasStarred) {
                item.setStarred(true);
                fragment.showToast(fragment.getResources().getString(R.string.favorites_add));
            } else {
                item.setStarred(false);
                fragment.showToast(fragment.getResources().getString(R.string.favorites_remove));
            }
            fragment.adapter.notifyDataSetChanged();
        }else{
            // A failed request or a reply without an error object says that the change failed.
            fragment.showToast(simpleResponse != null && simpleResponse.getError() != null ? simpleResponse.getError().getMessage()
                    : fragment.getResources().getString(wasStarred ? R.string.favorites_remove_failed : R.string.favorites_add_failed));
        }
    }
}
