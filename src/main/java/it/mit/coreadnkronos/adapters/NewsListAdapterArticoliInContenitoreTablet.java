/*
 * Same event-driven list as the phone adapter, with two differences: the number of leading
 * articles skipped in tablet mode is configurable, and the title text size can be overridden.
 * Articles come fresh from the GestoreNews singleton, keyed by titoloEvento, on each getCount,
 * getItem and getView call. Every row uses one image-free layout. Only articles whose title
 * appears in GestoreNews' getNuove list change their look: a red card and a visible new marker.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

public class NewsListAdapterArticoliInContenitoreTablet extends BaseAdapter {

    Context ctx;
    String titoloEvento;
    View rowView;

    boolean tablet=false;
    /**
     * Defaults to 2 and only takes effect when tablet is true.
     */
    int offset=2;

    /**
     * -1 means keep the text size from the layout; any other value is applied to the title in sp.
     */
    int grandezzaTesto=-1;

    public NewsListAdapterArticoliInContenitoreTablet(Context context, String titoloEvento) {
        ctx=context;
        this.titoloEvento=titoloEvento;
    }

    public NewsListAdapterArticoliInContenitoreTablet(Context context, String titoloEvento,boolean tablet ) {
        ctx=context;
        this.titoloEvento=titoloEvento;
        this.tablet=tablet;
    }

    public NewsListAdapterArticoliInContenitoreTablet(Context context, String titoloEvento,boolean tablet,int offset ) {
        ctx=context;
        this.titoloEvento=titoloEvento;
        this.tablet=tablet;
        this.offset=offset;
    }


    /**
     * The most complete constructor; the shorter ones leave offset at 2 and grandezzaTesto at -1.
     */
    public NewsListAdapterArticoliInContenitoreTablet(Context context, String titoloEvento,boolean tablet,int offset,int grandezzaTesto ) {
        ctx=context;
        this.titoloEvento=titoloEvento;
        this.tablet=tablet;
        this.offset=offset;
        this.grandezzaTesto=grandezzaTesto;
    }

    @Override
    public int getCount() {

        // With 10 articles and offset 3 in tablet mode the list shows 7 rows, array indices 3 to
        // 9.
        if(tablet)
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli().length-offset;
        else
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli().length;
    }

    @Override
    public Articolo getItem(int position) {
        if(tablet)
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position+offset];
        else
            return GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private int lastPosition = -1;



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Turns the list position into the array index, matching getItem's mapping.
        if(tablet) position+=offset;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        {
            // A new row is inflated on every call, whatever the position; convertView is never
            // reused.
            rowView = inflater.inflate(R.layout.row_instant_layout_in_contenitore_tablet, parent, false);


        }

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

        titoloNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo());
        // Any title match with the getNuove list sets the red card and shows the marker; with no
        // match the row keeps the layout's own background.
        for(int i=0;i<GestoreNews.getInstance().getNuove().getArrlArt().size();i++)
        {
            if(GestoreNews.getInstance().getNuove().getArrlArt().get(i).getTitoloArticolo().equals(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo()))
            {
                notiziall.setBackgroundResource(R.drawable.bg_card_red);
                imgNew.setVisibility(View.VISIBLE);
            }
        }
        // Example: grandezzaTesto 18 sets the title to 18 sp; the body text keeps its layout size.
        if(grandezzaTesto!=-1) titoloNotizia.setTextSize(TypedValue.COMPLEX_UNIT_SP, grandezzaTesto);
        testoNotizia.setText(GestoreNews.getInstance().getEvento(titoloEvento).getArticoli()[position].getTestoArticolo());
        //Animation on article
        rowView.setAlpha(0);
        // Same entry animation as the other adapters: it starts 500 px low, tilted and
        // transparent, and settles over 500 ms.
        rowView.setY(500);
        rowView.setRotationX(30);
        rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
        lastPosition = position;
        return rowView;
    }


}
