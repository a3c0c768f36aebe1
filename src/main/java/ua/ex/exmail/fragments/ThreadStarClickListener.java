package ua.ex.exmail.fragments;

import android.view.View;

/**
 * Star icon click handler that toggles the thread's starred state.
 */
class StarClickListener2 implements View.OnClickListener {
    final ThreadsListFragment fragment;

    StarClickListener2(ThreadsListFragment paramThreadsListFragment) {
        this.fragment = paramThreadsListFragment;
    }

    public void onClick(View paramView) {
        this.fragment.toggleStar();
    }
}
