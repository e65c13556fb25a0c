/*
 * Uses the same row layout and entrance animation as the Attualità article list. Its data is a
 * list of NotiziaRss passed to the constructor, not GestoreNews. The adapter keeps the caller's
 * list reference, so getCount and getView see later changes to that list. Rows show only a title
 * and a time, with no image.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.NotiziaRss;

import java.util.ArrayList;

public class NewsAttualitaArticoliListAdapter_RSS extends BaseAdapter {

    Context ctx;
    ArrayList<NotiziaRss> notizie = new ArrayList<NotiziaRss> ();
    private int lastPosition = -1;

    public NewsAttualitaArticoliListAdapter_RSS (Context context, ArrayList<NotiziaRss> notizie) {
        ctx = context;
        this.notizie = notizie;
    }

    @Override
    public int getCount () {
        return notizie.size ();
    }

    @Override
    public Object getItem (int i) {
        return null;
    }

    @Override
    public long getItemId (int i) {
        return 0;
    }

    // DA OTTIMIZZARE
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View rowView;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate (R.layout.row_news_attualita_articoli, parent, false);

        TextView titoloNotizia = (TextView) rowView.findViewById (R.id.txtVTitoloNotizia);
        TextView oraNotizia = (TextView) rowView.findViewById (R.id.oraNotizia);

        titoloNotizia.setText (notizie.get (position).getTitoloNotizia ());
        // An item without a publication date shows an empty time, and format is never called on
        // null.
        oraNotizia.setText (notizie.get (position).getPubDate () == null ? "" : notizie.get (position).getPubDate ().format ("hh:mm"));

        // As in the article adapter, the fresh row animates in over 500 ms. It goes from y 500, a
        // 30-degree tilt and zero alpha to its laid-out place.
        rowView.setAlpha (0.0f);
        rowView.setY (500);
        rowView.setRotationX (30);
        rowView.animate ().rotationXBy (-30).translationYBy (-500).alpha (1.0f).setDuration (500).start ();
        lastPosition = position;

        return rowView;
    }
}
