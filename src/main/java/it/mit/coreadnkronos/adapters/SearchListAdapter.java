/*
 * Lists search result articles as card rows, each showing the date, image, title and text of the
 * Articolo at that position. The list passed in is held by reference, not copied, so the caller's
 * changes show after notifyDataSetChanged. A fresh row is inflated on every getView call, and each
 * row plays an entry animation when it is returned.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter {

	Context ctx;
	ArrayList<Articolo> arts = new ArrayList<Articolo>();

	public SearchListAdapter(Context c, ArrayList<Articolo> articoli) {
		this.ctx = c;
		this.arts = articoli;

	}

	@Override
	public int getCount() {

		return arts.size();
	}

	@Override
	public Articolo getItem(int position) {

		// Returns the Articolo model itself; a position outside the list makes ArrayList throw
		// IndexOutOfBoundsException.
		return arts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private int lastPosition = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_instant_layout, parent,
				false);

		LinearLayout notiziall = (LinearLayout) rowView
				.findViewById(R.id.notiziall);
		TextView titoloNotizia = (TextView) rowView
				.findViewById(R.id.txtVTitoloNotizia);
		TextView testoNotizia = (TextView) rowView
				.findViewById(R.id.testoNotizia);

		ImageView imgNotizia = (ImageView) rowView
				.findViewById(R.id.imgNotizia);
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);

		// Setting new view attributes
		oraNotizia.setVisibility(View.VISIBLE);
		oraNotizia.setText(arts.get(position).getDataArticolo()
				.format("DD-MM-YYYY hh:mm:ss"));
		notiziall.setBackgroundResource(R.drawable.bg_card);

		imgNotizia.setVisibility(View.VISIBLE);

		// The image is loaded asynchronously through the Universal Image Loader singleton, using
		// the display options kept in Costanti.
		ImageLoader.getInstance().displayImage(arts.get(position).getUrlImg(),
				imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY);

		titoloNotizia.setText(arts.get(position).getTitoloArticolo());
		testoNotizia.setText(arts.get(position).getTestoArticolo());

		// Entry animation: the row starts fully transparent, at Y 500 and tilted 30 degrees about
		// the X axis. Over 500 ms it rotates back by 30 degrees, moves up by 500 pixels and fades
		// to full opacity.
		rowView.setAlpha(0f);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1)
				.setDuration(500).start();
		lastPosition = position;
		return rowView;
	}
}
