/*
 * Lays out the video gallery of one event, looked up by title in GestoreEventi, as a single column
 * of a grid. Each instance serves column colonna of a grid with colonne columns, after skipping
 * offset entries. Row position p maps to gallery index colonne*p + colonna + offset, and the
 * constructor counts how many rows this column can fill. getView rebuilds each card from the
 * gallery on every call.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Video;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

public class VideoGenericListAdapterTablet extends BaseAdapter
{
	Context ctx;
	String titoloEvento;
	int offset;
	int colonne;
	int colonna;
	int righe;
	private int lastPosition = -1;
	
	public VideoGenericListAdapterTablet(Context ctx,int offset,int colonne,int colonna,String titoloEvento) 
	{
		this.ctx=ctx;
		this.colonne=colonne;
		this.colonna=colonna;
		this.offset=offset;
		this.titoloEvento=titoloEvento;
		// These are the videos left after skipping the first offset entries. The row count is the
		// number of full rows, plus one if the leftover partial row reaches this column. With 8
		// videos, offset 0 and 3 columns, totVideo is 8, righe is 2 and rimanenti is 2. Column 1
		// gets a third row (index 7), while column 2 stays at 2 rows because index 8 does not
		// exist.
		int totVideo=GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery().length-offset;
		System.out.println("Articoli totali: "+totVideo);
		righe=totVideo/colonne;
		int rimanenti=totVideo-(righe*colonne);
		if(rimanenti>colonna)
		{
			righe+=1;
		}
	}

	@Override
	public int getCount() 
	{
		return righe;
	}

	@Override
	public Video getItem(int position) 
	{
		// Uses the same index formula as getItemId and getView, so the item, the id and the card
		// all refer to the same gallery entry.
		return GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[(colonne*position)+colonna+offset];
	}

	@Override
	public long getItemId(int position) 
	{
		return (colonne*position)+colonna+offset;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		int newpos = (colonne*position)+colonna+offset;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_news_salute_tablet, parent, false);
        TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
        TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
        LinearLayout notiziall=(LinearLayout)rowView.findViewById(R.id.notiziall);
        ImageView imgNotizia=(ImageView)rowView.findViewById(R.id.imgNotizia);

        // Rows from 2 on hide the image and get a dark grey background; rows 0 and 1 keep the
        // layout defaults.
        if(position>1)
        {
        	imgNotizia.setVisibility(View.GONE);
	        notiziall.setBackgroundColor(Color.parseColor("#313131"));
        }
        ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[newpos].getUrl_img(),imgNotizia,Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);
        titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[newpos].getTitle());
        titoloNotizia.setGravity(Gravity.LEFT);
		testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[newpos].getBody());
	    oraNotizia.setVisibility(View.VISIBLE);
	    oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[newpos].getData().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
		
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
		lastPosition = position;
		return rowView;
	}
}
