/*
 * Turns a list of Notizia objects into animated rows showing title and text. The data comes either
 * from an ArrayList or from an array, depending on the constructor used. getCount and getView each
 * choose the source the same way, so the row count and the row contents stay consistent.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Notizia;

import java.util.ArrayList;

//La classe NotizieListAdapter, oltre ad estendere un BaseAdapter, si occuperà di fornire la View ad ogni riga della ArrayList
public class NotizieListAdapter extends BaseAdapter{

	Context ctx;
	/**
	 * Starts as an empty list, so the array constructor leaves it empty and the array is used
	 * instead.
	 */
	ArrayList<Notizia> arrlNotizie	=	new ArrayList<Notizia>();;
	Notizia arrNotizie[];
	private int lastPosition = -1;
	
	public NotizieListAdapter(Context cx , ArrayList<Notizia> arrlN) 
	{
		this.ctx				=	cx;
		this.arrlNotizie		=	arrlN;
	}
	
	public NotizieListAdapter(Context cx , Notizia[] arrN) 
	{
		this.ctx				=	cx;
		this.arrNotizie			=	arrN;
	}
	@Override
	public int getCount() {
		// A non-empty list wins. Otherwise the array is counted, and 0 is returned when there is
		// no array, so an empty list with no array gives an empty list view.
		if(arrlNotizie.isEmpty())
			return arrNotizie != null ? arrNotizie.length : 0;
		else
			return arrlNotizie.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	//Il metodo getView() ci permette di fornire la View che verrà mostrata in quella riga
	@Override
	public View getView(int position, View convertView,ViewGroup parent) 
	{		
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View rowView = inflater.inflate(R.layout.row_instant_layout, parent,false);
		
		LinearLayout layout = (LinearLayout)rowView.findViewById(R.id.notiziall);
		TextView titolo = (TextView)rowView.findViewById(R.id.txtVTitoloNotizia);
		TextView testo = (TextView)rowView.findViewById(R.id.testoNotizia);
		
		// Uses the same source choice as getCount, so position is always within the structure that
		// was counted.
		titolo.setText(arrlNotizie.isEmpty() ? arrNotizie[position].getTitoloNotizia() : arrlNotizie.get(position).getTitoloNotizia());
		
		testo.setText(arrlNotizie.isEmpty() ? arrNotizie[position].getTestoNotizia() : arrlNotizie.get(position).getTestoNotizia());
		
		// The row starts invisible, rotated and moved down, then animates into place in 500 ms.
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30.0f);
		rowView.animate().rotationXBy(-30.0f).translationYBy(-500).alpha(1.0f).setDuration(500).start();
		
		lastPosition = position;
		
		return rowView;
	}	
}
