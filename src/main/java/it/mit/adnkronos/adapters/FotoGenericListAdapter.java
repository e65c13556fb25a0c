/*
 * Lists one column of the photos inside an event's first gallery, for a phone grid built from
 * several such adapters. Photos are read from GestoreEventi on each call through
 * getFotoGallery()[0].getFotoGallery(). Row position maps to photo index colonne*position +
 * colonna + offset, the same scheme the row count uses. Each row shows the photo and its caption,
 * and the first row also shows the body text and a divider.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Foto;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class FotoGenericListAdapter extends BaseAdapter {
	Context ctx;
	/**
	 * colonne is the column count, colonna this adapter's zero-based column, righe its row count,
	 * offset the number of leading photos skipped.
	 */
	int colonne, colonna ,righe, offset;
	String titoloEvento;
	private int lastPosition = -1;

	public FotoGenericListAdapter(Context ctx, int offset, int colonne, int colonna,String titoloEvento) {
		this.ctx = ctx;
		this.colonne = colonne;
		this.colonna = colonna;
		this.offset = offset;
		this.titoloEvento = titoloEvento;
		
		// Rows in this column: full rows plus one if a leftover item falls in this column
		int totFoto = GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery().length - offset;
		System.out.println("Articoli totali: "+totFoto);
		// Example: 7 photos, offset 0 and 2 columns give 3 full rows and 1 leftover, so column 0
		// has 4 rows and column 1 has 3.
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
	public Foto getItem(int position) {
		return GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[colonne*position + colonna + offset];
	}

	@Override
	public long getItemId(int position) {
		// The id is the absolute photo index, matching getItem.
		return colonne*position + colonna + offset;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Absolute photo index, e.g. row 2 of column 1 with 2 columns and offset 0 is 2*2+1 = 5.
		int newpos = colonne*position +colonna + offset;

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.row_fotogallery, parent, false);
		TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
		ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
		// The image loads asynchronously through the shared ImageLoader with the in-memory caching
		// options.
		ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[newpos].getUrl(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);		
		
		testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[newpos].getDida());
		
		// The first row also shows the body text
		if(position <1)
		{	
			View divider = rowView.findViewById(R.id.divider);
			TextView bodyNotizia = (TextView) rowView.findViewById(R.id.bodyNotizia);
			
			// The body comes from the photo at newpos, so in a multi-column grid each column's
			// first row shows the body of its own photo.
			String body =GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[newpos].getBody();
	        bodyNotizia.setText(body);
	        bodyNotizia.setVisibility(View.VISIBLE);
	        divider.setVisibility(View.VISIBLE);
		}
		
		// Each new row starts transparent, tilted 30 degrees and 500 px lower, then animates over
		// 500 ms into place.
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

	/**
	 * Holds a row's caption text view and image view.
	 */
	static class ViewHolder {
		public TextView dida;
		public ImageView image;
	}

}
