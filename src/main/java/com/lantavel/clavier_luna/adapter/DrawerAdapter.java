/*
 * Adapts a list of NavItem to drawer rows, using each position as the item id. getView reuses a
 * recycled row when one is passed and otherwise inflates drawer_item, casting it to TextView, so
 * that layout's root must be a TextView.
 */
package com.lantavel.clavier_luna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantavel.clavier_luna.R;
import com.lantavel.clavier_luna.model.NavItem;

import java.util.List;

/**
 * Rows of the navigation drawer: each shows its item's icon beside its title.
 */
public class DrawerAdapter extends BaseAdapter {

    private Context mContext;
    private List<NavItem> mItems;

    /**
     * Both are kept by reference, and the list is read on every call.
     */
    public DrawerAdapter(Context context, List<NavItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public NavItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row was made by this adapter, so the cast holds; rows are reused for any
        // position and fully refilled below.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.drawer_item, parent, false);
        }
        NavItem item = mItems.get(position);
        row.setText(item.getTitle());
        // The icon goes in the left slot of the left, top, right, bottom order, and zeros leave
        // the other sides empty.
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        return row;
    }
}
