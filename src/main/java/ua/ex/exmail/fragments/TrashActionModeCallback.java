/*
 * Drives the contextual action bar for multi-select in the trash list; the fragment starts it on a
 * long press. Each action covers the whole selection when several items are selected, or the one
 * selected item otherwise, and then ends the mode. However the mode ends, onDestroyActionMode
 * resets the fragment's selection state.
 */
package ua.ex.exmail.fragments;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import ua.ex.exmail.R;
import ua.ex.exmail.model.MailSummary;

/**
 * Contextual action bar for the trash list. thread is the long-pressed item.
 */
class TrashActionModeCallback implements ActionMode.Callback {
    final TrashFragment parent;
    final MailSummary thread;

    TrashActionModeCallback(TrashFragment fragment, MailSummary mailSummary) {
        this.parent = fragment;
        this.thread = mailSummary;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.discard: {
                // With several items selected the action covers the whole selection; otherwise
                // only the one selected item.
                if (parent.hasMultipleSelected()) parent.deleteSelectedItems();
                else parent.deleteItem(parent.selectedPosition());
                parent.adapter.notifyDataSetChanged();
                mode.finish();
                break;
            }
            case R.id.move_to_inbox: {
                if (parent.hasMultipleSelected()) parent.moveSelectedItemsToInbox();
                else parent.moveItemToInbox(parent.selectedPosition());
                parent.adapter.notifyDataSetChanged();
                mode.finish();
                break;
            }

            // Any other menu item only closes the bar and redraws the list, with no request sent.
            default: {
                mode.finish();
                parent.adapter.notifyDataSetChanged();
                break;
            }
        }
        // True marks every click as handled, including the default case.
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();

        inflater.inflate(R.menu.trash_cab_context_menu, menu);

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode lets the next long press open a new bar, because onItemLongClick
        // returns early while it is set.
        parent.actionMode = null;
        parent.clearSelection();
        // Selection is shown through the read flag, which onItemLongClick set on this item;
        // resetting it unmarks the row.
        thread.setRead(false);
        parent.adapter.notifyDataSetChanged();
        // Count and set are reset together so the next selection's title starts again from 1.
        parent.selectedCount = 0;
        parent.selectedItems.clear();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False reports that the menu was not changed; it is fully built in onCreateActionMode.
        return false;
    }
}
