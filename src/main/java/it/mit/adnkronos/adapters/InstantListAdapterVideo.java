/*
 * Lists the videos of one entry named by titoloEvento. Every method first asks GestoreNews for an
 * entry with that title and, if one exists, reads its video gallery; otherwise it reads the
 * gallery from GestoreEventi. The check runs again on each call, so the count, items and rows come
 * from whichever manager holds the title at that moment. Rows use row_video and show a thumbnail,
 * title, body and formatted date.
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
import it.mit.coreadnkronos.componenti.Video;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

public class InstantListAdapterVideo extends BaseAdapter {

	Context ctx;
	String titoloEvento;

	public InstantListAdapterVideo(Context ctx, String titoloEvento) {
		this.ctx = ctx;
		this.titoloEvento = titoloEvento;
	}

	@Override
	public int getCount() {

		// videos come from the news if present there, otherwise from the events
		if (GestoreNews.getInstance().getEvento(titoloEvento) != null) {
			return GestoreNews.getInstance().getEvento(titoloEvento)
					.getVideoGallery().length;
		} else {
			// When GestoreNews has no entry with this title, GestoreEventi must have one.
			return GestoreEventi.getInstance().getEvento(titoloEvento)
					.getVideoGallery().length;
		}

	}

	@Override
	public Video getItem(int position) {

		// This uses the same source test as getCount, so positions index the array the count came
		// from as long as neither manager changes in between.
		if (GestoreNews.getInstance().getEvento(titoloEvento) != null) {
			return GestoreNews.getInstance().getEvento(titoloEvento)
					.getVideoGallery()[position];
		} else {
			return GestoreEventi.getInstance().getEvento(titoloEvento)
					.getVideoGallery()[position];
		}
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

		View rowView = inflater.inflate(R.layout.row_video, parent, false);

		LinearLayout layout = (LinearLayout) rowView
				.findViewById(R.id.notiziall);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);

		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
		ImageView imgNotizia = (ImageView) rowView
				.findViewById(R.id.imgNotizia);

		// The news and events branches fill the same four views from the same Video getters. Only
		// the manager they read from differs.
		if (GestoreNews.getInstance().getEvento(titoloEvento) != null) {

			// The thumbnail loads with the video-specific listener from Costanti together with the
			// in-memory cache options.
			ImageLoader.getInstance().displayImage(
					GestoreNews.getInstance().getEvento(titoloEvento)
							.getVideoGallery()[position].getUrl_img(),
					imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY,
					Costanti.imgLoadListenerVideo);

			titoloNotizia.setText(GestoreNews.getInstance()
					.getEvento(titoloEvento).getVideoGallery()[position]
					.getEventTitle());

			testoNotizia.setText(GestoreNews.getInstance()
					.getEvento(titoloEvento).getVideoGallery()[position]
					.getBody());
			// The date is formatted with the same pattern and Locale.ITALY used by the other
			// adapters.
			oraNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento)
					.getVideoGallery()[position].getData()
					.format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

		} else {
			ImageLoader.getInstance().displayImage(
					GestoreEventi.getInstance().getEvento(titoloEvento)
							.getVideoGallery()[position].getUrl_img(),
					imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY,
					Costanti.imgLoadListenerVideo);

			titoloNotizia.setText(GestoreEventi.getInstance()
					.getEvento(titoloEvento).getVideoGallery()[position]
					.getEventTitle());

			testoNotizia.setText(GestoreEventi.getInstance()
					.getEvento(titoloEvento).getVideoGallery()[position]
					.getBody());
			oraNotizia.setText(GestoreEventi.getInstance()
					.getEvento(titoloEvento).getVideoGallery()[position]
					.getData().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

		}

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
