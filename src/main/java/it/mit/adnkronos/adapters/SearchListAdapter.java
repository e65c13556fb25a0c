/*
 * Shows search results as cards. A list of Articolo objects from the caller backs the count and
 * the items. getView builds each card from one article, filling in the date, title and text, plus
 * an image fetched through Universal Image Loader. Each card is inflated anew and plays an entry
 * animation when it is displayed.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter
{
	Context ctx;
	/**
	 * The constructor replaces this initial empty list with the caller's list itself, not a copy.
	 */
	ArrayList<Articolo> arts=new ArrayList<Articolo>();
	private int lastPosition = -1;
	
	public SearchListAdapter(Context ctx,ArrayList<Articolo> arts) 
	{
		this.ctx=ctx;
		this.arts=arts;
	}

	@Override
	public int getCount() 
	{
		return arts.size();
	}

	@Override
	public Articolo getItem(int position) 
	{
		return arts.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		// A new row is inflated on every call and convertView is not reused, so the views and the
		// animation below always start from the layout defaults.
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);
		
		LinearLayout notiziall=(LinearLayout)rowView.findViewById(R.id.notiziall);
        TextView titoloNotizia = (TextView)rowView.findViewById(R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView)rowView.findViewById(R.id.testoNotizia);
        ImageView imgNotizia=(ImageView)rowView.findViewById(R.id.imgNotizia);
        TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
        
		
        oraNotizia.setVisibility(View.VISIBLE);
        oraNotizia.setText(arts.get(position).getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));
        
        notiziall.setBackgroundResource(R.drawable.bg_card);
       
		imgNotizia.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(arts.get(position).getUrlImg(),imgNotizia,Costanti.DisplayImageOptions_CACHEINMEMORY);

		titoloNotizia.setText(arts.get(position).getTitoloArticolo());
		testoNotizia.setText(arts.get(position).getTestoArticolo());
		// Entry animation: the row starts transparent, 500 px down and tilted 30 degrees. Over 500
		// ms it rotates back to 0, moves up 500 px and fades to full opacity. It replays whenever
		// a row is rebuilt, including when scrolling back.
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
		lastPosition = position;
	
		return rowView;
	}
	
}
