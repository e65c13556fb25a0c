package it.mit.adnkronos;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreFavoriti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the titles of favourite articles. A favourite that is no longer among the events or the
 * news is unmarked and left out.
 */
public class FavoritiListFragment extends ListFragment{

	//riferimento all'oggetto che implementa l'interface ListFragmentItemClickListener
    ListFragmentItemClickListener iItemClickListener;
    
    /*
     * Interfaccia richiesta per gestire gli click all'interno della lista
     */
    public interface ListFragmentItemClickListener{
        public void onListFragmentItemClick(View view, int position, String titoloArticolo);
    }
    
    /*
     * Associo l'oggetto che implementa l'interface `ListFragmentItemClickListener`
     * al riferimento `iItemClickListener`
     */
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
    	// If the activity does not implement the interface, only a toast is shown.
    	// iItemClickListener then stays null.
    	try{
    		iItemClickListener = (ListFragmentItemClickListener) activity;
        }catch(Exception e){
        	Toast.makeText(activity.getBaseContext(), "Exception", Toast.LENGTH_SHORT).show();
        }
    }
    
    /*
     * Indico il comportamento in caso di click all'interno della lista.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Adapter items are article titles, and the title is what the listener receives.
        iItemClickListener.onListFragmentItemClick(v, position, (String) getListAdapter().getItem(position));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
    	/*
    	 * 	Caricamento e aggiornamento articoli preferiti.
    	 */
    	
        //recupero articoli
        ArrayList<String> favoriti = new ArrayList<String>();
        // The keys of the favourites map are article titles. They are copied to an array first
        // because the loop calls setFavorito(false), which may change that map while it is being
        // walked.
        Set<String> set_favoriti_tmp = GestoreFavoriti.getInstance().getFavoritiList().keySet();
        String[] favoriti_tmp = set_favoriti_tmp.toArray(new String[set_favoriti_tmp.size()]);
        
        
        for(int i=0; i<favoriti_tmp.length; i++){
        	//sia che sia nella lista delle news sia che sia nella lista degli eventi lo considero valido
        	if(GestoreEventi.getInstance().getArticolo(favoriti_tmp[i])==null
        			&& GestoreNews.getInstance().getArticolo(favoriti_tmp[i])==null)
        		//se non è presente in entrami lo scarto
        		GestoreFavoriti.getInstance().setFavorito(favoriti_tmp[i], false);
        	else
        		favoriti.add(favoriti_tmp[i]);
        }
        
        //preparo l'adapter
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, favoriti);
           
        
        setListAdapter(adapter);
        
        //se ha come almeno un preferito gli faccio vedere il primo
        if(!favoriti.isEmpty()){
        	// Opens the first favourite automatically. The view passed is null, so the listener
        	// must not rely on it.
        	iItemClickListener.onListFragmentItemClick(null, 0, (String) getListAdapter().getItem(0));
        } else {
        	//Se non ha nessun articolo nei preferiti...
        	//...gli faccio aggiungere almeno un articolo...
		   AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

		   // With no favourites, the user is warned and sent back to "Instant Focus".
		   b.setTitle("Attenzione!");
		   b.setMessage("Devi aggiungere almeno un articolo ai preferiti!");
		   b.setPositiveButton("ok", null);
		   b.create().show();

        	//...e lo rimando al gestore principale
    		((MainActivity)getActivity()).onItemSelected("Instant Focus");
        }
        
        // ListFragment's default view hosts the list set through setListAdapter.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
}
