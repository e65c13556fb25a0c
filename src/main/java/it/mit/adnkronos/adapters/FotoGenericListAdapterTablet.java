/*
 * Tablet variant of the one-column photo list for an event's first gallery. Several adapters with
 * different colonna values together form a grid. Row count and index mapping match the phone
 * adapter: colonne*position + colonna + offset into getFotoGallery()[0].getFotoGallery(). Rows
 * show the photo with its caption as the title, while the body and date are filled in but hidden
 * with GONE. Every row is inflated fresh and animated in.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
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
import it.mit.coreadnkronos.componenti.Foto;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

public class FotoGenericListAdapterTablet extends BaseAdapter  {
	Context ctx;
	/**
	 * colonne is the column count, colonna this adapter's zero-based column, righe its row count,
	 * offset the number of leading photos skipped.
	 */
	int colonne, colonna ,righe, offset;
	String titoloEvento;
	private int lastPosition = -1;

	public FotoGenericListAdapterTablet(Context ctx, int offset, int colonne, int colonna,String titoloEvento) {
		this.ctx = ctx;
		this.colonne = colonne;
		this.colonna = colonna;
		this.offset = offset;
		this.titoloEvento = titoloEvento;
		
		// Rows in this column: full rows plus one if a leftover item falls in this column
		int totFoto = GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery().length - offset;
		System.out.println("Articoli totali: "+totFoto);
		// Example: 5 photos with offset 2 leave 3; with 2 columns that is 1 full row and 1
		// leftover, so column 0 gets 2 rows and column 1 gets 1.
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
		// Same index formula as the row count; e.g. column 0 row 1 above is 2*1+0+2 = 4, the last
		// photo.
		return GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[colonne*position + colonna + offset];
	}

	@Override
	public long getItemId(int position) {
		// The id is the absolute photo index, matching getItem.
		return colonne*position + colonna + offset;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int newpos = colonne*position +colonna + offset;

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.row_fotogallery_tablet, parent, false);
		TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
		LinearLayout ll = (LinearLayout)rowView.findViewById(R.id.notiziall);
		ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
		// The image loads asynchronously through the shared ImageLoader with the in-memory caching
		// options.
		ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[newpos].getUrl(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);		
		
		// The photo caption serves as the row title, left-aligned.
		titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[newpos].getDida());
		titoloNotizia.setGravity(Gravity.LEFT);
		// Body and date are filled even though their views are GONE, so showing them only needs a
		// visibility change.
		testoNotizia.setVisibility(View.GONE);
		testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[newpos].getBody());

		oraNotizia.setVisibility(View.GONE);
		// The date is rendered with the Italian locale.
		oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[0].getFotoGallery()[newpos].getData().format("DD-MMMM-YYYY, ore hh:mm",Locale.ITALY));

		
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

}
