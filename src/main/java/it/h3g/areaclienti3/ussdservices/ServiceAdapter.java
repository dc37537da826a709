/*
 * Supplies a list view with one row per UssdService, inflating ussd_service_cell rows and filling
 * each with the service's title and description. The list given to the constructor is held as is,
 * so getCount and getItem read it directly. Rows handed back for reuse keep their looked-up child
 * views in a ViewHolder tag, so only freshly inflated rows search the layout.
 */
package it.h3g.areaclienti3.ussdservices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
	private List<UssdService> items;
	private Context context;

	public ServiceAdapter(Context context, List<UssdService> objects) {
		this.items = objects;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id stays tied to an item only while the list order
		// is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ussd_service_cell, parent,
					false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.call_log_list_item_from_to);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.call_log_list_item_cost);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.call_log_list_item_image);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setClickable(true);
		final UssdService item = (UssdService) getItem(position);
		holder.titleView.setText(item.getTitle());
		holder.descriptionView.setText(item.getDescription());

		convertView.setClickable(false);
		convertView.setBackgroundResource(R.drawable.items_selector);
		return convertView;
	}
}
