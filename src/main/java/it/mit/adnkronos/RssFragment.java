/*
 * Shows a one-line ticker of RSS headlines that scrolls sideways without end. The text comes from
 * parsing the stored RSS file given by Costanti.getRssFile. Once the text view has been laid out,
 * an ObjectAnimator drives the scrollX of the enclosing HorizontalScrollView, and onDestroyView
 * cancels it.
 */
package it.mit.adnkronos;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class RssFragment extends Fragment {
	private View rootView;
	/**
	 * Created only inside the first layout callback, so it can still be null when the view is
	 * destroyed.
	 */
	private ObjectAnimator animator;


	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.rss_fragment, container, false);
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.llRss);
		final TextView txtRss = (TextView) rootView.findViewById(R.id.txtRss);
		 txtRss.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		 
		File f = Costanti.getRssFile(getActivity());
		// If the file is missing or reading fails, the text view keeps whatever text the layout
		// gives it; try-with-resources closes the reader either way.
		if (f.exists())
			try (FileReader reader = new FileReader(f)) {
				
				txtRss.setText(RssUtils.RssParser(reader));
			} catch (IOException e) {
				e.printStackTrace();
			}

		// Ellipsizing is cleared so the text is not cut short and its full width can be scrolled.
		txtRss.setEllipsize(null);
		final HorizontalScrollView hsv = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView1);
		ViewTreeObserver viewTreeObserver = txtRss.getViewTreeObserver();
		
		 if (viewTreeObserver.isAlive())
		 {
			 // The width is 0 before layout, so the animation is built inside a global layout
			 // callback once real sizes are known.
			 viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
		    {
		        @Override
		        public void onGlobalLayout()
		        {
		            // Removing the listener first makes this setup run once and not on every later
		            // layout pass.
		            txtRss.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		            int viewWidth = txtRss.getWidth();
		            int viewHeight = txtRss.getHeight();
		            
		            // scorrimento orizzontale continuo del testo, durata proporzionale alla lunghezza
		            animator = ObjectAnimator.ofInt(hsv, "scrollX", viewWidth);
		            // INFINITE repeats forever. RESTART jumps back to the start after each pass instead
		            // of reversing.
		            animator.setRepeatCount(ValueAnimator.INFINITE);
		            animator.setRepeatMode(ValueAnimator.RESTART);
		            animator.setInterpolator(new LinearInterpolator());
		            // The duration grows by 100 ms per character: a 50-character headline takes
		            // 5000 ms per pass.
		            animator.setDuration(txtRss.getText().toString().length() * 100);

		            animator.start();	
		        }
		    });
		 }

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The endless scroll ends with the view it moves; a new view starts its own.
		if (animator != null)
			animator.cancel();
	}
}
