/*
 * Shows the articles of the news section keyed by the name of the Attualità constant in
 * Costanti.NEWS_SEZIONE, each row holding an image, a title and a time. Every method looks the
 * section up again in the GestoreNews singleton, so the rows follow the manager's current array of
 * articles.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

public class NewsAttualitaArticoliListAdapter extends BaseAdapter {
	private int lastPosition = -1;	
	Context ctx;

public NewsAttualitaArticoliListAdapter(Context ctx) {
    this.ctx = ctx;
}

@Override
public int getCount()
	{
	// The key is the enum constant's name() string, so it must match exactly the key under which
	// GestoreNews stores this section.
	return GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli().length;
	}

@Override
public Articolo getItem( int position )
	{
	return GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[position];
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
    // A fresh row from the articles layout is inflated on every call; convertView is not reused.
    View rowView = inflater.inflate(R.layout.row_news_attualita_articoli, parent, false);
    
    TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
    TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
    ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
    
    // Unlike the gallery adapters, this call also passes Costanti.imgLoadListener, which receives
    // the image loading callbacks.
    ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[position].getUrlImg(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener );
	titoloNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[position].getTitoloArticolo());
	// Only the time is shown, produced by the date object's own format method with the pattern
	// hh:mm.
	oraNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[position].getDataArticolo().format("hh:mm"));

    // Entry animation: invisible, 500 px lower and tilted 30 degrees at the start, with each
    // offset reversed over 500 ms.
    rowView.setAlpha(0);
	rowView.setY(500);
    rowView.setRotationX(30);
    rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
    
    lastPosition=position;
    
	return rowView;
	}

/**
 * Groups a row's time, title and image views with a position, using the same ids that getView
 * looks up.
 */
static class ViewHolder {
    TextView oraNotizia;
    TextView titoloNotizia;
    ImageView imgNotizia;
    int position;
}

}
