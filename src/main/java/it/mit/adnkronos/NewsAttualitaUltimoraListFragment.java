/*
 * Shows the news items parsed from the locally stored RSS file in a list that scrolls itself with
 * no user input. onCreateView fills the list from the file if it exists, then posts a runnable
 * that starts a timer of unbounded length. Each tick of that timer nudges the list down by one
 * small step. onDestroyView cancels the timer.
 */
package it.mit.adnkronos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.mit.adnkronos.adapters.NewsAttualitaUltimoraListAdapter;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class NewsAttualitaUltimoraListFragment extends Fragment {
	private View rootView;
	private CountDownTimer timer;

	public NewsAttualitaUltimoraListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.news_attualita_ultimora, container, false);
		final ListView listViewUltimora = (ListView) rootView.findViewById(R.id.news_attualita_ultimora_list);
		File f = Costanti.getRssFile(getActivity());
		if (f.exists()) {
			// Try-with-resources closes the reader; on an IOException the list keeps no adapter,
			// but the scroll timer below is still started.
			try (FileReader reader = new FileReader(f)) {
				listViewUltimora.setAdapter(new NewsAttualitaUltimoraListAdapter(getActivity(),
						RssUtils.RssParserToNotizie(reader)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The list is disabled, so its rows do not respond to clicks while the timer moves it.
		listViewUltimora.setEnabled(false);
		// One density-independent pixel converted to screen pixels is the length of each scroll
		// step, e.g. 2 pixels on a display with density 2.0.
		final int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics());
		// Scorrimento automatico continuo della lista
		listViewUltimora.post(new Runnable() {
			@Override
			public void run() {
				// Long.MAX_VALUE as the total length means onFinish is never reached in practice,
				// so ticks arrive every 40 ms until cancel; each 40 ms smooth scroll lasts as long
				// as the gap to the next tick.
				timer = new CountDownTimer(Long.MAX_VALUE, 40) {
					@SuppressLint("NewApi")
					@Override
					public void onTick(long millisUntilFinished) {
						listViewUltimora.smoothScrollBy(pixels, 40);
					}

					@Override
					public void onFinish() {
					}
				};
				timer.start();
			}
		});
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The endless scroll ends with the list it moves; a new view starts its own.
		if (timer != null)
			timer.cancel();
	}
}
