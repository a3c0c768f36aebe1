/*
 * Builds the home tiles from the saved arrangement and shows them in a draggable paged grid,
 * saving the new order each time a tile is dropped on another tile's place. Each tile's title,
 * icon name and target screen are picked by its type's ordinal. onResume checks the login on every
 * return and asks ListManager for folder counts, which come back through onResult into the same
 * list the adapter shows.
 */
package ua.ex.exmail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.adapters.DraggableGridAdapter;
import ua.ex.exmail.component.DraggableGridViewPager;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.HeaderCallback;
import ua.ex.exmail.delegates.HomePagerManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.model.FolderCount;
import ua.ex.exmail.model.HomeMenuItem;
import ua.ex.exmail.net.response.FolderListResponse;
import ua.ex.exmail.net.type.HomeItemType;

/**
 * Home screen: a tile for each folder, Settings and the support mail, in the order the user last
 * arranged them. Folder tiles show their unread count, fetched each time the screen shows; the
 * bar's compose button writes a new mail. Without a logged-in user it gives way to the login.
 */
public class HomeActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, DraggableGridViewPager.OnRearrangeListener, HeaderCallback {
    /**
     * Shared with the adapter by reference; rearranging and count updates change this list and
     * then notify the adapter.
     */
    private final List<HomeMenuItem> items = new ArrayList<>();
    private DraggableGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order starts with the saved tiles, skipping null types and repeats, and then appends
        // every type the saved list lacks, so each type appears exactly once. For example, a saved
        // Drafts, Inbox, Drafts gives Drafts, Inbox, followed by the remaining types in
        // declaration order.
        List<HomeItemType> order = new ArrayList<>();
        List saved = HomePagerManager.getInstance().getHomePager().getItems();
        if (saved != null) {
            for (Object item : saved) {
                HomeItemType type = ((HomeMenuItem) item).getHomeItem();
                if (type != null && !order.contains(type)) {
                    order.add(type);
                }
            }
        }
        for (HomeItemType type : HomeItemType.values()) {
            if (!order.contains(type)) {
                order.add(type);
            }
        }
        for (HomeItemType type : order) {
            items.add(tile(type));
        }
        DraggableGridViewPager pager = new DraggableGridViewPager(this);
        ((ViewGroup) findViewById(R.id.content_fragment)).addView(pager);
        adapter = new DraggableGridAdapter(this, R.layout.draggable_grid_item, items);
        pager.setAdapter(adapter);
        pager.setOnItemClickListener(this);
        pager.setOnRearrangeListener(this);
    }

    private HomeMenuItem tile(HomeItemType type) {
        // Indexed by ordinal, so this array must list the titles in HomeItemType's declaration
        // order, and it must grow whenever a type is added.
        int[] names = {R.string.inbox_action_bar_title, R.string.sent_action_bar_title,
                R.string.drafts_action_bar_title, R.string.spam_action_bar_title, R.string.trash_action_bar_title,
                R.string.favorites_action_bar_title, R.string.settings_action_bar_title, R.string.home_support};
        HomeMenuItem item = new HomeMenuItem(type.getId(), getString(names[type.ordinal()]), getResources(), type);
        // The icon name is home_ followed by the lower-cased constant name, for example
        // home_support for Support.
        item.setIconOneName("home_" + type.name().toLowerCase());
        return item;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getMenuButton().setVisibility(View.GONE);
        actionBarView.getComposeButton().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so a user who is no longer logged in is
        // sent to the login and this screen is finished.
        if (!AuthenticationManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // Passes this activity as the HeaderCallback; the counts arrive later in onResult.
            ListManager.getInstance().loadBoxInfo(this);
        }
    }

    @Override
    public void onComposeClick() {
        startActivity(new Intent(this, CreateMailActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Follows the same ordinal order as the titles in tile, so the eighth type, Support, opens
        // the compose screen with an extra flag set.
        Class<?>[] screens = {InboxListActivity.class, SentActivity.class, DraftsActivity.class, SpamActivity.class,
                TrashActivity.class, FavoritesActivity.class, SettingsActivity.class, CreateMailActivity.class};
        HomeItemType type = items.get(position).getHomeItem();
        Intent intent = new Intent(this, screens[type.ordinal()]);
        if (type == HomeItemType.Support) {
            intent.putExtra("isSupportHomeItem", true);
        }
        startActivity(intent);
    }

    @Override
    public void onRearrange(int oldIndex, int newIndex) {
        // Moves one tile and shifts the tiles between: dropping index 0 on index 2 turns A B C
        // into B C A. The positions are then renumbered from 0 before the whole list is saved.
        items.add(newIndex, items.remove(oldIndex));
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setHomePagerPositionId(i);
        }
        adapter.notifyDataSetChanged();
        HomePagerManager.getInstance().setHomePager(items);
    }

    @Override
    public void onResult(FolderListResponse response) {
        // A response without folders leaves the current counts as they are.
        if (response.getFolders() == null) {
            return;
        }
        for (HomeMenuItem item : items) {
            // Every tile is compared with every folder count. A tile with no matching folder keeps
            // its old count, and when several counts match, the last one wins.
            for (Object count : response.getFolders()) {
                if (((FolderCount) count).getFolder() == item.getHomeItem().getFolder()) {
                    item.setFolderCount((FolderCount) count);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
