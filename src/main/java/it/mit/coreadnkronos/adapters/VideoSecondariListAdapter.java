/*
 * Lists secondary videos: every video from both GestoreEventi and GestoreNews, newest first, minus
 * the videoDaTogliere newest ones. The list is built only in the constructor, so later changes in
 * either manager are not reflected. Rows show just the title and the date, with the same fade,
 * slide and tilt entry animation.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Video;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoSecondariListAdapter extends BaseAdapter {

	Context ctx;
	ArrayList<Video> videos = new ArrayList<Video>();

	public VideoSecondariListAdapter(Context c, int videoDaTogliere) {

		this.ctx = c;
		videos.addAll(GestoreEventi.getInstance().getAllVideo());
		videos.addAll(GestoreNews.getInstance().getAllVideo());

		// Sorting ascending by date and then reversing gives newest first, and the loop then drops
		// items from the head. For example, 5 videos with videoDaTogliere 2 leave the 3rd to 5th
		// newest. The isEmpty check stops removal once nothing is left, so a count larger than the
		// list simply empties it.
		Collections.sort(videos, new ComparatoreDataVideo());
		Collections.reverse(videos);
		for (int i = 0; i < videoDaTogliere; i++) {
			if (!videos.isEmpty())
				videos.remove(0);
		}

	}

	/**
	 * Orders videos by the natural ordering of their date objects, earliest first.
	 */
	private class ComparatoreDataVideo implements Comparator<Video> {
		@Override
		public int compare(Video v1, Video v2) {
			return v1.getData().compareTo(v2.getData());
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
		View rowView = inflater.inflate(R.layout.row_video_tablet, parent,
				false);

		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);

		ImageView imgNotizia = (ImageView) rowView
				.findViewById(R.id.imgNotizia);

		// Setting new view attributes
		imgNotizia.setVisibility(View.GONE);

		// Only the title and the date are filled in; the image view stays hidden for every row.
		titoloNotizia.setText(videos.get(position).getTitle());

		oraNotizia.setText(videos.get(position).getData()
				.format("DD-MM-YYYY hh:mm:ss"));

		rowView.setAlpha(0f);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1)
				.setDuration(500).start();
		lastPosition = position;

		return rowView;
	}
}
