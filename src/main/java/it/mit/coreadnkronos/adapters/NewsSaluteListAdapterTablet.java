/*
 * Each instance feeds one column of a multi-column grid of "Salute" articles. The articles after
 * the first offset entries are dealt out round-robin across colonne columns, and this adapter
 * takes those that land in column colonna. The constructor computes the row count once from the
 * array length, so the count does not follow later changes to the array, while getItem and getView
 * still read the array live. Rows past the second hide the image and use a dark background.
 */
package it.mit.coreadnkronos.adapters;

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

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

public class NewsSaluteListAdapterTablet extends BaseAdapter {

    Context ctx;
    int colonne;
    int righe;
    int colonna;
    /**
     * Number of leading articles skipped before the columns begin.
     */
    int offset;


    public NewsSaluteListAdapterTablet(Context context,int offset,int colonne,int colonna) {
        ctx=context;
        this.colonne=colonne;
        this.colonna=colonna;
        this.offset=offset;

        int totArticoli=GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli().length-offset;
        System.out.println("Articoli totali: "+totArticoli);
        // Example: 11 articles, offset 2, colonne 2 gives totArticoli 9, righe 4 and rimanenti 1.
        // Column 0 gets 5 rows (indices 2, 4, 6, 8, 10) because 1 > 0, and column 1 gets 4 rows
        // (3, 5, 7, 9).
        righe=totArticoli/colonne;
        int rimanenti=totArticoli-(righe*colonne);
        // Column colonna gets one extra row only when the leftover articles reach past it, that is
        // when rimanenti > colonna.
        if(rimanenti>colonna) righe++;
    }


    @Override
    public int getCount() {
        return righe;
    }

    @Override
    public Articolo getItem(int position) {
        // Maps a row to its array index: colonne rows apart, shifted by the column and by offset.
        // Example: colonne 2, colonna 1, offset 2, position 3 gives index 9.
        return GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[colonne*position+colonna+offset];
    }

    @Override
    public long getItemId(int position) {
        // Unlike the other adapters, the id is the real array index.
        return colonne*position+colonna+offset;
    }

    private int lastPosition = -1;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int newpos=colonne*position+colonna+offset;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_news_salute_tablet, parent, false);

        TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
        TextView oraNotizia=(TextView) rowView.findViewById(R.id.oraNotizia);
        LinearLayout notiziall=(LinearLayout) rowView.findViewById(R.id.notiziall);

        ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
        //mostro l'immagine solo nelle prime due righe
        if(position>1) {
            imgNotizia.setVisibility(View.GONE);
            notiziall.setBackgroundColor(Color.parseColor("#313131"));
        }
        // The image is requested even for rows whose ImageView has just been hidden; the shared
        // Costanti.imgLoadListener handles the callbacks.
        ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getUrlImg(),imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY,Costanti.imgLoadListener);

        titoloNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getTitoloArticolo());
        // Forces left alignment on the title whatever the layout sets.
        titoloNotizia.setGravity(Gravity.LEFT);
        testoNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getTestoArticolo());

        oraNotizia.setVisibility(View.VISIBLE);
        // Shows the full date formatted with the Italian locale.
        oraNotizia.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[newpos].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

        rowView.setAlpha(0);
        rowView.setY(500);
        rowView.setRotationX(30);
        rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
        lastPosition = position;
        return rowView;
    }



}
