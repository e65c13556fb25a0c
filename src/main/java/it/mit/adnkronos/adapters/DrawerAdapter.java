/*
 * Builds navigation drawer rows from a string array, inflating a new row for every position. The
 * row at position 0 also shows a badge with the number of new articles held by
 * GestoreEventi.getNuove(), hidden when that list is empty. Every other row hides the badge.
 */
package it.mit.adnkronos.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class DrawerAdapter extends ArrayAdapter<String>{
	private Context ctx;
	/**
	 * The same array handed to the superclass; getView indexes it directly by position.
	 */
	String[] strings;
	
	

	public DrawerAdapter(Context context, int textViewResourceId,
			String[] objects) {
		super(context, textViewResourceId, objects);
		ctx=context;
		strings=objects;
	}

	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		String p =strings[position];
		
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// convertView is not reused, so each call inflates a fresh row.
		View rowView = inflater.inflate(R.layout.item_drawer_row, parent,false);
		
		
		if(p!=null){
			TextView tt = (TextView)rowView.findViewById(R.id.drawer_item_txt);
			TextView tt1 = (TextView)rowView.findViewById(R.id.drawer_num_txt);
				
		    if(tt!=null)
		    	tt.setText(p);
		    
		    if(tt1!=null){
		    	
		    	// Only the first entry shows the count of new articles
			    switch (position) {
				case 0:
					

			    	// Example: three new articles set the badge text to 3; an empty list hides it
			    	// with GONE so it takes no space.
			    	if( !GestoreEventi.getInstance().getNuove().getArrlArt().isEmpty()){
			    	
			    		tt1.setText(""+GestoreEventi.getInstance().getNuove().getArrlArt().size());
			    		tt1.setVisibility(View.VISIBLE);
			    	}else{
			    		tt1.setVisibility(View.GONE);
			    	}
					

					break;
					
				default:
					tt1.setVisibility(View.GONE);
					
					break;
				}
		    }
		 }

		return rowView;
	}
	
}
