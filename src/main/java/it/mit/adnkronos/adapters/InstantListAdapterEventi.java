/*
 * Lists every event held by the GestoreEventi singleton, one row each, reading the list live so
 * the count and the rows follow the manager's current contents. Each row shows the event's cover
 * image, its title, and the title and date of its latest article, then plays a slide-in animation.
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
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

public class InstantListAdapterEventi extends BaseAdapter {

	Context ctx;

	public InstantListAdapterEventi(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		return GestoreEventi.getInstance().getEventi().size();
	}

	@Override
	public Evento getItem(int position) {
		// Looks the event up through getEvento(int), whereas getView reads
		// getEventi().get(position) directly.
		return GestoreEventi.getInstance().getEvento(position);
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

		View rowView = inflater.inflate(R.layout.row_instant_layout_home,
				parent, false);

		LinearLayout layout = (LinearLayout) rowView
				.findViewById(R.id.notiziall);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);

		ImageView imgNotizia = (ImageView) rowView
				.findViewById(R.id.imgNotizia);

		// The cover loads asynchronously with the shared cache options and load listener from
		// Costanti.
		ImageLoader.getInstance().displayImage(
				GestoreEventi.getInstance().getEventi().get(position)
						.getCopertinaURLEvento(), imgNotizia,
				Costanti.DisplayImageOptions_CACHEINMEMORY,
				Costanti.imgLoadListener);

		titoloNotizia.setText(GestoreEventi.getInstance().getEventi()
				.get(position).getTitoloEvento());

		// Text size and alignment are set in code on every row, overriding whatever the home
		// layout declares for these views.
		titoloNotizia.setTextSize((float) 20.0);
		titoloNotizia.setGravity(Gravity.LEFT);
		// Each event needs a last article, and that same article also supplies the date shown
		// below.
		testoNotizia.setText("Ultima news: "
				+ GestoreEventi.getInstance().getEventi().get(position)
						.getLastArticolo().getTitoloArticolo());
		testoNotizia.setTextSize((float) 16.0);
		testoNotizia.setTextColor(Color.parseColor("#ffffff"));
		oraNotizia.setText(GestoreEventi.getInstance().getEventi().get(position)
				.getLastArticolo().getDataArticolo()
				.format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

		oraNotizia.setVisibility(View.VISIBLE);

		// This is the same entry animation as the other adapters: 500 ms from 500 px lower, tilted
		// 30 degrees and transparent.
		rowView.setAlpha(0f);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1)
				.setDuration(500).start();
		lastPosition = position;
		return rowView;
	}

}
