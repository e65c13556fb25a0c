/*
 * Supplies list rows for the video gallery of one titled item, which can come from either of two
 * managers. Every method first asks GestoreNews for the title and turns to GestoreEventi only when
 * GestoreNews returns null, so a title held by both managers resolves to the news entry. getView
 * fills each row with the video's thumbnail, title and body and slides it in with an animation.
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

public class InstantListAdapterVideo extends BaseAdapter
	{
	private int lastPosition = -1;	
	Context ctx;
	String titoloEvento;

public InstantListAdapterVideo(Context ctx, String titoloEvento) {
    this.ctx = ctx;
    this.titoloEvento = titoloEvento;
}

@Override
public int getCount()
	{
	// Example: if GestoreNews has no entry for the title, the count is the length of the
	// GestoreEventi gallery; getItem and getView make the same choice, so they agree as long as
	// neither manager changes between calls.
	if(GestoreNews.getInstance().getEvento(titoloEvento) !=null) return GestoreNews.getInstance().getEvento(titoloEvento).getVideoGallery().length;
	else return GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery().length;
	}

@Override
public Video getItem( int position )
	{
	// Position must be below the count of the chosen gallery, or the array access throws an
	// ArrayIndexOutOfBoundsException.
	if(GestoreNews.getInstance().getEvento(titoloEvento) !=null) return GestoreNews.getInstance().getEvento(titoloEvento).getVideoGallery()[position];
	else return GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[position];
	}

@Override
public long getItemId( int position )
	{
	return 0;
	}

@Override
public View getView( int position, View convertView, ViewGroup parent )
	{
    LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Each call inflates a fresh row instead of reusing convertView.
    View rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);
    LinearLayout layout1;
    layout1 = (LinearLayout) rowView.findViewById(R.id.notiziall);
    TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
    TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
    final ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
    
    // Uses the same null test as getCount, so the content comes from the same gallery that was
    // counted.
    if(GestoreNews.getInstance().getEvento(titoloEvento) !=null){
        // getUrl_img gives the thumbnail address, and the image loads asynchronously with the
        // shared in-memory cache options.
        ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(titoloEvento).getVideoGallery()[position].getUrl_img(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);
    	titoloNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getVideoGallery()[position].getEventTitle());
    	testoNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getVideoGallery()[position].getBody());
    }
    else {
        ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[position].getUrl_img(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);
    	titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[position].getEventTitle());
    	testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getVideoGallery()[position].getBody());
    }

    // Entry animation: the row starts transparent, 500 px lower and tilted 30 degrees, and each
    // offset is reversed over 500 ms.
    rowView.setAlpha(0);
	rowView.setY(500);
    rowView.setRotationX(30);
    rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
    
    lastPosition=position;
    
	return rowView;
	}
}
