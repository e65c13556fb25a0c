/*
 * Builds one combined list of all videos from GestoreEventi and GestoreNews at construction, sorts
 * it by date and shows it in row_video rows. The list is a snapshot, so videos added to either
 * manager later appear only in a newly created adapter. getCount, getItem and getView all index
 * this same sorted list.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class MainListAdapterVideo extends BaseAdapter {

	Context ctx;

	ArrayList<Video> videos = new ArrayList<Video>();

	public MainListAdapterVideo(Context ctx) {
		this.ctx = ctx;

		// Event videos are added first, then news videos. The stable sort keeps that order among
		// equal dates, and the reverse then flips it.
		videos.addAll(GestoreEventi.getInstance().getAllVideo());
		videos.addAll(GestoreNews.getInstance().getAllVideo());

		// newest first
		Collections.sort(videos, new ComparatoreDataVideo());
		// Sorting ascending and then reversing gives descending order: dates A < B < C sort to A,
		// B, C and end as C, B, A.
		Collections.reverse(videos);

	}

	private class ComparatoreDataVideo implements Comparator<Video> {

		@Override
		public int compare(Video lhs, Video rhs) {
			// Delegates to the date type's compareTo, so every video needs a non-null date.
			return lhs.getData().compareTo(rhs.getData());
		}
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Video getItem(int position) {
		return videos.get(position);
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
		ImageView imgNotizia = (ImageView) rowView
				.findViewById(R.id.imgNotizia);

		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);

		// Reads from the snapshot, so the row always matches getItem(position).
		ImageLoader.getInstance().displayImage(videos.get(position).getUrl_img(),
				imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY,
				Costanti.imgLoadListenerVideo);

		// Uses getTitle, whereas the per-event video adapter uses getEventTitle.
		titoloNotizia.setText(videos.get(position).getTitle());

		testoNotizia.setText(videos.get(position).getBody());

		oraNotizia.setText(videos.get(position).getData()
				.format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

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
