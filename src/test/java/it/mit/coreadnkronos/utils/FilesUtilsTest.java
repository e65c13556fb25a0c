/*
 * Checks two storage routines of FilesUtils in the app's external files directory, writing small
 * files where Costanti places them. The first test calls the move from the temporary JSON folder
 * into the main one twice in a row. The second test empties all stored content.
 */
package it.mit.coreadnkronos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FilesUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Creates the missing parent folders first; try-with-resources closes the writer even when the
     * write fails.
     */
    private static void scrivi(File f, String testo) throws IOException {
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            w.write(testo);
        }
    }

    /** The start merges a download twice: the second move must keep what the first one moved. */
    @Test
    public void movingTheDownloadTwiceKeepsIt() throws IOException {
        scrivi(new File(Costanti.getJsonFolder(ctx), "vecchio/vecchio.json"), "{}");
        scrivi(new File(Costanti.getJsonTmpFolder(ctx), "elenco.json"), "{\"eventi\":[]}");

        // The first call replaces the main folder's content (the old subfolder goes) and removes
        // the temporary folder. The second call, with nothing left to move, must leave elenco.json
        // in place.
        FilesUtils.MoveTmpToMain(ctx);
        FilesUtils.MoveTmpToMain(ctx);

        assertTrue(new File(Costanti.getJsonFolder(ctx), "elenco.json").exists());
        assertFalse(new File(Costanti.getJsonFolder(ctx), "vecchio").exists());
        assertFalse(Costanti.getJsonTmpFolder(ctx).exists());
    }

    @Test
    public void cancellaTuttoEmptiesTheStoredContent() throws IOException {
        scrivi(new File(Costanti.getJsonSpecialiFolder(ctx), "expo/expo.json"), "{}");
        scrivi(Costanti.getRssFile(ctx), "<rss/>");

        FilesUtils.CancellaTutto(ctx);

        // Both the specials folder and the rss file have to be gone, leaving the directory with
        // zero entries.
        assertEquals(0, ctx.getExternalFilesDir(null).list().length);
    }
}
