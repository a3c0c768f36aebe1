/*
 * Drives the contextual action bar that a long press opens in InboxListFragment.
 * onCreateActionMode inflates the menu and titles the star item from the long-pressed row.
 * onActionItemClicked sends trash, spam or star requests through the fragment, either for the
 * whole selection or for one item. Finishing the mode leads to onDestroyActionMode, which resets
 * the selection state. The selectedItems, selectedCount and actionMode fields it resets belong to
 * InboxListFragment, which fills them as rows are tapped.
 */
package ua.ex.exmail.fragments;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import ua.ex.exmail.R;
import ua.ex.exmail.model.MailSummary;

/**
 * Handles the action mode started by a long press. The position and pressedItem both belong to the
 * long-pressed item.
 */
class ActionModeCallback implements ActionMode.Callback {
    final InboxListFragment fragment;
    final int position;
    final MailSummary pressedItem;

    ActionModeCallback(InboxListFragment fragment, int position, MailSummary pressedItem) {
        this.fragment = fragment;
        this.position = position;
        this.pressedItem = pressedItem;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.move_to_trash:
                // Several selected items go through the batch path. Otherwise only the one
                // selected item is acted on.
                if (fragment.hasMultipleSelected()) {
                    fragment.moveSelectedToTrash();
                } else {
                    fragment.moveToTrash(fragment.selectedPosition());
                }
                // Every branch refreshes the list and then finishes the mode. Finishing clears
                // selectedItems, so the batch methods work on their own copy of the selection.
                fragment.adapter.notifyDataSetChanged();
                mode.finish();
                break;
            case R.id.move_to_spam:
                if (fragment.hasMultipleSelected()) {
                    fragment.moveSelectedToSpam();
                } else {
                    fragment.moveToSpam(fragment.selectedPosition());
                }
                fragment.adapter.notifyDataSetChanged();
                mode.finish();
                break;
            case R.id.make_starred:
                if (fragment.hasMultipleSelected()) {
                    fragment.starSelected();
                } else {
                    fragment.toggleStar(fragment.selectedPosition());
                }
                fragment.adapter.notifyDataSetChanged();
                mode.finish();
                break;
            default:
                mode.finish();
                fragment.adapter.notifyDataSetChanged();
                break;
        }
        return true;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.inbox_cab_context_menu, menu);
        MenuItem starMenuItem = menu.findItem(R.id.make_starred);
        // The star title reflects only the long-pressed item, even when more items are selected
        // later.
        fragment.updateStarMenuItem(position, starMenuItem);
        return true;
    }

    public void onDestroyActionMode(ActionMode mode) {
        fragment.actionMode = null;
        fragment.clearSelection();
        // In this fragment the read flag marks a row as selected, so it is reset here to unmark
        // the long-pressed row.
        this.pressedItem.setRead(false);
        fragment.adapter.notifyDataSetChanged();
        fragment.selectedCount = 0;
        fragment.selectedItems.clear();
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }
}
