/*
 * Shows the photo galleries of one event, found by title in GestoreEventi, as rows built from
 * row_instant_layout. Each gallery is represented by its last photo, which supplies the image URL,
 * the title and the body text. The gallery array is read again from the singleton on every call.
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
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class InstantListAdapterFotoGallery extends BaseAdapter {

	Context ctx;
	String titoloEvento;

	public InstantListAdapterFotoGallery(Context ctx, String titoloEvento) {
		this.ctx = ctx;
		this.titoloEvento = titoloEvento;
	}

	@Override
	public int getCount() {
		return GestoreEventi.getInstance().getEvento(titoloEvento)
				.getFotoGallery().length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the gallery element typed as Object, so callers have to cast it.
		return GestoreEventi.getInstance().getEvento(titoloEvento)
				.getFotoGallery()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private int lastPosition = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater
				.inflate(R.layout.row_instant_layout, parent, false);

		LinearLayout layout = (LinearLayout) rowView
				.findViewById(R.id.notiziall);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);

		ImageView imgNotizia = (ImageView) rowView
				.findViewById(R.id.imgNotizia);

		// Unlike the other adapters, no loading listener is passed here, only the in-memory cache
		// options.
		ImageLoader.getInstance().displayImage(
				GestoreEventi.getInstance().getEvento(titoloEvento)
						.getFotoGallery()[position].getLastFoto().getUrl(),
				imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);

		titoloNotizia.setText(GestoreEventi.getInstance().getEvento(
				titoloEvento).getFotoGallery()[position].getLastFoto()
				.getEventTitle());

		testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento)
				.getFotoGallery()[position].getLastFoto().getBody());
		// Body text is set to size 18 on each row. No date field is filled in this adapter.
		testoNotizia.setTextSize((float) 18.0);

		// Entry animation: the row starts transparent, 500 px lower and tilted 30 degrees, and
		// returns to place over 500 ms.
		rowView.setAlpha(0f);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1)
				.setDuration(500).start();
		lastPosition = position;
		return rowView;
	}
}
