/*
 * Adapts a list of Item to grid cells inflated from the given layout. Each cell's item_text and
 * item_image views get the item's title and bitmap. A RecordHolder stored as the view's tag keeps
 * those views, so recycled cells skip the findViewById lookups.
 */
package com.prisatia.customgridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronia.chatlock.playslideDan.R;

import java.util.ArrayList;

/**
 * Fills each cell of the theme grid from its Item.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
	Context context;
	int layoutResourceId;

	public CustomGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder;

		// convertView is null when the grid has no recycled cell to reuse; only then is the layout
		// inflated.
		if (row == null) {
			// The parent is passed only for layout parameters; attachToRoot is false because the
			// grid adds the view itself.
			row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
			holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		Item item = getItem(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imageItem.setImageBitmap(item.getImage());
		return row;
	}

	static class RecordHolder {
		TextView txtTitle;
		ImageView imageItem;
	}
}
