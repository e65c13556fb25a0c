/*
 * Lays out one column of a tablet fotogallery grid for a single event. Several adapters, each
 * given its own column index, split the event's gallery array among them. Column c shows the items
 * at offset+c, offset+c+colonne, offset+c+2*colonne and so on. The number of rows is fixed in the
 * constructor from the array length at that moment, while each getView reads the array again
 * through GestoreEventi by event title. Every row is inflated fresh, filled from the last photo of
 * its gallery and animated into place.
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
import it.mit.coreadnkronos.componenti.FotoGallery;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

/**
 * Adapter per una colonna della griglia delle fotogallery (tablet).
 */
public class FotoGalleryGenericListAdapterTablet extends BaseAdapter{

	Context ctx;
    int colonne;
    int colonna;
    int offset;
    int righe;
    String titoloEvento;

	public FotoGalleryGenericListAdapterTablet(Context ctx,int offset,int colonne,int colonna,String titoloEvento){
		this.ctx =ctx;
        this.colonne = colonne;
        this.colonna = colonna;
        this.offset = offset;
        this.titoloEvento = titoloEvento;
        // Galleries before offset belong to no column, so only the rest are split across the
        // columns.
        int totFoto = GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery().length - offset;
        System.out.println("Articoli totali: "+totFoto);
        // Example: with 11 galleries, offset 1 and 3 columns, totFoto is 10, righe is 3 and
        // rimanenti is 1. Only column 0 then gets a fourth row, which shows index 3*3+0+1 = 10,
        // the last element.
        righe = totFoto / colonne;
        int rimanenti = totFoto - ( righe * colonne );
        // una riga in più se l'ultima riga incompleta arriva a questa colonna
        if ( rimanenti > colonna){ righe++; }
	}

	@Override
	public int getCount() {
		return righe;
	}

	@Override
	public FotoGallery getItem(int position) {
        // Maps a row of this column back to the shared array with index = colonne*position +
        // colonna + offset, the same value that getItemId and getView compute.
        return GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[ (colonne * position) + colonna + offset ];
	}

	@Override
	public long getItemId(int position) {
		return (colonne * position) + colonna + offset;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        int newpos = (colonne * position) + colonna + offset;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_news_salute_tablet, parent,
                false);

        TextView titoloNotizia = (TextView) rowView
                .findViewById(R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView) rowView
                .findViewById(R.id.testoNotizia);
        TextView oraNotizia = (TextView) rowView
                .findViewById(R.id.oraNotizia);
        LinearLayout notiziall = (LinearLayout) rowView.findViewById(R.id.notiziall);
        ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
        // Rows from the third on hide the image and get a flat dark background; the image load
        // below still targets the hidden view.
        if (position>1){
            imgNotizia.setVisibility(View.GONE);
            notiziall.setBackgroundColor(Color.parseColor("#313131"));
        }

        ImageLoader.getInstance().displayImage(
                GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().getUrl(),
                imgNotizia,
                Costanti.DisplayImageOptions_CACHEINMEMORY,
                Costanti.imgLoadListener);

        // Title, body and date all come from the same last photo of gallery newpos; the date is
        // formatted with the Italian locale.
        titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().getEventTitle());
        titoloNotizia.setGravity(Gravity.LEFT);

        testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().getBody());

        oraNotizia.setVisibility(View.VISIBLE);
        oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getFotoGallery()[newpos].getLastFoto().
                getData().
                format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY) );

        //Animations
        rowView.setAlpha(0f);
        // The row starts 500 pixels lower, tilted 30 degrees and fully transparent. The animator
        // then undoes each offset over 500 ms, so every bind, including one during scrolling,
        // replays the entry.
        rowView.setY(500);
        rowView.setRotationX(30);
        // Do TransAnimation on view
        rowView.animate()
                .rotationXBy(-30)
                .translationYBy(-500)
                .alpha(1.0f)
                .setDuration(500)
                .start();
        lastPosition = position;

        return rowView;

	}

    private int lastPosition = -1;
}
