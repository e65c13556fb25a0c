/*
 * Feeds a list with the articles of the "Salute" event, taken from the GestoreNews singleton each
 * time. The row count and every row reflect what that event currently holds. Each row shows the
 * article's image, title and time, and is animated in as it is created.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

@SuppressWarnings({ "deprecation", "unused" })
public class NewsSaluteListAdapter extends BaseAdapter{
	Context ctx;
	private int lastPosition = -1;
	
	public NewsSaluteListAdapter(Context cx) {
		this.ctx = cx;
	}
	
	@Override
	public int getCount() {		
		// The event is looked up by the literal name "Salute", so the name must match the key
		// GestoreNews uses for that section.
		return GestoreNews.getInstance().getEvento("Salute").getArticoli().length;		
	}

	@Override
	public Articolo getItem(int position) {
		return GestoreNews.getInstance().getEvento("Salute").getArticoli()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;	
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View rowView = inflater.inflate(R.layout.row_news_salute, parent,false);
		
		TextView oraNotizia = (TextView)rowView.findViewById(R.id.oraNotizia);
		TextView titoloNotizia = (TextView)rowView.findViewById(R.id.txtVTitoloNotizia);
		ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
		

		// The image is loaded asynchronously by Universal Image Loader, with options that keep it
		// cached in memory. The row is returned before the image arrives.
		ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento("Salute").getArticoli()[position].getUrlImg(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);
		
		titoloNotizia.setText(GestoreNews.getInstance().getEvento("Salute").getArticoli()[position].getTitoloArticolo());
		
		// Only hour and minute are shown here; the tablet layout shows the full date.
		oraNotizia.setText(GestoreNews.getInstance().getEvento("Salute").getArticoli()[position].getDataArticolo().format("hh:mm"));
		
		// Same entry animation as the other list adapters: the row starts invisible, tilted and
		// lower, and over 500 ms returns upright, in place and opaque.
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30.0f);
		rowView.animate().rotationXBy(-30.0f).translationYBy(-500).alpha(1.0f).setDuration(500).start();
		
		lastPosition = position;
		
		return rowView;
	}
}
