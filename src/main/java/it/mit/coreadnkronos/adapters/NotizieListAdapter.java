/*
 * Shows a list of Notizia objects that come from either an ArrayList or an array, depending on the
 * constructor used. getCount and getView both choose the source the same way: the array when the
 * list is empty, otherwise the list. Rows use the instant layout filled with only a title and a
 * body, with no image and no date.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.componenti.Notizia;

import java.util.ArrayList;

public class NotizieListAdapter extends BaseAdapter {

    Context ctx;
    /**
     * Starts as an empty list so the array constructor still leaves a list to call isEmpty on.
     */
    ArrayList<Notizia> arrlNotizie=new ArrayList<Notizia>();
    Notizia[]arrNotizie;

    public NotizieListAdapter(Context context,ArrayList<Notizia> notizie) {
        ctx=context;
        // The list must not be null, since getCount and getView call isEmpty on it.
        this.arrlNotizie=notizie;
    }
    public NotizieListAdapter(Context context,Notizia[] notizie) {
        ctx=context;
        this.arrNotizie=notizie;
    }

    @Override
    public int getCount() {
        // An empty list plus a non-null array gives the array's length; otherwise the list size,
        // which is 0 when both the list and the array are empty or missing.
        return (arrlNotizie.isEmpty()&&arrNotizie!=null?arrNotizie.length:arrlNotizie.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are built from the stored data, not from getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private int lastPosition = -1;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_instant_layout, parent, false);

        LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.notiziall);
        TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
        TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);

        // Same source choice as getCount, so list position N reads element N of whichever source
        // getCount counted.
        titoloNotizia.setText(arrlNotizie.isEmpty()?arrNotizie[position].getTitoloNotizia():arrlNotizie.get(position).getTitoloNotizia());
        testoNotizia.setText(arrlNotizie.isEmpty()?arrNotizie[position].getTestoNotizia():arrlNotizie.get(position).getTestoNotizia());

        rowView.setAlpha(0);
        rowView.setY(500);
        rowView.setRotationX(30);
        // Same entry animation as the other adapters, 500 ms from below and tilted.
        rowView.animate().rotationXBy(-30).translationYBy(-500).alpha(1).setDuration(500).start();
        lastPosition = position;
        return rowView;
    }
}
