/*
 * Feeds a breaking-news list from a caller-supplied NotiziaRss list and repeats that list fifty
 * times, so it scrolls as one long loop. Rows are recycled through a ViewHolder stored in each
 * view's tag, so each inflated row looks up its child views only once.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.NotiziaRss;

import java.util.ArrayList;

public class NewsAttualitaUltimoraListAdapter extends BaseAdapter {

    Context ctx;
    ArrayList<NotiziaRss> notizie = new ArrayList<NotiziaRss> ();
    private int lastPosition = -1;

    static class ViewHolder {
        int position;
        TextView titoloNotizia;
        TextView oraNotizia;
    }

    public NewsAttualitaUltimoraListAdapter (Context context, ArrayList<NotiziaRss> notizie) {
        ctx = context;
        this.notizie = notizie;
    }

    @Override
    public int getCount () {
        // The reported count is fifty times the real size, and getView maps every position back
        // onto the real list.
        return notizie.size () * 50;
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

        ViewHolder viewHolder = null;
        // Integer division makes this the position modulo the list size. With 4 items, position 10
        // gives 10 - (2 * 4) = 2.
        int pos = position - (position / notizie.size () * notizie.size ());

        // A recycled row already carries its ViewHolder in the tag, so only new rows are inflated
        // and have their views found.
        if (convertView == null) {

            convertView = ((LayoutInflater) ctx.getSystemService (Context.LAYOUT_INFLATER_SERVICE)).inflate (R.layout.row_news_attualita_ultimora, parent, false);
            viewHolder = new ViewHolder ();
            viewHolder.oraNotizia = (TextView) convertView.findViewById (R.id.oraNotizia);
            viewHolder.titoloNotizia = (TextView) convertView.findViewById (R.id.txtVTitoloNotizia);

            convertView.setTag (viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag ();
        }

        viewHolder.titoloNotizia.setText (notizie.get (pos).getTitoloNotizia ());
        // A missing date yields an empty time text. The time colour is then set to a fixed value
        // on every bind, recycled rows included.
        viewHolder.oraNotizia.setText (notizie.get (pos).getPubDate () == null ? "" : notizie.get (pos).getPubDate ().format ("hh:mm"));
        viewHolder.oraNotizia.setTextColor (Color.parseColor ("#b50015"));

        return convertView;
    }
}
