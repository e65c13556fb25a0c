/*
 * Supplies article rows for one event on tablets, with an image on every row. Array indices 0 and
 * 1 use one layout and later indices a tablet layout, and each loads its picture from the
 * article's URL. Positions, the count and the tablet shift of two work as in the other article
 * adapters, reading the articles through GestoreEventi by event title on every call. Once the
 * layout is chosen, both branches fill the row the same way: date with the Italian locale, title
 * and text. A red card with a badge marks an article whose title matches one in the new-articles
 * list.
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
 * Adapter per la lista degli articoli di un evento (tablet).
 */
public class InstantListAdapterArticoliTablet extends BaseAdapter {

	Context ctx;
    /**
     * False unless the three-argument constructor sets it; when true, the first two articles are
     * skipped.
     */
    boolean tablet = false;
    String titoloEvento;
    /**
     * Lista Articoli normale, con tutti gli articoli dell'evento.
     * @param ctx
     * @param titoloEvento
     */
	public InstantListAdapterArticoliTablet(Context ctx, String titoloEvento){
		this.ctx =ctx;
        this.titoloEvento = titoloEvento;
	}
    /**
     * Lista Articoli Tablet; non ci sono le prime 2 notizie;
     * @param ctx
     * @param titoloEvento
     */
    public InstantListAdapterArticoliTablet(Context ctx, String titoloEvento, boolean tablet){
        this.ctx = ctx;
        this.titoloEvento = titoloEvento;
        this.tablet = tablet;
    }

	@Override
	public int getCount() {
        // With two articles the tablet count is 0, with seven it is 5; without the flag it is
        // simply the array length.
        return tablet ? Math.max(0, GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length -2) : GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length;
	}

	@Override
	public Articolo getItem(int position) {
        // Shifts by two in tablet mode, matching getView.
        return tablet ? GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position + 2] : GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}



    /**
     * Overwritten at the start of each getView call before it is read.
     */
    View rowView;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // From here on, position is the array index. With the tablet flag it is at least 2, so the
        // first branch runs only when the flag is false.
        position = tablet ? position + 2 : position;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Indices 0 and 1 use the larger row layout.
        if (position < 2){
            rowView = inflater.inflate(R.layout.row_instant_layout,parent,
                    false);
            ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
            // CENTER while the image loads; completion and failure both switch to CENTER_CROP so
            // the final drawable fills the view.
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
            // Every later article uses the tablet row layout and loads its image with the same
            // scale-type handling as above.
            rowView = inflater.inflate(R.layout.row_instant_layout_tablet,parent,
                    false);

            ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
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

        oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getDataArticolo().
                format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY)

        );

        // Hidden first; only a title match in the loop below shows the badge.
        imgNew.setVisibility(View.GONE);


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
        // Starts 500 pixels lower, tilted 30 degrees and transparent; the animator restores all
        // three over 500 ms on every bind.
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
