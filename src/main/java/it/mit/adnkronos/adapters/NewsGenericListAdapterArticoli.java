/*
 * Lists the articles of the event named in the constructor, reading them from GestoreNews on every
 * call. Positions 0 and 1 get a layout with an image loaded through ImageLoader and a dark card.
 * Later positions get an image-less layout and a light card. A row whose title matches one in
 * GestoreNews' list of new articles is repainted with a red card and shows a badge. Every row is
 * inflated fresh and slides in with the shared entrance animation.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

public class NewsGenericListAdapterArticoli extends BaseAdapter {

    Context ctx;
    String titoloEvento;
    private int lastPosition = -1;
    /**
     * Holds the row built by the latest getView call; each call overwrites it before returning it.
     */
    View rowView;

    public NewsGenericListAdapterArticoli (Context context, String titoloEvento) {
        ctx = context;
        this.titoloEvento = titoloEvento;
    }

    @Override
    public int getCount () {
        // titoloEvento selects the event by name, and the count and items come from that event's
        // article array.
        return GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ().length;
    }

    @Override
    public Articolo getItem (int i) {
        return GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[i];
    }

    @Override
    public long getItemId (int i) {
        return 0;
    }

    // DA OTTIMIZZARE
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Only the first two positions look up imgNotizia and start an image load.
        if (position < 2) {

            rowView = inflater.inflate (R.layout.row_instant_layout, parent, false);
            ImageView imgNotizia = (ImageView) rowView.findViewById (R.id.imgNotizia);
            ImageLoader.getInstance ().displayImage (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getUrlImg (), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListener);
        } else {

            rowView = inflater.inflate (R.layout.row_instant_layout_no_img, parent, false);
        }

        LinearLayout notiziall = (LinearLayout) rowView.findViewById (R.id.notiziall);
        ImageView imgNew = (ImageView) rowView.findViewById (R.id.img_new);
        TextView titoloNotizia = (TextView) rowView.findViewById (R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView) rowView.findViewById (R.id.testoNotizia);
        TextView oraNotizia = (TextView) rowView.findViewById (R.id.oraNotizia);
        // The time view is forced visible whichever layout was inflated.
        oraNotizia.setVisibility (View.VISIBLE);

        oraNotizia.setText (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getDataArticolo ().format ("DD-MM-YYYY hh:mm:ss"));

        // The badge starts hidden, and only the title match below can show it.
        imgNew.setVisibility (View.GONE);

        if (position < 2) {
            notiziall.setBackgroundResource (R.drawable.bg_card);
        } else {
            notiziall.setBackgroundResource (R.drawable.bg_card_light);
        }

        titoloNotizia.setText (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getTitoloArticolo ());

        // SETTO COME NOVE LE NOTIZIE SE PRESENTI NELLE NUOVE
        for (int i = 0; i < GestoreNews.getInstance ().getNuove ().getArrlArt ().size (); i++) {
            // Matching uses exact title equality. The red background overrides the dark or light
            // card set above, so the card choice must run first. The loop does not stop at a
            // match, so a repeated title just sets the same state again.
            if (GestoreNews.getInstance ().getNuove ().getArrlArt ().get (i).getTitoloArticolo ().equals (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getTitoloArticolo ())) {
                notiziall.setBackgroundResource (R.drawable.bg_card_red);
                imgNew.setVisibility (View.VISIBLE);
            }
        }
        testoNotizia.setText (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getTestoArticolo ());

        // The fresh row animates from y 500, a 30-degree tilt and zero alpha into place over 500
        // ms.
        rowView.setAlpha (0.0f);
        rowView.setY (500);
        rowView.setRotationX (30);
        rowView.animate ().rotationXBy (-30).translationYBy (-500).alpha (1.0f).setDuration (500).start ();
        lastPosition = position;

        return rowView;
    }
}
