/*
 * Shows a video in a dialog. It reads the Video passed in its arguments, plays its URL in a
 * VideoView with standard media controls, and shows its title and body below. Callers must put the
 * Video in the arguments Bundle under the key "vid".
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import it.mit.coreadnkronos.componenti.Video;

/**
 * Fragment utilizzato per contenere il visualizzatore di video
 *
 */
public class DialogVideoFragment extends DialogFragment 
{
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View viewRoot = inflater.inflate(R.layout.dialog_video, container, false);
	    Video vid = (Video) getArguments().getSerializable("vid");
	    
	    VideoView vv = (VideoView) viewRoot.findViewById(R.id.dialog_video_vid);
	    vv.setVideoPath(vid.getUrl());
	    
	    MediaController mediaController = new MediaController(getActivity());
	    mediaController.setAnchorView(vv);
	 
	    vv.setMediaController(mediaController);
	    
	    // Playback starts as soon as the view is created; the MediaController anchored to the
	    // VideoView lets the user pause and seek.
	    vv.start();
	    
	    TextView txtTitolo = (TextView) viewRoot.findViewById(R.id.dialog_video_title);
	    txtTitolo.setText(vid.getTitle());
	    
	    TextView txtBody = (TextView) viewRoot.findViewById(R.id.dialog_video_body);
	    txtBody.setText(vid.getBody());
	    
	    return viewRoot;
	    }
	
}
