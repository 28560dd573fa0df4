/*
 * Tests the pack file manager's unzipping of password-protected packs and gives other tests the
 * helpers that install "packOne". zip() writes three small wav files whose content is their own
 * name, zips them with standard zip encryption under a given password using zip4j, and returns a
 * stream to the archive. installPackOne saves that stream under the pack id with the password
 * HashUtils.buildPassHash derives from the id, registers the id with the pack list manager, and
 * optionally caches PACK_LIST as the store list. The test checks the extracted files, a password
 * built for another id, and an id that climbs out of the sample folder.
 */
package com.studio.advancemusic.editor.v6.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.EdjingApp;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SamplePackFileManagerTest {

    /** The store list that the tests cache: "packOne" holds kit_c, kit_a and kit_b, listed out of pad order. */
    public static final String PACK_LIST = "{\"store_featured_distribution\":[],\"store_main_distribution\":[\"packOne\"],"
            + "\"sample_packs\":[{\"id\":\"packOne\",\"version\":1,\"name\":\"Pack One\",\"artist\":\"Me\",\"cover\":\"c\",\"samples\":["
            + "{\"sampleName\":\"kit_c\",\"name\":\"C\",\"color\":\"red\",\"group\":0,\"sampleIndex\":2},"
            + "{\"sampleName\":\"kit_a\",\"name\":\"A\",\"color\":\"blue\",\"group\":0,\"sampleIndex\":0},"
            + "{\"sampleName\":\"kit_b\",\"name\":\"B\",\"color\":\"green\",\"group\":0,\"sampleIndex\":1}]}]}";

    /** Downloads "packOne" as the store does: its zip saved, its positions added; the store list cached when asked. */
    public static void installPackOne(Application app, boolean cacheList) throws Exception {
        AppComponent component = EdjingApp.getInstance(app).getAppComponent();
        // Asserting the save stops the calling test at once if the unzip fails.
        assertTrue(component.getSamplePackFileManager().saveSamplePack("packOne", zip(app, HashUtils.buildPassHash("packOne"))));
        // Registering adds the id to the stored pack order that the pack list reads.
        component.getSamplerPackListManager().addSamplePack("packOne");
        if (cacheList) {
            // commit() writes synchronously, so readers that follow see the cached list.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("SamplePackNetworkManager.pref.PREF_SAMPLE_PACKS_INFO", PACK_LIST).commit();
        }
    }

    private static FileInputStream zip(Application app, String pass) throws Exception {
        // Each password gets its own cache directory, so archives for different passwords do not
        // share files.
        File dir = new File(app.getCacheDir(), "zip-" + pass);
        dir.mkdirs();
        ArrayList<File> files = new ArrayList<>();
        for (String name : new String[]{"kit_a.wav", "kit_b.wav", "kit_c.wav"}) {
            File file = new File(dir, name);
            // Each file's bytes are its own name, so the content can be checked after extraction.
            Files.write(file.toPath(), name.getBytes());
            files.add(file);
        }
        File zip = new File(dir, "pack.zip");
        ZipParameters parameters = new ZipParameters();
        // The archive uses standard zip encryption with this password, so extraction needs the
        // same one.
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword(pass);
        new ZipFile(zip).addFiles(files, parameters);
        return new FileInputStream(zip);
    }

    @Test
    public void unzipsAPackUnderItsIdWithItsPassOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SamplePackFileManager files = EdjingApp.getInstance(app).getAppComponent().getSamplePackFileManager();
        // Nothing is listed before any install.
        assertEquals(Collections.emptyList(), files.listSamplePacks());

        installPackOne(app, false);
        File folder = new File(app.getFilesDir(), "sample/packOne");
        String[] unzipped = folder.list();
        // File.list() gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(unzipped);
        assertArrayEquals(new String[]{"kit_a.wav", "kit_b.wav", "kit_c.wav"}, unzipped);
        // Content equal to the file name shows the bytes came through decryption intact.
        assertEquals("kit_b.wav", new String(Files.readAllBytes(new File(folder, "kit_b.wav").toPath())));

        // Another id's pass does not open the pack, and an id that leaves the folder is refused.
        assertFalse(files.saveSamplePack("packTwo", zip(app, HashUtils.buildPassHash("packOne"))));
        // The id "../evil" resolves outside the sample folder, so the save must fail and leave
        // nothing behind in the files directory.
        assertFalse(files.saveSamplePack("../evil", zip(app, HashUtils.buildPassHash("../evil"))));
        assertFalse(new File(app.getFilesDir(), "evil").exists());
        List<String> packs = files.listSamplePacks();
        // The listing still holds packOne and has no entry named tmp after the failed saves.
        assertTrue(packs.toString(), packs.contains("packOne") && !packs.contains("tmp"));
    }
}
