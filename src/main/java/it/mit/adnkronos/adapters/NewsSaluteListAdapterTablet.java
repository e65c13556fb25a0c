/*
 * Shows the Salute articles as one column of a multi-column tablet grid. Each instance serves
 * column colonna of colonne columns, and articles are dealt out row by row after skipping the
 * first offset. The constructor computes the row count once from the article total at that moment.
 * getItem, getItemId and getView all map a row position to the article index
 * colonne*position+colonna+offset. Rows from the third onward drop the image and use a dark
 * background.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class NewsSaluteListAdapterTablet extends BaseAdapter{
	Context ctx;
	private int lastPosition = -1;
	int offset;
	/**
	 * colonna is zero-based and must be below colonne; righe is the row count for this column.
	 */
	int colonne, colonna, righe;
	
	public NewsSaluteListAdapterTablet(Context cx, int offset, int colonne, int colonna) {
		this.ctx = cx;
		this.colonne = colonne;
		this.colonna = colonna;
		this.offset = offset;
		
		int totArticoli = GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli().length;
		
		totArticoli -= offset;
		System.out.println("Articoli totali: " + totArticoli);
		
		 // Integer division gives the number of complete rows across all columns.
		 righe = (totArticoli/colonne);
		
		// una riga in più se restano articoli per questa colonna
		int rimanenti = totArticoli - (righe*colonne);
		// The comparison is strict because colonna is zero-based. Example: 11 articles, offset 0,
		// 3 columns gives righe 3 and rimanenti 2. Column 1 gets a fourth row (indices 1, 4, 7,
		// 10), while column 2 stays at 3 rows (2, 5, 8).
		if(rimanenti > colonna)
			righe++;		
	}
	
	@Override
	public int getCount() {		
		return righe;
	}

	@Override
	public Articolo getItem(int position) {		
		// Row 2 of column 1 in a 3-column grid with offset 0 maps to article 3*2+1+0 = 7.
		return GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[(colonne*position+colonna+offset)];
	}

	@Override
	public long getItemId(int position) {
		// The id is the absolute article index, so it is unique across all columns.
		return (colonne*position+colonna+offset);	
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		// Same mapping as getItem; every article lookup below uses newpos, not position.
		int newpos = (colonne*position+colonna+offset);		
		
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View rowView = inflater.inflate(R.layout.row_news_salute_tablet, parent,false);
		
		TextView titoloNotizia = (TextView)rowView.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView)rowView.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView)rowView.findViewById(R.id.oraNotizia);
		LinearLayout notiziall = (LinearLayout)rowView.findViewById(R.id.notiziall);
		
		ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
		
		// Only the first two rows of each column keep their picture. Later rows are shown as
		// compact text cards on a dark background.
		if(position>1)
		{
			imgNotizia.setVisibility(View.GONE);
			notiziall.setBackgroundColor(Color.parseColor("#313131"));
		}

		ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getUrlImg(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);
		

		titoloNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getTitoloArticolo());
		// Set in code, so it overrides any gravity given in the layout.
		titoloNotizia.setGravity(Gravity.LEFT);
		
		testoNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getTestoArticolo());
		
		oraNotizia.setVisibility(View.VISIBLE);
		oraNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
				
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30.0f);
		rowView.animate().rotationXBy(-30.0f).translationYBy(-500).alpha(1.0f).setDuration(500).start();
		
		lastPosition = position;
		
		return rowView;
	}

}
