/*
 * Shows the articles of one news section, found by title in GestoreNews. The first two rows are
 * cards with an image and the rest are lighter cards without one. Each row shows a full date and
 * time, the title and the body, and turns into a red card with a visible marker image when its
 * title matches an article in the manager's list of new articles.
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
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

public class NewsGenericListAdapterArticoli extends BaseAdapter {
	private int lastPosition = -1;	
	Context ctx;
	String titoloEvento;
	/**
	 * Shared between calls: each getView overwrites it, and the list keeps the view that each call
	 * returns.
	 */
	View rowView;

public NewsGenericListAdapterArticoli(Context ctx, String titoloEvento) {
    this.ctx = ctx;
    this.titoloEvento = titoloEvento;
}

@Override
public int getCount()
	{
	return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli().length;
	}

@Override
public Articolo getItem( int position )
	{
	return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position];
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
    // Positions 0 and 1 use the image layout and load the article picture; from position 2 on, the
    // no-image layout is used, so both layouts must contain every id looked up below.
    if( position < 2 ){
        rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);
        final ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
        ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getUrlImg(), 
        		imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);
    }
    else rowView = inflater.inflate(R.layout.row_instant_layout_no_img, parent, false);
	    
	    LinearLayout notiziall = (LinearLayout) rowView.findViewById(R.id.notiziall);
	    ImageView imgNew = (ImageView) rowView.findViewById(R.id.img_new);
	    TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
	    TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
	    TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
	    oraNotizia.setVisibility(View.VISIBLE);
	    // The time view is made visible in both layouts and shows the full date and time,
	    // formatted with the pattern DD-MM-YYYY hh:mm:ss.
	    oraNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));
	    
	    // The marker starts hidden and the background follows the same position split as the
	    // layout; the loop below can override both.
	    imgNew.setVisibility(View.GONE);
	    if( position < 2 ) notiziall.setBackgroundResource(R.drawable.bg_card);
	    else notiziall.setBackgroundResource(R.drawable.bg_card_light);

    	titoloNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo());
    	// Highlight the article if it is among the new ones
    	for(int i =0; i < GestoreNews.getInstance().getNuove().getArrlArt().size(); i++ ) {
    		// Matches by exact title string and does not stop at the first hit, so one matching
    		// new article gives the same result as several.
    		if(GestoreNews.getInstance().getNuove().getArrlArt().get(i).getTitoloArticolo().equals(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo()) ){
    			notiziall.setBackgroundResource(R.drawable.bg_card_red);
    			imgNew.setVisibility(View.VISIBLE);
    		}
    	}
    	// The body is set after the title and styling, and in both layouts.
    	testoNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTestoArticolo());
	

    // The row starts transparent, 500 px lower and tilted 30 degrees, and the animation reverses
    // all three over 500 ms.
    rowView.setAlpha(0);
	rowView.setY(500);
    rowView.setRotationX(30);
    rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
    
    lastPosition=position;
    
	return rowView;
	}
}
