/*
 * Backs a grid of home menu cells, each item being a HomeMenuItem with a name, an icon and an
 * optional folder count. The same list is handed to ArrayAdapter and kept here for getCount, so
 * both see the same items. Each cell shows the label in an auto-resizing text view, the icon, and
 * an unread badge when the count has unread messages; items with no label are hidden.
 */
package ua.ex.exmail.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.model.FolderCount;
import ua.ex.exmail.model.HomeMenuItem;
import ua.ex.exmail.util.AutoResizeTextView;

@SuppressWarnings("unchecked")
public class DraggableGridAdapter extends ArrayAdapter {

    private List items;

    private Context context;


    /**
     * objects must hold only HomeMenuItem instances, since getView casts every item to that type.
     */
    public DraggableGridAdapter(Context context, int textViewResourceId, List objects) {

        super(context, textViewResourceId, objects);

        this.context = context;

        this.items = objects;

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String label = ((HomeMenuItem) getItem(position)).getName();


        Drawable icon = ((HomeMenuItem) getItem(position)).getIconOne();


        // A cell is inflated once and then rebound on every call, so a recycled cell shows this
        // item.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.draggable_grid_item, null);
        }

        // An empty or null label hides the whole cell with GONE instead of drawing an empty tile.
        if (label != null && label.length() > 0) {
            convertView.setVisibility(View.VISIBLE);
            // text
            AutoResizeTextView textView = (AutoResizeTextView) convertView.findViewById(R.id.cell_label_text);
            textView.setText(label);

            // icon
            if (icon != null) {
                ImageView imageView = (ImageView) convertView.findViewById(R.id.label_image);
                imageView.setImageDrawable(icon);
            }

            // Folder Count
            FolderCount count = ((HomeMenuItem) getItem(position)).getFolderCount();

            // The badge shows only for a positive unread count, e.g. 4 shows "4"; zero, a negative
            // count or no count at all hides it with GONE.
            if(count != null) {
                int newMessages = count.getUnreadCount();
                if(newMessages > 0) {
                    TextView box_info_counter = (TextView) convertView.findViewById(R.id.box_info_counter);
                    box_info_counter.setText(""+newMessages);
                    box_info_counter.setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.box_info_counter).setVisibility(View.GONE);
                }
            } else {
                convertView.findViewById(R.id.box_info_counter).setVisibility(View.GONE);
            }



        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
