/*
 * Drives the app from start-up through an Instant Focus event page and through the drawer's Video
 * section, reusing the helpers from InstantFocusTest to find the shown fragment, its list and
 * pager pages, and to tap. The expectations rest on the feed that Avvio.avvia starts with: the
 * first event has four photos and two videos, and seven videos exist in all. Every navigation step
 * idles the main looper, so fragment transactions finish before anything is asserted.
 */
package it.mit.adnkronos;

import static it.mit.adnkronos.InstantFocusTest.evento;
import static it.mit.adnkronos.InstantFocusTest.lista;
import static it.mit.adnkronos.InstantFocusTest.mostrato;
import static it.mit.adnkronos.InstantFocusTest.pagina;
import static it.mit.adnkronos.InstantFocusTest.testo;
import static it.mit.adnkronos.InstantFocusTest.tocca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.Avvio;
import it.mit.coreadnkronos.ListaFragment;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.componenti.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Photos and videos on a phone: an event's gallery and photo pager, its videos, the Video section, playing. */
@RunWith(RobolectricTestRunner.class)
public class FotoVideoTest {

    /**
     * Opens event 0, then taps the photo tile on page 0 of the event pager, which leaves the
     * gallery list on screen.
     */
    static MainActivity galleria() throws Exception {
        MainActivity main = evento(0);
        tocca(pagina(main, 0), R.id.instant_main_photo_ll);
        return main;
    }

    static MainActivity sezioneVideo() throws Exception {
        MainActivity main = Avvio.avvia();
        ListView sezioni = ((ListaFragment) main.getFragmentManager().findFragmentById(R.id.notizia_list)).getListView();
        // Position 2 is "Video" in ListaFragment.SEZIONI; the row's own child view is passed to
        // the click.
        sezioni.performItemClick(sezioni.getChildAt(2), 2, 2);
        // Idling lets the section's fragment transaction commit before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void thePhotoTileOpensTheGalleryWithItsCaptions() throws Exception {
        MainActivity main = galleria();

        assertTrue(mostrato(main) instanceof InstantListFotoGalleryFragment);
        View schermo = mostrato(main).getView();
        assertEquals("Expo 2015: Il cantiere di Expo: foto 4", testo(schermo, R.id.txt_titolo));
        // The ultim'ora ticker also appears on the gallery screen, headed by its 15:05 item.
        assertTrue(testo(schermo, R.id.txtRss).startsWith("15:05: Governo, fiducia alla Camera"));
        ListView foto = (ListView) lista(main);
        assertEquals(4, foto.getCount());
        // Only the first row carries the event title line above its caption, and its divider is
        // visible; the rows below run from (3) down to (1).
        assertEquals("Il cantiere di Expo\nIl cantiere visto dall'alto (4)\n", Avvio.testi(foto.getChildAt(0)));
        assertEquals(View.VISIBLE, foto.getChildAt(0).findViewById(R.id.divider).getVisibility());
        assertEquals("Il cantiere visto dall'alto (3)\n", Avvio.testi(foto.getChildAt(1)));
        // Row 3 may not be laid out as a child of the list, so its view is built directly from the
        // adapter.
        assertEquals("Il cantiere visto dall'alto (1)\n", Avvio.testi(foto.getAdapter().getView(3, null, foto)));
    }

    @Test
    public void aTappedPhotoOpensThePhotoPagerAtIt() throws Exception {
        MainActivity main = galleria();
        // Taps row 2 of the gallery; the photo pager must then open at that same index.
        tocca(main, 2);

        assertTrue(mostrato(main) instanceof ViewPagerDialogFotoGalleryFragment);
        ViewPager vp = mostrato(main).getView().findViewById(R.id.pager);
        // The pager holds one page for each of the gallery's four photos.
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals(2, vp.getCurrentItem());
        // The title strip also shows the titles of neighbouring pages, so the check uses contains.
        assertTrue(Avvio.testi(vp.findViewById(R.id.pager_title_strip)).contains("Il cantiere di Expo: foto 2"));
        // Each page is a bare ImageView with the id dialog_foto.
        ImageView foto = (ImageView) pagina(main, 2);
        assertEquals(R.id.dialog_foto, foto.getId());
        // the picture is loading, or loaded if something serves the sample's image address
        String caricamento = ImageLoader.getInstance().getLoadingUriForView(foto);
        // Either a load for the sample address on the local test server is still pending, or no
        // load is pending and the view already holds a drawable.
        assertTrue(caricamento == null ? foto.getDrawable() != null : caricamento.startsWith("http://127.0.0.1:8765/img/foto.png"));
    }

    @Test
    public void theVideoTileAndTheVideoSectionListTheirVideos() throws Exception {
        MainActivity main = evento(0);
        tocca(pagina(main, 0), R.id.instant_main_video_ll);

        assertTrue(mostrato(main) instanceof InstantListVideoFragment);
        ListView video = (ListView) lista(main);
        // Event 0 has two videos, listed newest first: 14 March, then 13 March.
        assertEquals(2, video.getCount());
        assertEquals("Expo 2015\nVideo: viaggio nel cantiere di Expo\n14-marzo-2014, ore 15:00\n", Avvio.testi(video.getChildAt(0)));
        assertEquals("Expo 2015\nVideo: intervista al commissario di Expo\n13-marzo-2014, ore 15:00\n", Avvio.testi(video.getChildAt(1)));

        main = sezioneVideo();
        assertTrue(mostrato(main) instanceof MainListVideoFragment);
        video = (ListView) lista(main);
        // every video of the specials and of the news, newest first
        assertEquals(7, video.getCount());
        // In the section list, a row's first line is the video's own title, whereas the event's
        // list shows the event title there.
        assertEquals("Expo, viaggio nel cantiere\nVideo: viaggio nel cantiere di Expo\n14-marzo-2014, ore 15:00\n",
                Avvio.testi(video.getChildAt(0)));
        String[] titoli = {"Expo, parla il commissario", "La riforma della scuola in un minuto", "Allerta maltempo al Nord"};
        // Rows 1 to 3 are checked through the Video objects' titles rather than through their
        // laid-out text.
        for (int i = 0; i < titoli.length; i++)
            assertEquals(titoli[i], ((Video) video.getItemAtPosition(i + 1)).getTitle());
    }

    @Test
    public void aTappedVideoPlaysInTheVideoDialogOnTheBackStack() throws Exception {
        MainActivity main = sezioneVideo();
        // Taps the first, newest, video of the Video section.
        tocca(main, 0);

        assertTrue(mostrato(main) instanceof DialogVideoFragment);
        View schermo = mostrato(main).getView();
        VideoView vv = schermo.findViewById(R.id.dialog_video_vid);
        // The path is the sample video's address on the local test server.
        assertEquals("http://127.0.0.1:8765/video/expo-v1.mp4", shadowOf(vv).getVideoPath());
        // START means start() was called on the VideoView when the dialog opened.
        assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
        assertEquals("Expo, viaggio nel cantiere", testo(schermo, R.id.dialog_video_title));
        assertEquals("Video: viaggio nel cantiere di Expo", testo(schermo, R.id.dialog_video_body));
        // Opening the dialog added one back-stack entry, so Back pops it and the Video section
        // list returns.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mostrato(main) instanceof MainListVideoFragment);
    }
}
