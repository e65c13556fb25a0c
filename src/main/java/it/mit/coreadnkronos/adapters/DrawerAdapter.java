/*
 * Builds each drawer row from the given string array. Only the first row shows a counter: the
 * number of new articles held by the shared GestoreEventi singleton. The counter is hidden on
 * every other row, and on the first row too when that list is empty. The count is read again on
 * each getView call, so it follows the list at redraw time.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.mit.coreadnkronos.R;
import it.mit.coreadnkronos.utils.GestoreEventi;

/**
 * Adapter per le voci del drawer; sulla prima voce mostra il numero
 * degli articoli nuovi.
 */
public class DrawerAdapter extends ArrayAdapter<String> {
    private Context ctx;
    /**
     * Kept next to the superclass copy so getView can index it directly by position.
     */
    String[] strings;

    public DrawerAdapter(Context ctx, int txtViewResourceId, String[] strings) {
        super(ctx, txtViewResourceId, strings);
        this.ctx = ctx;
        this.strings = strings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_drawer_row,parent,
                false);
        // A null entry leaves the freshly inflated row with its layout defaults; neither the text
        // nor the counter is touched.
        String p = strings[position];
        if (p != null) {
            TextView tt = (TextView) rowView.findViewById(R.id.drawer_item_txt);
            TextView tt1 = (TextView) rowView.findViewById(R.id.drawer_num_txt);
            if (tt != null) {
                tt.setText(p);
            }
            if(tt1 != null){
                switch(position){
                    case 0:
                        if (!GestoreEventi.getInstance().getNuove().getArrlArt().isEmpty()){
                            // The size becomes text by string concatenation; three new articles,
                            // for example, show "3".
                            tt1.setText( GestoreEventi.getInstance().getNuove().getArrlArt().size()+"");
                            tt1.setVisibility(View.VISIBLE);
                        } else {
                            tt1.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        tt1.setVisibility(View.GONE);
                        break;
                }
            }
        }
        return rowView;
    }
}
