/*
 * Turns a sample pack into a list of file paths and hands them to SSSampler.prepareSampler for one
 * deck. Packs from the store get their paths from SamplePackFileManager. The built-in default pack
 * lives in the app assets. Its files are picked in sample index order, copied into the app's files
 * directory and then prepared from there. A copy error is logged and skipped for that file only,
 * so preparation still runs with the rest of the list.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.djit.android.sdk.soundsystem.library.sampler.SSSampler;
import com.edjing.core.utils.Preconditions;
import com.studio.advancemusic.editor.v6.store.SamplePack;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackPad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SamplerPackLoader {
    private Context appContext;

    private SamplePackFileManager packStore;

    SamplerPackLoader(Context context, SamplePackFileManager packStore) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(packStore);
        // Keeps the application context, not the context passed in.
        appContext = context.getApplicationContext();
        this.packStore = packStore;
    }

    void loadSamplerPack(int samplerDeckId, SamplePack pack) {
        // The default pack is recognised only by the literal id "defaultPack".
        if (pack.getPackId().equals("defaultPack")) {
            prepareDefaultPack(samplerDeckId);
        } else {
            String[] paths = packStore.getSamplePaths(pack);
            // The count passed is the length of the path array.
            SSSampler.prepareSampler(samplerDeckId, paths, paths.length);
        }
    }

    private void prepareDefaultPack(int samplerDeckId) {
        AssetManager assetManager = appContext.getAssets();
        String[] assetsFiles = listAssetSamples(assetManager);
        // If the asset list could not be read, nothing is prepared for the deck.
        if (assetsFiles != null) {
            // Deletes every file ending in "mp3" from the files directory first, so those assets
            // are copied fresh on each default-pack load. The exists check below then spares only
            // files with other names.
            deleteCachedMp3(appContext);
            String[] localFiles = copyAssetsToFiles(appContext, assetManager, assetsFiles);
            SSSampler.prepareSampler(samplerDeckId, localFiles, localFiles.length);
        }
    }

    private String[] copyAssetsToFiles(Context context, AssetManager assetManager, String[] assets) {
        List<String> resultFilePathsList = new ArrayList<>(assets.length);
        for (String filename : assets) {
            InputStream in = null;
            OutputStream out = null;
            try {
                File outFile = new File(context.getFilesDir().getAbsolutePath(), filename);
                // The path is added before the copy, so the result keeps one entry per asset, in
                // order, whether or not the copy succeeds.
                resultFilePathsList.add(outFile.getAbsolutePath());
                // An existing file is reused as it is, without comparing its content.
                if (outFile.exists()) {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    in = assetManager.open(filename);
                    out = new FileOutputStream(outFile);
                    copyStream(in, out);
                    Log.w("SamplerManager", "Done copying " + filename);
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (IOException e) {
                // A failed asset is logged and its partial copy deleted, so the sampler hears of a
                // missing file and the next load copies it again. The loop goes on with the next
                // one.
                Log.e("tag", "Failed to copy asset file: " + filename, e);
                new File(context.getFilesDir().getAbsolutePath(), filename).delete();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Throwable th) {
                // Any other error closes both streams and is rethrown, which ends the whole copy.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
        }
        return resultFilePathsList.toArray(new String[0]);
    }

    private String[] listAssetSamples(AssetManager assetManager) {
        String[] assets = null;
        try {
            // Lists the names at the root of the assets.
            assets = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        if (assets != null) {
            // Collects the asset files in the order of the default pack's sample indexes.
            List<String> newAssets = new ArrayList<>(assets.length);
            // i counts the sample indexes still to be matched, and j steps through the default
            // pack's samples looking for the one with index i.
            int i = 0;
            int j = 0;
            while (i < SamplerData.DEFAULT_PACK.getSamples().size()) {
                SamplePackPad sample = SamplerData.DEFAULT_PACK.getSamples().get(j);
                if (sample.getSampleIndex() == i) {
                    for (String asset : assets) {
                        // Matches by prefix and takes the first hit: a sample named "kick" takes
                        // the first asset whose name begins with "kick".
                        if (asset.startsWith(sample.getSampleName())) {
                            newAssets.add(asset);
                            break;
                        }
                    }
                    i++;
                    j = 0;
                }
                j++;
            }
            return newAssets.toArray(new String[0]);
        }
        // Reached only when listing failed, so this returns null.
        return assets;
    }

    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = in.read(buffer);
            if (read == -1) {
                return;
            }
            out.write(buffer, 0, read);
        }
    }

    private void deleteCachedMp3(Context context) {
        for (File f : new File(context.getFilesDir().getAbsolutePath()).listFiles()) {
            // Matches on the name suffix only, so any file ending in mp3 is deleted, whatever its
            // source.
            if (f.getName().endsWith("mp3")) {
                f.delete();
            }
        }
    }
}
