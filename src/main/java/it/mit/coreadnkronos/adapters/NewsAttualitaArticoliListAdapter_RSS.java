/*
 * Shows a list of RSS items, passed in by the caller, as rows with a title and a publication time.
 * The adapter keeps the caller's list object itself, so the count and the rows follow later
 * changes the caller makes to it, and the list shows them after notifyDataSetChanged.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.NotiziaRss;

import java.util.ArrayList;

public class NewsAttualitaArticoliListAdapter_RSS extends BaseAdapter {
	ArrayList<NotiziaRss> notizie = new ArrayList<NotiziaRss>();
    private int lastPosition = -1;

    Context ctx;

	public NewsAttualitaArticoliListAdapter_RSS(Context ctx, ArrayList<NotiziaRss> notizie) {
	    this.ctx = ctx;
	    // Replaces the empty list made at the field with the caller's list; if null is passed,
	    // getCount fails on its first call.
	    this.notizie = notizie;
	}

	@Override
	public int getCount() {
		return notizie.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so any code that needs an item must read it from the
		// notizie list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_news_attualita_articoli, parent, false);
        
        TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
        TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
        
		titoloNotizia.setText(notizie.get(position).getTitoloNotizia());
        // An item without a publication date gets an empty time instead of causing an exception.
        oraNotizia.setText(notizie.get(position).getPubDate() == null ? "" : notizie.get(position).getPubDate().format("hh:mm"));
        
        // The row fades in, rises 500 px and untilts 30 degrees over 500 ms.
        rowView.setAlpha(0);
    	rowView.setY(500);
        rowView.setRotationX(30);
        rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();

        lastPosition=position;
        
		return rowView;
	}
	
}
