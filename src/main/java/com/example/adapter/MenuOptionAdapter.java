/*
 * A list adapter that renders option menu entries, each a title and an icon resource, into rows
 * inflated from the menu item layout. Callers replace the whole backing list through addAll, which
 * triggers a redraw. getView reuses recycled rows through a holder stored on each row.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.object.OptionMenu;
import com.selvedex.lockscreen.R;

import java.util.ArrayList;

public class MenuOptionAdapter  extends BaseAdapter {
	/**
	 * Owned by the adapter: addAll copies the caller's entries into this list instead of keeping
	 * the caller's list.
	 */
	ArrayList<OptionMenu> data=new ArrayList<OptionMenu>();
	LayoutInflater inflater;
	Context ctx;
	int item_id=0;
	public MenuOptionAdapter(Context c) {		
		inflater = 	(LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ctx = c;
	}

	public int getCount() {
		return data.size();

	}

	public OptionMenu getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces rather than appends, because the list is cleared first; a null argument throws
	 * after the clear, leaving the adapter empty.
	 */
	public void addAll (ArrayList<OptionMenu> files){
		try {
			data.clear();
			data.addAll(files);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Outside the try, so the view is refreshed even when the copy fails.
		notifyDataSetChanged();
	}
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder Holder;
		if (convertView == null) {
			Holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_menu, null);
			Holder.txtappname = (TextView)convertView.findViewById(R.id.tvOption);
			Holder.imgicon = (ImageView)convertView.findViewById(R.id.ivIcon);
			// The holder is stored on the row so recycled rows skip the findViewById lookups.
			convertView.setTag(Holder);
		}	else {
			Holder =  (ViewHolder) convertView.getTag();
		}
		// A failure while binding a row, such as a bad resource id, is only printed, and the row
		// keeps whatever it last showed.
		try{
			Log.e("title",""+data.get(position).title);
			Holder.txtappname.setText(data.get(position).title);
			Holder.imgicon.setImageResource(data.get(position).resource);
		} catch (Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
	public class ViewHolder{
		ImageView imgicon;
		TextView txtappname;
	}

}
