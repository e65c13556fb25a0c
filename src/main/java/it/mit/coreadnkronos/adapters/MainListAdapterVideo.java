/*
 * Merges the videos from the events manager and the news manager into one list ordered newest
 * first, and shows each as an animated row. The list is built once in the constructor, and every
 * other method reads only this copy, so videos added to either manager later appear only in a
 * newly created adapter.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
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
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainListAdapterVideo extends BaseAdapter {
	ArrayList<Video> videos = new ArrayList<Video>();
	    private int lastPosition = -1;
	    Context ctx;

		public MainListAdapterVideo(Context ctx) {
		    this.ctx = ctx;    
		    // Event videos go in before news videos. Collections.sort is stable and the reverse
		    // then flips everything, ties included, so videos with equal dates end up with news
		    // videos ahead of event videos.
		    videos.addAll(GestoreEventi.getInstance().getAllVideo());
		    videos.addAll(GestoreNews.getInstance().getAllVideo());
		    // Sorting ascending and then reversing gives descending order: dates of 1, 3 and 2 end
		    // up in the order 3, 2, 1.
		    Collections.sort(videos, new ComparatoreDataVideo());
		    Collections.reverse(videos);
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);
	        LinearLayout layout1;
	        layout1 = (LinearLayout) rowView.findViewById(R.id.notiziall);
	        TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
	        TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
	        ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);              
	        
	        
	        // Position indexes the sorted copy directly, so row 0 is the most recent video.
	        ImageLoader.getInstance().displayImage(videos.get(position).getUrl_img(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);
			titoloNotizia.setText(videos.get(position).getEventTitle());
			testoNotizia.setText(videos.get(position).getBody());
			
		    // The row starts transparent, 500 px lower and tilted 30 degrees, and the animation
		    // removes those offsets over 500 ms.
		    rowView.setAlpha(0);
			rowView.setY(500);
	        rowView.setRotationX(30);
	        rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
	        
	        lastPosition=position;
	        
			return rowView;
		}
		
		/**
		 * Orders videos by ascending getData using its compareTo; a video whose getData returns
		 * null throws a NullPointerException when it is passed as o1.
		 */
		private class ComparatoreDataVideo implements Comparator<Video> {

			@Override
			public int compare(Video o1, Video o2) {
				return o1.getData().compareTo(o2.getData());
			}
		}
	}
