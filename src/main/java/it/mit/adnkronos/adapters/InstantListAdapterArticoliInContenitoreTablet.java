/*
 * Feeds a list with the articles of one event, looked up by its title in the shared GestoreEventi
 * singleton on every call instead of being held in the adapter. With the tablet flag set,
 * getCount, getItem and getView all shift indices by two, so list row 0 shows article 2 and the
 * first two articles never appear in this list. getView builds each row from
 * row_instant_layout_in_contenitore_tablet, fills in the date, title and text, highlights articles
 * whose title is in the new-articles list, and starts an entry animation.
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

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

public class InstantListAdapterArticoliInContenitoreTablet extends BaseAdapter {
	Context ctx;
	View rowView;
	String titoloEvento;
	/**
	 * Set only by the three-argument constructor. With the two-argument constructor it stays
	 * false, so list positions map straight to the article array.
	 */
	boolean tablet = false;

	public InstantListAdapterArticoliInContenitoreTablet(Context ctx,
			String titoloEvento) {
		this.ctx = ctx;
		this.titoloEvento = titoloEvento;
	}

	public InstantListAdapterArticoliInContenitoreTablet(Context ctx,
			String titoloEvento, boolean tablet) {
		this.ctx = ctx;
		this.titoloEvento = titoloEvento;
		this.tablet = tablet;
	}

	@Override
	public int getCount() {
		// With the flag set, 7 articles give 5 rows.
		return tablet == true ? GestoreEventi.getInstance()
				.getEvento(titoloEvento).getArticoli().length - 2
				: GestoreEventi.getInstance().getEvento(titoloEvento)
						.getArticoli().length;
	}

	@Override
	public Articolo getItem(int position) {
		// The +2 offset must match the one applied in getView, or getItem and the displayed row
		// would refer to different articles.
		return tablet == true ? GestoreEventi.getInstance()
				.getEvento(titoloEvento).getArticoli()[position + 2]
				: GestoreEventi.getInstance().getEvento(titoloEvento)
						.getArticoli()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private int lastPosition = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// on tablets the first two articles are shown elsewhere
		position = tablet == true ? position + 2 : position;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rowView = inflater.inflate(R.layout.row_instant_layout_in_contenitore_tablet,
				parent, false);

		LinearLayout layout = (LinearLayout) rowView
				.findViewById(R.id.notiziall);

		ImageView imgNew = (ImageView) rowView.findViewById(R.id.img_new);

		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);

		oraNotizia.setVisibility(View.VISIBLE);

		// Uses the already shifted position, so on tablets row 0 shows the date of article 2.
		oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento)
				.getArticoli()[position].getDataArticolo()
				.format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

		// Hidden by default. The loop below makes it visible again only when the title matches.
		imgNew.setVisibility(View.GONE);

		titoloNotizia.setText(GestoreEventi.getInstance()
				.getEvento(titoloEvento).getArticoli()[position]
				.getTitoloArticolo());

		// highlight articles that are among the new ones
		for (int i = 0; i < GestoreEventi.getInstance().getNuove().getArrlArt()
				.size(); i++) {
			// Matching is by exact title string, so any new article with the same title as this
			// one triggers the red card and the marker.
			if (GestoreEventi.getInstance().getNuove().getArrlArt().get(i)
					.getTitoloArticolo()
					.equals(GestoreEventi.getInstance().getEvento(titoloEvento)
							.getArticoli()[position].getTitoloArticolo())) {
				layout.setBackgroundResource(R.drawable.bg_card_red);
				imgNew.setVisibility(View.VISIBLE);

			}
		}

		testoNotizia.setText(GestoreEventi.getInstance()
				.getEvento(titoloEvento).getArticoli()[position]
				.getTestoArticolo());

		// The row starts transparent, 500 px lower and tilted 30 degrees, then animates over 500
		// ms back to upright, opaque and in place. This runs on every getView call, including when
		// rows scroll back into view.
		rowView.setAlpha(0f);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1)
				.setDuration(500).start();
		lastPosition = position;
		return rowView;
	}

}
