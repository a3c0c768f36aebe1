/*
 * ArrayAdapter over the buckets from listImageBuckets, styled for the action bar folder spinner.
 * The closed spinner shows white 16sp text, and each drop-down row gets the textfield_selector
 * background at a fixed height. Row text comes from each item's toString, for example "Camera
 * (12)".
 */
package ua.ex.exmail.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ua.ex.exmail.R;

class BucketSpinnerAdapter extends ArrayAdapter {

    final ImageGalleryFragment fragment;

    BucketSpinnerAdapter(ImageGalleryFragment fragment, Context context,
                         int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        v.setBackgroundResource(R.drawable.textfield_selector);

        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        // The height is a raw pixel value of 100, not dp, so a row's physical size varies with
        // screen density.
        lp.height = 100;

        v.setLayoutParams(lp);
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The TextView cast holds because an ArrayAdapter built without a text view id needs
        // spinner_item's root to be a TextView. setTextSize takes sp.
        View v = super.getView(position, convertView, parent);
        ((TextView) v).setTextSize(16);
        ((TextView) v).setTextColor(fragment.getResources().getColorStateList(
                R.color.white));
        return v;
    }
}
