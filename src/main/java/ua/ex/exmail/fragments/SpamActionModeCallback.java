/*
 * Contextual action bar for multi-select in SpamFragment. Discard and move-to-inbox act on the
 * whole selection or on the single selected position, then redraw the list and finish the mode.
 * onDestroyActionMode resets the fragment's selection state and clears the starting item's mark.
 */
package ua.ex.exmail.fragments;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import ua.ex.exmail.R;
import ua.ex.exmail.model.MailSummary;

/**
 * Action mode for selected spam items. item is the long-pressed entry that started the mode.
 */
class SpamActionModeCallback implements ActionMode.Callback {
    final SpamFragment fragment;
    final MailSummary item;

    SpamActionModeCallback(SpamFragment fragment, MailSummary item) {
        this.fragment = fragment;
        this.item = item;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Any other menu id only closes the mode and redraws the list.
            default:
                mode.finish();
                this.fragment.adapter.notifyDataSetChanged();
                break;
            case R.id.discard:
                // With several items selected, the action applies to the whole selection.
                // Otherwise it applies only to the one selected item.
                if (this.fragment.hasMultipleSelected()) {
                    this.fragment.deleteSelectedItems();
                } else {
                    this.fragment.deleteItem(this.fragment.selectedPosition());
                }
                // The adapter is notified before finish here and again in onDestroyActionMode.
                this.fragment.adapter.notifyDataSetChanged();
                mode.finish();
                break;
            case R.id.move_to_inbox:
                if (this.fragment.hasMultipleSelected()) {
                    this.fragment.moveSelectedItemsToInbox();
                } else {
                    this.fragment.moveItemToInbox(this.fragment.selectedPosition());
                }
                this.fragment.adapter.notifyDataSetChanged();
                mode.finish();
                break;
        }
        return true;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.spam_cab_context_menu, menu);
        return true;
    }

    /**
     * Runs however the mode ends. Nulling actionMode lets the next long press start a new mode.
     * The starting item's read flag, used as the selection mark, goes back to false, and the count
     * and selectedItems are cleared.
     */
    public void onDestroyActionMode(ActionMode mode) {
        this.fragment.actionMode = null;
        this.fragment.clearSelection();
        this.item.setRead(false);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.selectedCount = 0;
        this.fragment.selectedItems.clear();
    }

    /**
     * Returns false because the menu is never changed after onCreateActionMode.
     */
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
