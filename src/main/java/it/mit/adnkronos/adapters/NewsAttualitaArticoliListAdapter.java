/*
 * Builds list rows for the articles of the Attualità section held by the GestoreNews singleton.
 * The count, the item lookup and each row's contents all re-read that section's article array on
 * every call, so the list follows whatever array GestoreNews holds at that moment. Each row is
 * inflated fresh. It gets its image through the shared ImageLoader with the in-memory cache
 * options, shows a title and a time, and slides in with an entrance animation.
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

public class NewsAttualitaArticoliListAdapter extends BaseAdapter {

    Context ctx;
    private int lastPosition = -1;

    static class ViewHolder {
        int position;
        TextView titoloNotizia;
        TextView oraNotizia;
        ImageView imgNotizia;
    }

    public NewsAttualitaArticoliListAdapter(Context context) {
        ctx = context;
    }

    @Override
    public int getCount () {
        // The row count is the length of the current article array. getItem and getView index that
        // same array, so a position is valid only while the array stays the same between these
        // calls.
        return GestoreNews.getInstance().getEvento (Costanti.NEWS_SEZIONE.Attualità.name ()).getArticoli ().length;
    }

    @Override
    public Articolo getItem (int i) {
        return GestoreNews.getInstance ().getEvento (Costanti.NEWS_SEZIONE.Attualità.name ()).getArticoli ()[i];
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
        ImageView imgNotizia = (ImageView) rowView.findViewById (R.id.imgNotizia);

        // The image is requested asynchronously into imgNotizia, and Costanti.imgLoadListener
        // receives the loading callbacks.
        ImageLoader.getInstance ().displayImage (GestoreNews.getInstance ().getEvento (Costanti.NEWS_SEZIONE.Attualità.name ()).getArticoli ()[position].getUrlImg (), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);

        titoloNotizia.setText (GestoreNews.getInstance ().getEvento (Costanti.NEWS_SEZIONE.Attualità.name ()).getArticoli ()[position].getTitoloArticolo ());
        oraNotizia.setText (GestoreNews.getInstance ().getEvento (Costanti.NEWS_SEZIONE.Attualità.name ()).getArticoli ()[position].getDataArticolo ().format ("hh:mm"));

        // The row starts invisible, tilted 30 degrees, with y set to 500. A just-inflated view has
        // a top of 0, so this is a translationY of 500. The 500 ms animation then returns
        // rotation, translation and alpha to 0, 0 and 1.
        rowView.setAlpha (0.0f);
        rowView.setY (500);
        rowView.setRotationX (30);
        rowView.animate ().rotationXBy (-30).translationYBy (-500).alpha (1.0f).setDuration (500).start ();
        lastPosition = position;

        return rowView;
    }
}
