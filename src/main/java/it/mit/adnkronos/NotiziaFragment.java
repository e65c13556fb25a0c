/*
 * Shows the title and text of a Notizia passed in the arguments under the key notizia. Without
 * arguments the notizia layout is returned unfilled.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.mit.coreadnkronos.componenti.Notizia;

public class NotiziaFragment extends Fragment{

	String testo;
	String titolo;
	String img_url;
	String url;
	
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        // Inflate the layout for this fragment
	        
	        View v = inflater.inflate(R.layout.notizia, container, false);
	        if(getArguments() != null)
	        {
	        	
	        	TextView txtTitolo= (TextView)v.findViewById(R.id.txtVTitoloNotizia);
	        	TextView txtTesto= (TextView)v.findViewById(R.id.txtVTestoNotizia);
	        	ImageView view=(ImageView)v.findViewById(R.id.imgVNotizia);
	        	
	        	//recupero l'oggetto notizia
	        	Notizia notizia = (Notizia)getArguments().getSerializable("notizia");
	
	        	// Besides filling the views, the values are kept in this instance's titolo and
	        	// testo fields.
	        	titolo= notizia.getTitoloNotizia();
	        	testo= notizia.getTestoNotizia();
	        	
	        	txtTitolo.setText(titolo);
	        	txtTesto.setText(testo);
	        	
	        }
	        
	        return v;
	 }
}
