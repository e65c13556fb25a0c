/*
 * Shows a scrolling RSS ticker. The text view gets text parsed by RssUtils from the RSS file
 * cached for this activity. Once layout has given that view a width, an ObjectAnimator scrolls the
 * enclosing HorizontalScrollView across it and restarts without end. The animator is kept in a
 * field so onDestroyView can cancel it.
 */
package it.mit.coreadnkronos;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

public class RssFragment extends Fragment {

	private View rootView;
	/** The ticker, repeating without end until the view goes. */
	private ObjectAnimator anim;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.rss_fragment, container, false);

		/*
		 * Gestione RSS
		 */
		final LinearLayout layout1 = (LinearLayout) rootView.findViewById(R.id.llRss);
		final TextView txtRss = (TextView) rootView.findViewById(R.id.txtRss);
		txtRss.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		File f = Costanti.getRssFile(getActivity());
		// With no cached file, the text view keeps whatever text the layout gave it, and the
		// ticker is still built over that text.
		if(f.exists()){
			try {
				txtRss.setText(RssUtils.RssParser(new FileReader(f)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		txtRss.setEllipsize(null);

		final HorizontalScrollView hsv = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView1);
		ViewTreeObserver viewTreeObserver = txtRss.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			// The width is zero until the first layout pass, so the animator is built inside this
			// global-layout callback.
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					// The listener is removed at once so that later layout passes do not build and
					// start further animators.
					txtRss.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					final int viewWidth = txtRss.getWidth();
					final int viewHeight = txtRss.getHeight();

					// scorrimento continuo del testo RSS
					anim = ObjectAnimator.ofInt(hsv, "scrollX", viewWidth); 
					anim.setRepeatCount(ValueAnimator.INFINITE);
					anim.setRepeatMode(ValueAnimator.RESTART);
					// Each character adds 100 ms, so a 300-character ticker takes 30000 ms per
					// pass.
					anim.setDuration(txtRss.getText().toString().length()*100);
					anim.start();
				}
			});
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// anim is still null if the view is destroyed before its first layout pass.
		if (anim != null)
			anim.cancel();
	}

}
