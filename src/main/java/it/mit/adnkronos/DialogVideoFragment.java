/*
 * Dialog that plays a video and shows its title and body. The Video comes from the "vid" argument,
 * its URL goes to the VideoView, and a MediaController anchored to that view supplies the playback
 * controls.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import it.mit.coreadnkronos.componenti.Video;

public class DialogVideoFragment extends DialogFragment{

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        
        /*
         *	Costruisco il fragment
         */
		 View viewRoot = inflater.inflate(R.layout.dialog_video, container, false);
		 
         /*
          * 	recupero video
          */
         Video vid = (Video) getArguments().getSerializable("vid");
         
         /*
          *	Gestisco il video view
          */
        final VideoView vv = (VideoView)viewRoot.findViewById(R.id.dialog_video_vid);
        vv.setVideoPath(vid.getUrl());
        // The controller is built on the host activity, so the fragment must be attached when this
        // runs; anchoring it to vv places the controls over the video.
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(vv);
        vv.setMediaController(mediaController);
        // start() is requested before the view is even shown; playback begins once the source has
        // been prepared.
        vv.start();

         /*
          *	imposto titolo
          */
        TextView txtTitolo = (TextView) viewRoot.findViewById(R.id.dialog_video_title); 
        txtTitolo.setText(vid.getTitle());
        
         /*
          *	imposto corpo
          */
        TextView txtBody = (TextView) viewRoot.findViewById(R.id.dialog_video_body); 
        txtBody.setText(vid.getBody());

      
        return viewRoot;
    } 
}
