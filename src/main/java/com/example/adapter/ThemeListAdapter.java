/*
 * A grid adapter that shows a fixed set of theme images and marks the one whose position matches
 * an integer saved in user defaults under "param_valid_doneimagetheme". The cell count comes from
 * the static Imageid array, and getItem returns null. The item id is the position, so callers
 * identify a theme by its index into Imageid. Cells are recycled through a holder stored on each
 * view.
 */
package com.example.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.utils.Utils;
import com.selvedex.lockscreen.R;

public class ThemeListAdapter extends BaseAdapter
{

  LayoutInflater inflater;
  Context ctx;
  int item_id=0;
  
  /**
   * Order matters: the saved selection is an index into this array, so reordering it changes which
   * theme appears selected.
   */
  public static final int[] Imageid={R.drawable.round,R.drawable.star,R.drawable.heart,R.drawable.square};
  // the passed-in image ids are ignored; the built-in theme set is always shown
  public ThemeListAdapter(Context c, int[] imageIds) {
	inflater = 	(LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	ctx = c;
  }
  
  @Override
  public int getCount() {
    return Imageid.length;
  }
  @Override
  public Object getItem(int position) {
    return null;
  }
  @Override
  public long getItemId(int position) {
    return position;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
	  
	  ViewHolder Holder;
		if (convertView == null) {
			Holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_changetheme, null);
			Holder.backimg1 = (ImageView)convertView.findViewById(R.id.ivtheme);
			Holder.ivdonetheme = (RelativeLayout)convertView.findViewById(R.id.ivdonetheme);
			convertView.setTag(Holder);
		}	else {
			Holder =  (ViewHolder) convertView.getTag();
		}
		try{
			// The stored index is read on every bind. For example, with 2 stored, only the
			// R.drawable.heart cell at position 2 shows the overlay.
			if(position==Utils.getIntegerFromUserDefaults(ctx, "param_valid_doneimagetheme"))
			{
				Holder.ivdonetheme.setVisibility(View.VISIBLE);	
			}else
			{
				// GONE is set explicitly because a recycled cell may still carry the overlay from
				// its earlier position.
				Holder.ivdonetheme.setVisibility(View.GONE);		
				
			}
			Log.e("image",""+Imageid[position]);					 
			 Holder.backimg1.setImageResource(0);
			 Holder.backimg1.setImageResource(Imageid[position]);
		} catch (Exception e){
			e.printStackTrace();
		}
		return convertView;
	  
  }
  public class ViewHolder {
	  RelativeLayout ivdonetheme;
		ImageView backimg1;
	}
}
