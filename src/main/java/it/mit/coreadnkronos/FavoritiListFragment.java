/*
 * Lists the titles of saved favourites and reports a tap on one through
 * ListFragmentItemClickListener. Before building the list, it drops every favourite whose article
 * is no longer found in either GestoreEventi or GestoreNews, clearing that favourite in
 * GestoreFavoriti as well.
 */
package it.mit.coreadnkronos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreFavoriti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Set;

public class FavoritiListFragment extends ListFragment
{

	ListFragmentItemClickListener iItemClickListener;
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		try 
		{     
			// The host activity must implement ListFragmentItemClickListener; if it does not, only
			// a toast is shown and no listener is set.
			iItemClickListener = (ListFragmentItemClickListener) activity;
		} 
		catch (Exception e) 
		{
			Toast.makeText(activity.getBaseContext(), "Exception", Toast.LENGTH_SHORT).show();
		}  
	}
	
	public interface ListFragmentItemClickListener 
	{
		public void onListFragmentItemClick(View view, int position, String titoloArticolo);
	}
	
	@Override
	public void onListItemClick(ListView list, View view, int position, long id) 
	{
		// The adapter holds plain title strings, so the cast is valid and the listener receives
		// the title itself.
		iItemClickListener.onListFragmentItemClick(view, position,(String) this.getListAdapter().getItem(position));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		ArrayList<String> favoriti = new ArrayList<String>();
		//Questa parte rimuove i favoriti i cui articoli non sono più presenti
		Set<String> set_favoriti_tmp = GestoreFavoriti.getInstance().getFavoritiList().keySet();
		// Titles are copied into an array first, so that setFavorito calls inside the loop, which
		// may change the favourites map, do not alter the set being walked.
		String[] favoriti_tmp = set_favoriti_tmp.toArray(new String[set_favoriti_tmp.size()]);
		for (int i = 0; i < favoriti_tmp.length; i++) 
		{
			if((GestoreEventi.getInstance().getArticolo(favoriti_tmp[i]) == null) && (GestoreNews.getInstance().getArticolo(favoriti_tmp[i]) == null))
				GestoreFavoriti.getInstance().setFavorito(favoriti_tmp[i], false);
		    else
		    	favoriti.add(favoriti_tmp[i]);
		}
		// imposto la list view
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, favoriti);
		setListAdapter(adapter);

		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
