/*
 * Lists the articles of the event stored under the fixed key "Salute" in the GestoreNews
 * singleton, one row per article, with an image, a title and a time. The count, the items and the
 * row contents are all read from the singleton on each call, so the list follows the singleton's
 * current array. Every row is newly inflated and plays the same slide-up, fade-in entry animation.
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

public class NewsSaluteListAdapter extends BaseAdapter {

    Context ctx;

    public NewsSaluteListAdapter(Context context) {
        ctx=context;
    }


    @Override
    public int getCount() {
        // Uses the literal key "Salute", whereas the tablet adapter builds its key from
        // Costanti.NEWS_SEZIONE.Salute.name().
        return GestoreNews.getInstance().getEvento("Salute").getArticoli().length;
    }

    @Override
    public Articolo getItem(int position) {
        return GestoreNews.getInstance().getEvento("Salute").getArticoli()[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    private int lastPosition = -1;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so each call inflates a new row.
        View rowView = inflater.inflate(R.layout.row_news_salute, parent, false);
        TextView oraNotizia=(TextView) rowView.findViewById(R.id.oraNotizia);
        TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
        ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);

        // Loads the article image asynchronously using the in-memory cache options from Costanti
        // and no listener.
        ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento("Salute").getArticoli()[position].getUrlImg(),imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);




        titoloNotizia.setText(GestoreNews.getInstance().getEvento("Salute").getArticoli()[position].getTitoloArticolo());
        // Only the time is shown here, and unlike the other adapters no locale is passed to
        // format.
        oraNotizia.setText(GestoreNews.getInstance().getEvento("Salute").getArticoli()[position].getDataArticolo().format("hh:mm"));
        rowView.setAlpha(0);
        // Sets the start state the relative animation below moves from: 500 px down, 30-degree
        // tilt, fully transparent.
        rowView.setY(500);
        rowView.setRotationX(30);
        rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
        lastPosition = position;
        return rowView;
    }
}
