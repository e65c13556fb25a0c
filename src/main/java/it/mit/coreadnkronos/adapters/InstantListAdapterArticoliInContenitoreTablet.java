/*
 * Supplies article rows for one event using one compact layout for every row, with no image. The
 * tablet flag shifts positions by two, as in the other article adapters: adapter position p shows
 * array index p+2, and the count is the length minus two, clamped at zero. Each bind reads the
 * article through GestoreEventi by event title and fills the date, title and text. An article
 * whose title matches one in the new-articles list gets a red card and a visible badge.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

/**
 * Adapter per la lista degli articoli di un evento dentro un contenitore (tablet).
 */
public class InstantListAdapterArticoliInContenitoreTablet extends BaseAdapter {

	Context ctx;
    /**
     * False unless the three-argument constructor sets it.
     */
    boolean tablet = false;
    String titoloEvento;
    /**
     * Lista Articoli normale, con tutti gli articoli dell'evento.
     * @param ctx
     * @param titoloEvento
     */
	public InstantListAdapterArticoliInContenitoreTablet(Context ctx, String titoloEvento){
		this.ctx =ctx;
        this.titoloEvento = titoloEvento;
	}
    /**
     * Lista Articoli Tablet; non ci sono le prime 2 notizie;
     * @param ctx
     * @param titoloEvento
     */
    public InstantListAdapterArticoliInContenitoreTablet(Context ctx, String titoloEvento, boolean tablet){
        this.ctx = ctx;
        this.titoloEvento = titoloEvento;
        this.tablet = tablet;
    }

	@Override
	public int getCount() {
        // Ten articles give 8 rows in tablet mode and 10 otherwise; one or no article gives 0 in
        // tablet mode.
        return tablet ? Math.max(0, GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length -2) : GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length;
	}

	@Override
	public Articolo getItem(int position) {
        // Uses the same index shift as getView, so an item and its row always agree.
        return tablet ? GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position + 2] : GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}



    /**
     * Reassigned on each getView call; its value outside a call is only the last row built.
     */
    View rowView;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // Converted to the array index before any lookup.
        position = tablet ? position + 2 : position;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.row_instant_layout_in_contenitore_tablet,parent,
                    false);
		
		LinearLayout notiziall = (LinearLayout) rowView.findViewById(R.id.notiziall);


        ImageView imgNew = (ImageView) rowView.findViewById(R.id.img_new);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView
				.findViewById(R.id.oraNotizia);

        oraNotizia.setVisibility(View.VISIBLE);

        // The date is formatted with the Italian locale.
        oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getDataArticolo().
                format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY)

        );

        // Hidden by default; only a title match in the loop below shows the badge.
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
        // Row starts shifted down 500 pixels, tilted and transparent, then animates back over 500
        // ms on every bind.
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
