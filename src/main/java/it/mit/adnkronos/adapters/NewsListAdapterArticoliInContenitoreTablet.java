/*
 * Backs a list with the articles of one named event, read from the GestoreNews singleton on every
 * call, so the count and each row follow that store's current contents. In tablet mode the first
 * offset articles are skipped. getCount, getItem and getView all apply the same shift so that a
 * list position maps to the same article. Each row shows the date, title and text of an article,
 * and is highlighted when an article with the same title is among the new news. It then plays a
 * slide-in animation.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class NewsListAdapterArticoliInContenitoreTablet extends BaseAdapter{
	Context ctx;
	View rowView;
	boolean tablet = false;
	/**
	 * Used only when tablet is true; with the default of 2, list position 0 shows article index 2.
	 */
	int offset = 2;
	/**
	 * -1 means the title keeps the text size defined in the layout; any other value is applied in
	 * sp.
	 */
	int grandezzaTesto = -1;
	private int lastPosition = -1;
	String titoloEvento;
	
	public NewsListAdapterArticoliInContenitoreTablet(Context cx, String titoloEvento) {
		this.ctx = cx;
		this.titoloEvento = titoloEvento;
	}
	
	public NewsListAdapterArticoliInContenitoreTablet(Context cx, String titoloEvento, boolean tablet) {
		this.ctx = cx;
		this.titoloEvento = titoloEvento;
		this.tablet = tablet;
	}
	
	public NewsListAdapterArticoliInContenitoreTablet(Context cx, String titoloEvento, boolean tablet, int offset) {
		this.ctx = cx;
		this.titoloEvento = titoloEvento;
		this.tablet = tablet;
		this.offset = offset;		
	}
	
	public NewsListAdapterArticoliInContenitoreTablet(Context cx, String titoloEvento, boolean tablet, int offset, int grandezzaTesto) {
		this.ctx = cx;
		this.titoloEvento = titoloEvento;
		this.tablet = tablet;
		this.offset = offset;
		this.grandezzaTesto = grandezzaTesto;
	}

	@Override
	public int getCount() {
		// For example, 10 articles with tablet on and offset 2 give 8 rows; with tablet off, all
		// 10 are shown.
		return tablet ? (GestoreNews.getInstance().getEvento(titoloEvento).getArticoli().length - offset) : (GestoreNews.getInstance().getEvento(titoloEvento).getArticoli().length);		
	}

	@Override
	public Articolo getItem(int position) {
		return tablet ? (GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[offset+position]) : (GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position]);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		
		// The shift has to match getItem, or the row drawn here would differ from the article the
		// adapter reports for that position.
		if(tablet)
			position+=offset;					
		
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);				
		
		rowView = inflater.inflate(R.layout.row_instant_layout_in_contenitore_tablet, parent,false);
		
		LinearLayout notiziall = (LinearLayout)rowView.findViewById(R.id.notiziall);
		ImageView imgNew = (ImageView)rowView.findViewById(R.id.img_new);
		TextView titoloNotizia = (TextView)rowView.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView)rowView.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView)rowView.findViewById(R.id.oraNotizia);
		
		oraNotizia.setVisibility(View.VISIBLE);
		// Formatted with the Italian locale, so month names come out in Italian.
		oraNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
		
		// The "new" marker starts hidden and is shown only by the title match below.
		imgNew.setVisibility(View.GONE);
		
		titoloNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo());
		
		// evidenzia gli articoli presenti tra le nuove notizie
		for (int i = 0; i < GestoreNews.getInstance().getNuove().getArrlArt().size(); i++) {
			
			// Matching is by title text, not by object. A repeated match only sets the same state
			// again.
			if( GestoreNews.getInstance().getNuove().getArrlArt().get(i).getTitoloArticolo().equals(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo())){
				notiziall.setBackgroundResource(R.drawable.bg_card_red);
				imgNew.setVisibility(View.VISIBLE);
			}	
		}
		
		// The size is interpreted in scaled pixels, so it follows the user's font-size setting.
		if(grandezzaTesto!=-1)
			titoloNotizia.setTextSize(TypedValue.COMPLEX_UNIT_SP, grandezzaTesto);
		
		testoNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTestoArticolo());
		
		// The row starts transparent, tilted 30 degrees and placed at y 500. Over 500 ms it
		// rotates back, moves up by 500 and fades in.
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30.0f);
		rowView.animate().rotationXBy(-30.0f).translationYBy(-500).alpha(1.0f).setDuration(500).start();
		
		lastPosition = position;
		
		return rowView;
	}
}
