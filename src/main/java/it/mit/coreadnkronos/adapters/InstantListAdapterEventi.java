/*
 * Lists every event held by GestoreEventi, one row per entry of its event list, each showing the
 * event's cover image, title and description. The count and the row data are read from that shared
 * list on each call, so they follow it as it changes. getItem instead goes through a
 * position-based lookup on the same singleton. Every row is inflated fresh and slides in with the
 * same animation the article lists use.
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
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

/**
 * Adapter per la lista degli eventi.
 */
public class InstantListAdapterEventi extends BaseAdapter {

	Context ctx;

	public InstantListAdapterEventi(Context ctx){
		this.ctx =ctx;
	}

	@Override
	public int getCount() {
        return GestoreEventi.getInstance().getEventi().size();
	}

	@Override
	public Evento getItem(int position) {
        // Looks the event up by index on the singleton, while getView reads
        // getEventi().get(position) directly.
        return GestoreEventi.getInstance().getEvento(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reuses the article row layout; the text sizes and colours set below adapt it to event
		// rows.
		View rowView = inflater.inflate(R.layout.row_instant_layout,parent,
				false);
		
		LinearLayout layout1 = (LinearLayout) rowView.findViewById(R.id.notiziall);
		
		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);
        ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);

        // The cover is loaded with the shared in-memory cache options and the shared listener from
        // Costanti.
        ImageLoader.getInstance().displayImage(
                GestoreEventi.getInstance().getEventi().get(position).getCopertinaURLEvento(),
                imgNotizia,
                Costanti.DisplayImageOptions_CACHEINMEMORY,
                Costanti.imgLoadListener);

        titoloNotizia.setText(GestoreEventi.getInstance().getEventi().get(position).getTitoloEvento());
        titoloNotizia.setTextSize(20f);
        titoloNotizia.setGravity(Gravity.LEFT);
        titoloNotizia.setTextColor(Color.parseColor("#f0f0f0"));
        testoNotizia.setText(GestoreEventi.getInstance().getEventi().get(position).getDescrizioneEvento());
        testoNotizia.setTextSize(18);
        // The colour string is ARGB with alpha 0x78, so the description is drawn semi-transparent
        // white.
        testoNotizia.setTextColor(Color.parseColor("#78ffffff"));
		//Animations
        rowView.setAlpha(0f);
        // Entry animation: 500 pixels lower, tilted and transparent, restored over 500 ms each
        // time the row is bound.
        rowView.setY(500);
        rowView.setRotationX(30);
        // Do TransAnimation on view
        rowView.animate()
                .rotationXBy(-30)
                .translationYBy(-500)
                .alpha(1.0f)
                .setDuration(500)
                .start();
        lastPosition = position;

		return rowView;

	}
    private int lastPosition = -1;
}
