/*
 * Lists the articles of a named event from GestoreNews in phone or tablet mode, chosen at
 * construction. In tablet mode the count, getItem and getView all shift by two, so the first two
 * articles are left out and row 0 shows article 2. On phone, the first two rows use the image
 * layout and a dark card, and later rows use an image-less layout. On tablet, every row uses the
 * tablet layout with an image. All rows then share the same text binding, the highlight of new
 * articles by title and the entrance animation.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

public class NewsListAdapterArticoli extends BaseAdapter {

    Context ctx;
    String titoloEvento;
    private int lastPosition = -1;
    View rowView;
    /**
     * Set only by the three-argument constructor; the two-argument constructor leaves phone mode
     * on.
     */
    boolean tablet = false;

    public NewsListAdapterArticoli (Context context, String titoloEvento) {
        ctx = context;
        this.titoloEvento = titoloEvento;
    }

    public NewsListAdapterArticoli (Context context, String titoloEvento, boolean tablet) {
        ctx = context;
        this.titoloEvento = titoloEvento;
        this.tablet = tablet;
    }

    @Override
    public int getCount () {
        // Tablet mode reports two fewer rows, so 10 articles give a list of 8.
        return tablet ? GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ().length - 2 : GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ().length;
    }

    @Override
    public Articolo getItem (int i) {
        // The offset matches getView, so in tablet mode item i is article i + 2.
        return tablet ? GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[i + 2] : GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[i];
    }

    @Override
    public long getItemId (int i) {
        return 0;
    }

    // DA OTTIMIZZARE
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        // From here on, position is an article index. In tablet mode it is at least 2, so the
        // position < 2 branches below run only on phone.
        if (tablet)
            position = position + 2;

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        if (position < 2) {
            rowView = inflater.inflate (R.layout.row_instant_layout, parent,
                    false);
            ImageView imgNotizia = (ImageView) rowView
                    .findViewById (R.id.imgNotizia);
            // Crop scaling is set before the load starts and again by the listener when loading
            // completes or fails. Start and cancel leave the scaling as it is.
            imgNotizia.setScaleType (ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(
                    GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getUrlImg(),
                    imgNotizia,
                    Costanti.DisplayImageOptions_CACHEINMEMORY,
                    new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri,
                                                     View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri,
                                                    View view, FailReason failReason) {
                            ImageView v = (ImageView) view;
                            v.setScaleType(ScaleType.CENTER_CROP);

                        }

						@Override
						public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            ImageView v = (ImageView) view;
                            v.setScaleType(ScaleType.CENTER_CROP);

                        }

						@Override
						public void onLoadingCancelled(String imageUri,
                                                       View view) {
						}
					});

            } else {
                // Tablet rows are set to CENTER scaling first. The listener switches them to
                // CENTER_CROP as soon as loading starts, fails or completes.
                if (tablet) {
                    rowView = inflater.inflate (R.layout.row_instant_layout_tablet, parent, false);
                    ImageView imgNotizia = (ImageView) rowView
                            .findViewById(R.id.imgNotizia);
                    imgNotizia.setScaleType (ScaleType.CENTER);
                    ImageLoader.getInstance().displayImage(
                            GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getUrlImg(),
                        imgNotizia,
                        Costanti.DisplayImageOptions_CACHEINMEMORY,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View view) {

                            ImageView v = (ImageView) view;
                            v.setScaleType(ScaleType.CENTER_CROP);
                            }

                        @Override
                        public void onLoadingFailed(String imageUri,
                                                    View view, FailReason failReason) {
                            ImageView v = (ImageView) view;
                            v.setScaleType(ScaleType.CENTER_CROP);

                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            ImageView v = (ImageView) view;
                            v.setScaleType(ScaleType.CENTER_CROP);

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri,
                                                       View view) {
                        }
                    });

                } else {
                    // On phone, rows from position 2 onward get no image and start no load.
                    rowView = inflater.inflate(R.layout.row_news_attualita_articoli_no_img, parent, false);
                }
            }

            LinearLayout notiziall = (LinearLayout) rowView.findViewById (R.id.notiziall);
            ImageView imgNew = (ImageView) rowView.findViewById (R.id.img_new);
            TextView titoloNotizia = (TextView) rowView.findViewById (R.id.txtVTitoloNotizia);
            TextView testoNotizia = (TextView) rowView.findViewById (R.id.testoNotizia);
            TextView oraNotizia = (TextView) rowView.findViewById (R.id.oraNotizia);
            // The time view is forced visible whichever of the three layouts was inflated.
            oraNotizia.setVisibility (View.VISIBLE);

            // Unlike the other adapters, this date pattern is given an explicit Locale.ITALY.
            oraNotizia.setText (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getDataArticolo ().format ("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

            imgNew.setVisibility (View.GONE);

            // In tablet mode position is always at least 2, so tablet rows always get the light
            // card unless the new-article check below repaints them.
            if (position < 2) {
                notiziall.setBackgroundResource (R.drawable.bg_card);
            } else {
                notiziall.setBackgroundResource (R.drawable.bg_card_light);
            }

            titoloNotizia.setText (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getTitoloArticolo ());

            // SETTO COME NOVE LE NOTIZIE SE PRESENTI NELLE NUOVE
            for (int i = 0; i < GestoreNews.getInstance ().getNuove ().getArrlArt ().size (); i++) {
                // An exact title match with any entry in GestoreNews' new-article list overrides
                // the card with the red background and shows the badge. The loop keeps going after
                // a match.
                if (GestoreNews.getInstance ().getNuove ().getArrlArt ().get (i).getTitoloArticolo ().equals (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getTitoloArticolo ())) {
                    notiziall.setBackgroundResource (R.drawable.bg_card_red);
                    imgNew.setVisibility (View.VISIBLE);
                }
            }
            testoNotizia.setText (GestoreNews.getInstance ().getEvento (titoloEvento).getArticoli ()[position].getTestoArticolo ());

            // The row is inflated fresh with a top of 0, so setY(500) means a translationY of 500,
            // and the 500 ms animation brings it back to 0.
            rowView.setAlpha (0.0f);
            rowView.setY (500);
            rowView.setRotationX (30);
            rowView.animate ().rotationXBy (-30).translationYBy (-500).alpha (1.0f).setDuration (500).start ();
            // In tablet mode this stores the shifted article index, not the list position.
            lastPosition = position;

            return rowView;
        }
    }
