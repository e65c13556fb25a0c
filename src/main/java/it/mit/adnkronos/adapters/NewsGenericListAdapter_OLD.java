/*
 * Builds instant-layout rows from a caller-supplied NotiziaRss list, showing title, time and body
 * text. The first two positions keep the image view visible on a dark card. Later positions hide
 * it and use a light card. Every row is inflated fresh and animated in like the other adapters.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.NotiziaRss;

import java.util.ArrayList;

public class NewsGenericListAdapter_OLD extends BaseAdapter {

    Context ctx;
    ArrayList<NotiziaRss> notizie = new ArrayList<NotiziaRss> ();
    String titoloEvento;
    private int lastPosition = -1;

    public NewsGenericListAdapter_OLD (Context context, ArrayList<NotiziaRss> notizie) {
        ctx = context;
        // The list is kept by reference, so later changes to its size show up in getCount.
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
        rowView = inflater.inflate (R.layout.row_instant_layout, parent, false);

        LinearLayout notiziall = (LinearLayout) rowView.findViewById (R.id.notiziall);
        TextView titoloNotizia = (TextView) rowView.findViewById (R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView) rowView.findViewById (R.id.testoNotizia);
        ImageView imgNotizia = (ImageView) rowView.findViewById (R.id.imgNotizia);
        TextView oraNotizia = (TextView) rowView.findViewById (R.id.oraNotizia);
        // The time view is made visible before it is filled.
        oraNotizia.setVisibility (View.VISIBLE);

        titoloNotizia.setText (notizie.get (position).getTitoloNotizia ());
        // A null publication date leaves the time blank instead of formatting null.
        oraNotizia.setText (notizie.get (position).getPubDate () == null ? "" : notizie.get (position).getPubDate ().format ("hh:mm"));
        testoNotizia.setText (notizie.get (position).getTestoNotizia ());

        // Positions 0 and 1 are styled as featured rows. With a one-item list, only position 0
        // gets this style.
        if (position < 2) {
            notiziall.setBackgroundResource (R.drawable.bg_card);
            imgNotizia.setVisibility (View.VISIBLE);
        } else {
            imgNotizia.setVisibility (View.GONE);
            notiziall.setBackgroundResource (R.drawable.bg_card_light);
        }

        // The row fades in from zero alpha while it rotates back from 30 degrees and slides up 500
        // pixels, over 500 ms.
        rowView.setAlpha (0.0f);
        rowView.setY (500);
        rowView.setRotationX (30);
        rowView.animate ().rotationXBy (-30).translationYBy (-500).alpha (1.0f).setDuration (500).start ();
        lastPosition = position;

        return rowView;
    }
}
