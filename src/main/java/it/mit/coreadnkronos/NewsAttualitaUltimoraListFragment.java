/*
 * Shows the latest-news list from the stored RSS file as a ticker that scrolls by itself. The list
 * is disabled so the user cannot scroll it. After layout, a CountDownTimer scrolls it by 1 dp
 * every 40 ms, and onDestroyView cancels that timer.
 */
package it.mit.coreadnkronos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.mit.coreadnkronos.adapters.NewsAttualitaUltimoraListAdapter;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

public class NewsAttualitaUltimoraListFragment extends Fragment{
	/**
	 * Static, so every instance shares it, and it points at the view inflated last.
	 */
	private static View rootView;
	/** The scrolling timer, ticking without end until the view goes. */
	private CountDownTimer timer;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.news_attualita_ultimora, container, false);

		final ListView listViewUltimora=(ListView) rootView.findViewById(R.id.news_attualita_ultimora_list);
		

		// Carico i dati presi dal file rss
		File f = Costanti.getRssFile(getActivity());
		if (f.exists()) {
			try {
				// The adapter is set only when the file exists and opens; otherwise the list stays
				// empty.
				NewsAttualitaUltimoraListAdapter adapter = new NewsAttualitaUltimoraListAdapter(
						getActivity(), RssUtils.RssParserToNotizie(new FileReader(f)));
				listViewUltimora.setAdapter(adapter);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		// Disabling the list blocks touches, so only the timer moves it.
		listViewUltimora.setEnabled(false);

		// One dip in pixels. For example, at density 2.0 this is 2 px, and the ticker moves about
		// 50 px per second.
		final int px = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
			
		// Scorrimento automatico continuo della lista
		listViewUltimora.post(new Runnable() {

			@Override
			public void run() {
				// Long.MAX_VALUE as the duration means the timer keeps ticking in practice. It is
				// created inside post, after the list is attached.
				timer = new CountDownTimer(Long.MAX_VALUE, 40) {
					
					@SuppressLint("NewApi")
					@Override
					public void onTick(long millisUntilFinished) {
						listViewUltimora.smoothScrollBy(px, 40 );
					}
					
					@Override
					public void onFinish() {
					}
				}.start();
			}
		});
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer is still null if the view goes before the posted runnable runs.
		if (timer != null)
			timer.cancel();
	}
	

}
