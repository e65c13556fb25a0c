/*
 * Feeds one column of a multi-column tablet grid showing the videos of one event from the
 * GestoreEventi singleton. The event's gallery, after skipping its first offset entries, is dealt
 * out row by row across colonne columns. This adapter shows only column colonna, so row r maps to
 * gallery index r * colonne + colonna + offset. The event is looked up again by title on every
 * access.
 */
package it.mit.coreadnkronos.adapters;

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

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Video;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

public class VideoGenericListAdapterTablet extends BaseAdapter {

	Context ctx;

	/**
	 * offset is the number of gallery entries to skip, colonne the column count, colonna this
	 * adapter's zero-based column, and righe the number of rows it shows.
	 */
	int offset, colonne, colonna, righe;
	String titoloEvento;

	public VideoGenericListAdapterTablet(Context c, int offset, int colonne,
			int colonna, String titoloEvento) {

		this.ctx = c;
		this.colonne = colonne;
		this.colonna = colonna;
		this.offset = offset;
		this.titoloEvento = titoloEvento;

		int totVideo = GestoreEventi.getInstance().getEvento(titoloEvento)
				.getVideoGallery().length
				- offset;
		System.out.println("Articoli totali: " + totVideo);
		// Counts full rows first, then adds one row if the leftover items reach this column. With
		// 11 videos, offset 1 and 3 columns, totVideo is 10, righe 3 and rimanenti 1. Column 0
		// gets 4 rows, its last index being 3*3+0+1 = 10, while columns 1 and 2 get 3 rows each.
		righe = totVideo / colonne;
		int rimanenti = totVideo - (righe * colonne);
		if (rimanenti > colonna)
			righe++;
	}

	@Override
	public int getCount() {
		return righe;
	}

	@Override
	public Video getItem(int position) {

		return GestoreEventi.getInstance().getEvento(titoloEvento)
				.getVideoGallery()[position * colonne + colonna + offset];
	}

	@Override
	public long getItemId(int position) {
		// The row id is the flattened gallery index, the same one getItem and getView use.
		return position * colonne + colonna + offset;
	}

	private int lastPosition = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Same row-to-gallery mapping as getItem; each field below is read from the video at this
		// index.
		int newpos = position * colonne + colonna + offset;

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_news_salute_tablet,
				parent, false);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
		LinearLayout notiziall = (LinearLayout) rowView
				.findViewById(R.id.notiziall);

		ImageView imgNotizia = (ImageView) rowView
				.findViewById(R.id.imgNotizia);

		// Only the first two rows of the column keep their image; later rows hide it and get a
		// dark grey background instead.
		if (position > 1) {
			imgNotizia.setVisibility(View.GONE);
			notiziall.setBackgroundColor(Color.parseColor("#313131"));
		}

		ImageLoader.getInstance()
				.displayImage(
						GestoreEventi.getInstance().getEvento(titoloEvento)
								.getVideoGallery()[newpos].getUrl_img(),
						imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY,
						Costanti.imgLoadListener);

		titoloNotizia.setText(GestoreEventi.getInstance()
				.getEvento(titoloEvento).getVideoGallery()[newpos].getTitle());
		titoloNotizia.setGravity(Gravity.LEFT);
		testoNotizia.setText(GestoreEventi.getInstance()
				.getEvento(titoloEvento).getVideoGallery()[newpos].getBody());

		oraNotizia.setVisibility(View.VISIBLE);
		// The date text is formatted with the Italian locale, so month names come out in Italian.
		oraNotizia.setText(GestoreEventi.getInstance()
				.getEvento(titoloEvento).getVideoGallery()[newpos].getData()
				.format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

		rowView.setAlpha(0f);
		rowView.setY(500);
		rowView.setRotationX(30);
		// Same entry animation as the other rows: fade in, slide up 500 pixels and untilt 30
		// degrees over 500 ms.
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1)
				.setDuration(500).start();
		lastPosition = position;

		return rowView;
	}
}
