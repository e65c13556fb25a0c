/*
 * Supplies the rows of one event's article list, reading the articles through GestoreEventi by
 * event title on every call. In tablet mode the first two articles are dropped, so adapter
 * position p maps to array index p+2 in getCount, getItem and getView alike; otherwise positions
 * map one to one. Array indices 0 and 1 get a layout with a remote image and a dark card, and
 * later ones a text-only light card. Any article whose title matches one in the new-articles list
 * switches to a red card with a badge.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

/**
 * Adapter per la lista degli articoli di un evento.
 */
public class InstantListAdapterArticoli extends BaseAdapter {

	Context ctx;
    /**
     * Set only by the three-argument constructor; while false the adapter shows the whole array.
     */
    boolean tablet = false;
    String titoloEvento;
    /**
     * Lista Articoli normale; i primi 2 articoli sono mostrati con immagine.
     * @param ctx
     * @param titoloEvento
     */
	public InstantListAdapterArticoli(Context ctx, String titoloEvento){
		this.ctx =ctx;
        this.titoloEvento = titoloEvento;
	}
    /**
     * Lista Articoli Tablet; non ci sono le prime 2 notizie;
     * @param ctx
     * @param titoloEvento
     */
    public InstantListAdapterArticoli(Context ctx, String titoloEvento, boolean tablet){
        this.ctx = ctx;
        this.titoloEvento = titoloEvento;
        this.tablet = tablet;
    }

	@Override
	public int getCount() {
        // The tablet count never drops below zero: with one article, length minus two is -1 and
        // Math.max returns 0; with five articles it returns 3.
        return tablet ? Math.max(0, GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length -2) : GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length;
	}

	@Override
	public Articolo getItem(int position) {
        // Applies the same shift of two as getView, so getItem(p) is the article the row at p
        // displays.
        return tablet ? GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position + 2] : GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}



    /**
     * Reassigned at the start of each getView call before any use, so between calls it just holds
     * the previous row.
     */
    View rowView;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // From here on, position is the array index, not the adapter position. In tablet mode
        // adapter position 0 becomes index 2, so the image branch below is never taken.
        position = tablet ? position + 2 : position;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (position < 2){
            rowView = inflater.inflate(R.layout.row_instant_layout,parent,
                    false);
            ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
            // CENTER keeps the placeholder unscaled while loading. Both completion and failure
            // switch to CENTER_CROP, so whatever the loader finally sets fills the view.
            imgNotizia.setScaleType(ImageView.ScaleType.CENTER);
            ImageLoader.getInstance().displayImage(
                    GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getUrlImg(),
                    imgNotizia,
                    Costanti.DisplayImageOptions_CACHEINMEMORY,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            ImageView v = (ImageView)view;
                            v.setScaleType(ImageView.ScaleType.CENTER_CROP);


                        }
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {

                            ImageView v = (ImageView)view;
                            v.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        }
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        } else {
            // Articles from index 2 on get a layout with no image view, so no load is started for
            // them.
            rowView = inflater.inflate(R.layout.row_instant_layout_no_img,parent,
                    false);
        }
		
		LinearLayout notiziall = (LinearLayout) rowView.findViewById(R.id.notiziall);


        ImageView imgNew = (ImageView) rowView.findViewById(R.id.img_new);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView
				.findViewById(R.id.oraNotizia);

        oraNotizia.setVisibility(View.VISIBLE);

        // The article date is formatted with the Italian locale.
        oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getDataArticolo().
                format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY)

        );

        // Hidden first, because the loop below only ever turns the badge on.
        imgNew.setVisibility(View.GONE);

        // Sets the default card before the new-article check, so a match below can override it
        // with the red one.
        if (position<2){
            notiziall.setBackgroundResource(R.drawable.bg_card);
        } else {
            notiziall.setBackgroundResource(R.drawable.bg_card_light);
        }

        titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo());
        // evidenzia l'articolo se è tra quelli nuovi
        for (int i = 0; i< GestoreEventi.getInstance().getNuove().getArrlArt().size();i++){
            if (GestoreEventi.getInstance().getNuove().getArrlArt().get(i).getTitoloArticolo().
                    equals(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo())){
                notiziall.setBackgroundResource(R.drawable.bg_card_red);
                imgNew.setVisibility(View.VISIBLE);
            }
        }
		testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTestoArticolo());
		//Animations
        rowView.setAlpha(0f);
        // Same entry animation as the other lists: 500 pixels lower, tilted 30 degrees and
        // transparent, restored over 500 ms on every bind.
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
