/*
 * Lists the articles of one event, read from GestoreEventi by title on each call. In tablet mode
 * the first two articles are left out: the count drops by two and list position p maps to article
 * p+2. Articles 0 and 1 use a layout with a centre-cropped image and the bg_card background, and
 * later ones use an image-less layout with bg_card_light. Any article whose title matches one in
 * GestoreEventi.getNuove() gets a red card and a visible new marker, and every row animates in
 * when created.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import it.mit.adnkronos.R;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

public class InstantListAdapterArticoli extends BaseAdapter  {
	Context ctx;
	String titoloEvento;
	/**
	 * Shared across getView calls; each call replaces it with a freshly inflated row before
	 * filling it.
	 */
	View rowView;
	/**
	 * Set only by the three-argument constructor, false otherwise.
	 */
	boolean tablet = false;
	private int lastPosition = -1;
	

	public InstantListAdapterArticoli(Context ctx,String titoloEvento) {
		this.ctx = ctx;
		this.titoloEvento = titoloEvento;	
		
	}
	public InstantListAdapterArticoli(Context ctx,String titoloEvento, boolean tablet) {
		this.ctx = ctx;
		this.titoloEvento = titoloEvento;	
		this.tablet=tablet;
		
	}
	// On tablets the first two articles are shown elsewhere, so they are skipped here
	public int getCount() {
		// Example: with 5 articles a tablet list reports 3 rows and a phone list 5.
		return tablet?GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length-2:GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length;
	}

	@Override
	public Articolo getItem(int position) {
		// In tablet mode list position 0 returns article 2, matching the shift in getView.
		return tablet?GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position+2]:GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position];
	}

	@Override
	
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// position is the article index, not the list position; in tablet mode it starts at 2, so
		// the two image branches below only run on phones.
		final int position = tablet?pos+2:pos;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(position==0){
			rowView = inflater.inflate(R.layout.row_instant_layout, parent,false);
			ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
			imgNotizia.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each listener callback reapplies CENTER_CROP, so the view keeps that scale type at
			// every stage of the load.
			ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getUrlImg(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					ImageView v = (ImageView)view;
					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					ImageView v = (ImageView)view;
					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					ImageView v = (ImageView)view;
					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});
			
		} 
		
		else if( position<2){
			
			// Article 1 is built exactly like article 0.
			rowView = inflater.inflate(R.layout.row_instant_layout, parent,false);
			ImageView imgNotizia = (ImageView) rowView.findViewById(R.id.imgNotizia);
			imgNotizia.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getUrlImg(), imgNotizia, Costanti.DisplayImageOptions_CACHEINMEMORY, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					ImageView v = (ImageView)view;
					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					ImageView v = (ImageView)view;
					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					ImageView v = (ImageView)view;
					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});
			
		}else
		{
			
			// Articles from index 2 on use a layout without an image.
			rowView = inflater.inflate(R.layout.row_instant_layout_no_img, parent,false);
		
		}
		LinearLayout notiziall = (LinearLayout)rowView.findViewById(R.id.notiziall);
		ImageView imgNew= (ImageView) rowView.findViewById(R.id.img_new);
		TextView titoloNotizia = (TextView) rowView.findViewById(R.id.txtVTitoloNotizia);
		
		TextView testoNotizia = (TextView) rowView.findViewById(R.id.testoNotizia);
		TextView oraNotizia = (TextView) rowView.findViewById(R.id.oraNotizia);
		oraNotizia.setVisibility(View.VISIBLE);
		oraNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm",Locale.ITALY));
		// The marker starts hidden and the card gets its default background; the loop below can
		// override both.
		imgNew.setVisibility(View.GONE);
		if(position <2){
			notiziall.setBackgroundResource(R.drawable.bg_card);
		}else{
			notiziall.setBackgroundResource(R.drawable.bg_card_light);
		}
				

			
		titoloNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo());
		
		// Highlight articles that are among the new ones
		for(int i=0; i<GestoreEventi.getInstance().getNuove().getArrlArt().size();i++)
		{
			// Matching compares title text with equals; after a match the loop keeps going, which
			// only repeats the same two settings.
			if(GestoreEventi.getInstance().getNuove().getArrlArt().get(i).getTitoloArticolo().equals(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo()))
			{
				notiziall.setBackgroundResource(R.drawable.bg_card_red);
				imgNew.setVisibility(View.VISIBLE);
			}
		}
		
		testoNotizia.setText(GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTestoArticolo());
		
		// Each new row starts transparent, tilted 30 degrees and 500 px lower, then animates over
		// 500 ms into place.
		rowView.setAlpha(0);
		rowView.setY(500);
		rowView.setRotationX(30);
		rowView.animate()
		.rotationXBy(-30)
		.translationYBy(-500)
		.alpha(1)
		.setDuration(500)
		.start();
		lastPosition = position;
		return rowView;
	}

	

}
