/*
 * Shows a list of RSS items, passed in by the caller, with title, publication time and body, using
 * the image row layout. The first two rows get the darker card with the image view visible, and
 * later rows get the light card with the image view gone. No image is loaded into that view here,
 * and a new row is inflated for every position.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.NotiziaRss;

import java.util.ArrayList;

public class NewsGenericListAdapter_OLD extends BaseAdapter
	{
	ArrayList<NotiziaRss> notizie = new ArrayList<NotiziaRss>();
	String titoloEvento;
	private int lastPosition = -1;	
	Context ctx;

public NewsGenericListAdapter_OLD(Context ctx, ArrayList<NotiziaRss> notizie) {
    this.ctx = ctx;
    this.notizie = notizie;
}

@Override
public int getCount()
	{
	return notizie.size();
	}

@Override
public Object getItem( int position )
	{
	// Returns null for every position; items are reachable only through the notizie list.
	return null;
	}

@Override
public long getItemId( int position )
	{
	return 0;
	}

@Override
public View getView( int position, View convertView, ViewGroup parent )
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);
	    LinearLayout notiziall;
	    notiziall = (LinearLayout) rowView.findViewById(R.id.notiziall);
	    
	    TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
	    TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
	    ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
	    TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
	    
	    
	    // The time view is made visible before a value is set in it.
	    oraNotizia.setVisibility(View.VISIBLE);

    	titoloNotizia.setText(notizie.get(position).getTitoloNotizia());

    	// A missing publication date leaves the time empty instead of throwing.
    	oraNotizia.setText(notizie.get(position).getPubDate() == null ? "" : notizie.get(position).getPubDate().format("hh:mm"));
    	
    	testoNotizia.setText(notizie.get(position).getTestoNotizia());
	    
    	// Example: position 1 gets bg_card and a visible image view; position 2 and after get
    	// bg_card_light with the image view gone.
    	if (position < 2) {
    		notiziall.setBackgroundResource(R.drawable.bg_card);
    		imgNotizia.setVisibility(View.VISIBLE);
    	} else {
    		imgNotizia.setVisibility(View.GONE);
    		notiziall.setBackgroundResource(R.drawable.bg_card_light);
    	}
    	
	
	    // Entry animation: the row fades in, moves up 500 px and untilts 30 degrees over 500 ms.
	    rowView.setAlpha(0);
		rowView.setY(500);
	    rowView.setRotationX(30);
	    rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
	    
	    lastPosition=position;
	    
	    
		return rowView;
}
}
