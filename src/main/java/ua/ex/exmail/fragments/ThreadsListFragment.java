/*
 * Shows one mail thread with a subject header, a star toggle and a message list with
 * pull-to-refresh. onCreateView reads threadId and messageSubject from the activity's intent,
 * wires the listeners and calls loadThread. onResume calls it too, so the thread is requested on
 * creation and again on every resume. The callbacks receive this fragment and reach its
 * package-private fields; showDrawable and showToast give them ways to update the UI.
 */
package ua.ex.exmail.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ua.ex.exmail.AppContextHolder;
import ua.ex.exmail.R;
import ua.ex.exmail.adapters.ThreadListAdapter;
import ua.ex.exmail.delegates.DetailManager;
import ua.ex.exmail.delegates.ListManager;

public class ThreadsListFragment extends Fragment {
    ListView listView;
    ThreadListAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Read from the intent in onCreateView; 0 when the extra is absent.
     */
    int threadId;
    ImageView starIcon;
    String subject;
    TextView messageCountView;
    /**
     * Local star state; toggleStar flips it before telling the server.
     */
    boolean starred = false;
    List messages;
    private View rootView;
    private TextView subjectView;

    /**
     * StarIconUpdater applies the drawable on the UI thread, so callers off the main thread can
     * use this; nothing happens once the fragment has detached.
     */
    void showDrawable(Drawable drawable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new StarIconUpdater(this, drawable));
        }
    }

    /**
     * Uses the application context from AppContextHolder rather than the activity, and skips the
     * toast when that context is null.
     */
    void showToast(String text) {
        if (AppContextHolder.getInstance().getContext() != null) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for moreCount + 3 messages from the first: the hidden ones and the three shown. For
     * example, moreCount = 10 asks for 13.
     */
    void loadMoreMessages(int moreCount) {
        ListManager.getInstance().loadMoreMessages(threadId, 0, moreCount + 3, new ThreadListCallback(this));
    }

    /**
     * The flag and icon change before the server replies. The request sends 1 for starred and 0
     * for not, and ThreadStarCallback gets the reply.
     */
    final void toggleStar() {
        if (this.starred) {
            this.starred = false;
            this.starIcon.setImageDrawable(getResources().getDrawable(R.drawable.thread_star_off));
        } else {
            this.starred = true;
            this.starIcon.setImageDrawable(getResources().getDrawable(R.drawable.thread_star_on));
        }
        DetailManager.getInstance().setThreadStarred(this.starred ? 1 : 0, this.threadId, new ThreadStarCallback(this));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.threads_list_fragment_layout, viewGroup, false);
        // getIntExtra falls back to 0, but getExtras() on the next line must be non-null, so the
        // intent needs at least one extra.
        this.threadId = getActivity().getIntent().getIntExtra("threadId", 0);
        this.subject = getActivity().getIntent().getExtras().getString("messageSubject");
        this.messageCountView = ((TextView) this.rootView.findViewById(R.id.message_count));
        this.subjectView = ((TextView) this.rootView.findViewById(R.id.subject_header));
        this.subjectView.setText(this.subject);
        this.starIcon = ((ImageView) this.rootView.findViewById(R.id.thread_star));
        this.starIcon.setOnClickListener(new ThreadStarClickListener(this));
        this.swipeRefresh = ((SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_container));
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.adapter = new ThreadListAdapter(this);
        this.listView = ((ListView) this.rootView.findViewById(R.id.listView));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ThreadItemClickListener(this));
        this.listView.setOnScrollListener(new ScrollTopListener(this));
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        // The first request for the thread; onResume sends another right after.
        loadThread();
        return this.rootView;
    }

    public void onResume() {
        super.onResume();
        loadThread();
    }

    /**
     * Fetches the thread by the current threadId; ThreadPageCallback receives the result.
     */
    public void loadThread() {
        ListManager.getInstance().loadThread(this.threadId, new ThreadPageCallback(this));
    }
}
