/*
 * Stores favourite article titles as keys in a private SharedPreferences file: a key that is
 * present means favourite, and a removed key means not. Each change is committed synchronously,
 * and setContext must run before getInstance.
 */
package it.mit.coreadnkronos.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class GestoreFavoriti {
	private static GestoreFavoriti instance;
	private static Context ctx;
	
	
    
	private GestoreFavoriti(Context ctx){
		
    }
    
	public static synchronized GestoreFavoriti getInstance() {
	    if (instance == null) {
	        if (ctx == null)
	        {
	            throw new IllegalStateException("Nessun context trovato. Chiamare all'inizio setContext");
	        }
	        instance = new GestoreFavoriti(ctx);
	        
	    }
	    
	    return instance;
	}
	
	/**
	 * Returns the current instance unchanged, which is null if getInstance has never run.
	 */
	public static synchronized GestoreFavoriti reset(){
				
		return instance;
	}
	
	
	
	public static void setContext(Context mctx){
		ctx=mctx;
	}
	
	
	
	
	public void setFavorito(String titoloArticolo, boolean isfavourite)
	{
		SharedPreferences prefs = getSharedPreferences();
		
		if (isfavourite)
		{
			// This method writes only true, so every value it stores is true.
			prefs.edit().putBoolean(titoloArticolo, true).commit();
		}
		else
		{
			prefs.edit().remove(titoloArticolo).commit();
		}
	}
	
	
	public boolean isFavorito(String titoloArticolo)
	{
		SharedPreferences prefs=getSharedPreferences();
		
		// Checks only that the key is present, not its stored value.
		return prefs.contains(titoloArticolo);
	}

	private SharedPreferences getSharedPreferences() {
		String SHARED_PREFERENCE_STRING = "GestoreFavoriti";
		return ctx.getSharedPreferences(SHARED_PREFERENCE_STRING, Context.MODE_PRIVATE);
	}
	
	public Map<String, Boolean> getFavoritiList()
	{
		return (Map<String, Boolean>) getSharedPreferences().getAll();
	}
	
	
	public void cancellaTuttiFavoriti()
	{
		getSharedPreferences().edit().clear().commit();
	}
}
