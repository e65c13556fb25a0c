/*
 * Supplies list rows for the photo galleries of one event, found by the title given to the
 * constructor. Each method asks the GestoreEventi singleton for that event again, so the count,
 * the items and the row contents follow whatever the manager holds at the time of the call. Each
 * row stands for one gallery, and getView shows only what that gallery's getLastFoto returns: its
 * image URL, event title and body.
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
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class InstantListAdapterFotoGallery extends BaseAdapter
	{
	private int lastPosition = -1;	
	Context ctx;
	String titoloEvento;

public InstantListAdapterFotoGallery(Context ctx, String titoloEvento) {
    this.ctx = ctx;
    this.titoloEvento = titoloEvento;
}

@Override
public int getCount()
	{
	// The row count is the number of galleries, not photos, so a gallery holding many photos still
	// takes one row.
	return GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery().length;
	}

@Override
public Object getItem( int position )
	{
	return GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[position];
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
    // A new row is inflated on every call and convertView is ignored; inflating with parent and
    // attachToRoot false gives the row the list's layout params without adding it to the parent.
    View rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);
    LinearLayout layout1;
    layout1 = (LinearLayout) rowView.findViewById(R.id.notiziall);
    TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
    TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
    final ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
    
    // The image loads through Universal Image Loader with the shared in-memory cache options, so
    // the ImageView is filled after this method returns.
    ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[position].getLastFoto().getUrl(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);
	titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[position].getLastFoto().getEventTitle());
	testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[position].getLastFoto().getBody());
	testoNotizia.setTextSize(18);
	
    // The row starts invisible, 500 px lower and tilted 30 degrees; the animation undoes each
    // offset over 500 ms, ending at alpha 1 with no rotation.
    rowView.setAlpha(0);
	rowView.setY(500);
    rowView.setRotationX(30);
    rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
    
    lastPosition=position;
    
	return rowView;
	}
}
