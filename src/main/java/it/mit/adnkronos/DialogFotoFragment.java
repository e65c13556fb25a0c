/*
 * Shows a single photo: the shared ImageLoader fills the layout's image view from the URL of the
 * Foto stored under the "foto" argument.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.componenti.Foto;

public class DialogFotoFragment extends Fragment{
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        
        /*
         *	Costruisco il fragment
         */
		View viewRoot = inflater.inflate(R.layout.dialog_foto, container, false);
		ImageView img = (ImageView) viewRoot.findViewById(R.id.dialog_foto);
		
		/*
		 * 	recupero la foto
		 */
        Foto foto =(Foto) getArguments().getSerializable("foto");
		
        // Loading is asynchronous, so the image appears only after the download finishes, and the
        // shared ImageLoader must already be initialised.
        ImageLoader.getInstance().displayImage(foto.getUrl(), img);

        return img;
    } 
}
