/*
 * Lists one column of an event's photo galleries for a tablet grid built from several such
 * adapters side by side. Galleries are read from GestoreEventi by event title on every call,
 * skipping the first offset entries. Row position in column colonna maps to gallery index
 * colonne*position + colonna + offset. Each row shows that gallery's last photo with image, title,
 * body and an Italian-formatted date, and animates in when created.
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
import it.mit.coreadnkronos.componenti.FotoGallery;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

public class FotoGalleryGenericListAdapterTablet extends BaseAdapter {
	Context ctx;
	/**
	 * colonne is the number of grid columns, colonna this adapter's zero-based column, righe the
	 * computed row count, offset the number of leading galleries skipped.
	 */
	int colonne, colonna ,righe, offset;
	String titoloEvento;
	private int lastPosition = -1;

	public FotoGalleryGenericListAdapterTablet(Context ctx, int offset, int colonne, int colonna,String titoloEvento) {
		this.ctx = ctx;
		this.colonne = colonne;
		this.colonna = colonna;
		this.offset = offset;
		this.titoloEvento = titoloEvento;
		
		// Rows in this column: full rows plus one if a leftover item falls in this column
		int totFoto = GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery().length - offset;
		System.out.println("Articoli totali: "+totFoto);
		// Example: 11 galleries with offset 1 leave 10; with 3 columns that is 3 full rows and 1
		// leftover, so column 0 gets 4 rows while columns 1 and 2 get 3.
		this.righe = totFoto/colonne;
		int rimanenti = totFoto - (righe*colonne);
		if(rimanenti > colonna){
			this.righe++;
		}
		
	}

	public int getCount() {
		return righe;
	}

	@Override
	public FotoGallery getItem(int position) {
		// Uses the same index formula as the row count, so every position below getCount stays
		// inside the array.
		return GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[colonne*position + colonna + offset];
	}

	@Override
	public long getItemId(int position) {
		// The id is the absolute gallery index, matching getItem.
		return colonne*position + colonna + offset;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Absolute gallery index for this row of this column, e.g. row 2 of column 1 with 3
		// columns and offset 1 is 3*2+1+1 = 8.
		int newpos = colonne*position +colonna + offset;

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.row_news_salute_tablet, parent, false);
		
		TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
		LinearLayout notiziall = (LinearLayout)rowView.findViewById(R.id.notiziall);
		ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
		// Rows after the second hide the image and switch to a dark background.
		if(position >1){
			imgNotizia.setVisibility(View.GONE);
			notiziall.setBackgroundColor(Color.parseColor("#313131"));
		}
		
		// The image loads asynchronously through the shared ImageLoader with the in-memory caching
		// options.
		ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().getUrl(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);

		
		titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().getEventTitle());
		titoloNotizia.setGravity(Gravity.LEFT);
		
		testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().getBody());
		oraNotizia.setVisibility(View.VISIBLE);
		// The date is rendered with the Italian locale.
		oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().getData().format("DD-MMMM-YYYY, ore hh:mm",Locale.ITALY));		
		
		
		// Each new row starts transparent, tilted 30 degrees and 500 px lower, then animates over
		// 500 ms back upright, in place and opaque.
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate()
		.rotationXBy(-30)
		.translationYBy(-500)
		.alpha(1)
		.setDuration(500)
		.start();
		lastPosition = position;
		return rowView;
	}

}
