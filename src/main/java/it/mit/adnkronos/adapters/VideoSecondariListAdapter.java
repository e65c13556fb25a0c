/*
 * Lists videos from both GestoreEventi and GestoreNews, merged into one list with the newest
 * first, leaving out a given number of the newest ones. The list is built once in the constructor,
 * so later changes in either source do not appear here. Each row shows only the title and date.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Video;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoSecondariListAdapter extends BaseAdapter
{
	
	Context ctx;
	ArrayList<Video> videos=new ArrayList<Video>();
	private int lastPosition = -1;
	
	public VideoSecondariListAdapter(Context ctx,int videoDaTogliere) 
	{
		this.ctx=ctx;
		this.videos.addAll(GestoreEventi.getInstance().getAllVideo());
		this.videos.addAll(GestoreNews.getInstance().getAllVideo());
		// Sorting ascending by date and then reversing puts the newest first. The first
		// videoDaTogliere entries, which are the newest, are then dropped. The isEmpty check keeps
		// the loop from failing when the count exceeds the list size: 3 videos with
		// videoDaTogliere 5 leave an empty list and getCount 0.
		Collections.sort(videos, new ComparatoreDataVideo());
		Collections.reverse(videos);
		for(int i = 0; i < videoDaTogliere; i++) {
			if(!videos.isEmpty())
				videos.remove(0);
		}
	}
	
	@Override
	public int getCount() 
	{
		return videos.size();
	}

	@Override
	public Video getItem(int position) 
	{
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_video_tablet, parent, false);
		    
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
		TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
		ImageView img=(ImageView)rowView.findViewById(R.id.imgNotizia);
		img.setVisibility(View.GONE);
		titoloNotizia.setText(videos.get(position).getTitle());
	    oraNotizia.setText(videos.get(position).getData().format("DD-MM-YYYY hh:mm:ss"));
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
	    lastPosition = position;

		return rowView;
	}
	
	/**
	 * Orders videos by the natural order of their dates, oldest first; the constructor then
	 * reverses the result.
	 */
	private class ComparatoreDataVideo implements Comparator<Video>
	{
		@Override
		public int compare(Video lhs, Video rhs) 
		{
			return lhs.getData().compareTo(rhs.getData());
		}
	}
}
