/*
 * Turns the article array of one event, looked up by titoloEvento in the GestoreNews singleton,
 * into animated list rows. getCount, getItem and getView each read that array again from the
 * singleton on every call, so the adapter keeps no copy and reflects whatever the singleton holds
 * now. In tablet mode the first two articles are left out: the count drops by two and every
 * position is shifted up by two. Array indices 0 and 1 get an image layout and a dark card, the
 * rest a text-only layout, and any article whose title appears in GestoreNews' getNuove list gets
 * a red card and the new marker.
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
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

public class NewsListAdapterArticoli extends BaseAdapter {

    Context ctx;
    String titoloEvento;
    /**
     * Overwritten on every getView call, so it only ever holds the most recently built row.
     */
    View rowView;

    /**
     * Stays false unless the three-argument constructor sets it; getCount, getItem and getView all
     * branch on it the same way.
     */
    boolean tablet=false;

    public NewsListAdapterArticoli(Context context, String titoloEvento) {
        ctx=context;
        this.titoloEvento=titoloEvento;
    }

    public NewsListAdapterArticoli(Context context, String titoloEvento,boolean tablet ) {
        ctx=context;
        this.titoloEvento=titoloEvento;
        this.tablet=tablet;
    }

    @Override
    public int getCount() {

        // Tablet mode hides the first two articles, so 5 articles give a count of 3; fewer than 2
        // articles give a negative count.
        if(tablet)
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli().length-2;
        else
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli().length;
    }

    @Override
    public Articolo getItem(int position) {
        // Same shift as getCount: in tablet mode list position 0 maps to array index 2.
        if(tablet)
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position+2];
        else
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    private int lastPosition = -1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // From here on, position is the real array index; in tablet mode it starts at 2, so the
        // position<2 branches below are only taken in phone mode.
        if(tablet) position+=2;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so a fresh row is inflated on every call; array indices 0 and 1
        // use the image layout.
        if(position<2) {
            rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);
            ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
            //Scale the image correctly on the screen
            imgNotizia.setScaleType(ImageView.ScaleType.CENTER);
            // The image starts with CENTER scaling; both the success and the failure callbacks
            // switch it to CENTER_CROP, so CENTER lasts only while loading.
            ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getUrlImg(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY,new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ImageView v = (ImageView) view;
                    v.setScaleType(ImageView.ScaleType.CENTER_CROP);

                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    ImageView v = (ImageView) view;
                    v.setScaleType(ImageView.ScaleType.CENTER_CROP);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        else rowView = inflater.inflate(R.layout.row_news_attualita_articoli_no_img, parent, false);

        //Associate graphic components to java classes
        LinearLayout notiziall = (LinearLayout) rowView.findViewById(R.id.notiziall);
        ImageView imgNew = (ImageView) rowView.findViewById(R.id.img_new);
        TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
        TextView oraNotizia= (TextView) rowView.findViewById(R.id.oraNotizia);
        //Show the hour label
        oraNotizia.setVisibility(View.VISIBLE);
        //Show article's date
        oraNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm",Locale.ITALY));
        //Don't show the img_new label
        imgNew.setVisibility(View.GONE);
        //Set backgroun of article card
        if(position<2) notiziall.setBackgroundResource(R.drawable.bg_card);
        else notiziall.setBackgroundResource(R.drawable.bg_card_light);
        titoloNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo());
        // Linear scan of the getNuove list, comparing titles with equals. A match overrides the
        // background chosen above, so this loop must run after that choice; duplicate titles just
        // apply the same red card again.
        for(int i=0;i<GestoreNews.getInstance().getNuove().getArrlArt().size();i++)
        {
            if(GestoreNews.getInstance().getNuove().getArrlArt().get(i).getTitoloArticolo().equals(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo()))
            {
                notiziall.setBackgroundResource(R.drawable.bg_card_red);
                imgNew.setVisibility(View.VISIBLE);
            }
        }
        testoNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTestoArticolo());
        //Animation on article
        rowView.setAlpha(0);
        // The start state is set first because the animation uses relative deltas: the row begins
        // invisible, 500 px lower and tilted 30 degrees, and over 500 ms it ends at rotation 0,
        // offset 0 and alpha 1.
        rowView.setY(500);
        rowView.setRotationX(30);
        rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
        // Written on every call but not read anywhere in this class.
        lastPosition = position;
        return rowView;
    }
}
