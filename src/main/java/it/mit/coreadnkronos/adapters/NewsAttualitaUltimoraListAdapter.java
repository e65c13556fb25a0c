/*
 * Shows a list of RSS headlines, passed in by the caller, repeated 50 times over so the feed reads
 * as a long loop. Unlike the other adapters here, it recycles rows through a ViewHolder kept in
 * the view's tag and plays no entry animation.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.NotiziaRss;

import java.util.ArrayList;

public class NewsAttualitaUltimoraListAdapter extends BaseAdapter {
	ArrayList<NotiziaRss> notizie = new ArrayList<NotiziaRss>();
	private int lastPosition = -1;
	Context ctx;

	public NewsAttualitaUltimoraListAdapter(Context ctx, ArrayList<NotiziaRss> notizie) {
		this.ctx = ctx;
		this.notizie = notizie;
	}

	@Override
	public int getCount() {
		// Example: 4 headlines give 200 rows; an empty list gives 0 rows, so getView, which
		// divides by the size, is not reached.
		return notizie.size() * 50;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		
		// The list repeats the news cyclically: map the position back into the real list
		int pos = position - (position/notizie.size()) * notizie.size();
		
		final ViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are cached in a ViewHolder set as the tag; recycled rows come from this adapter and
		// already carry that tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_news_attualita_ultimora, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.oraNotizia = (TextView) convertView.findViewById(R.id.oraNotizia);
			viewHolder.titoloNotizia = (TextView) convertView.findViewById(R.id.txtVTitoloNotizia);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();    
		}
		
		// pos is position modulo the size: with 4 headlines, position 9 gives 9 - (9/4)*4 = 1, the
		// second headline.
		viewHolder.titoloNotizia.setText(notizie.get(pos).getTitoloNotizia());
		// A recycled row always gets its time reset here, and a missing date clears it rather than
		// leaving the previous row's time.
		viewHolder.oraNotizia.setText(notizie.get(pos).getPubDate() == null ? "" : notizie.get(pos).getPubDate().format("hh:mm"));

		return convertView;
	}

	/**
	 * Caches a row's two text views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView oraNotizia;
		TextView titoloNotizia;
		int position;
	}
	
}
