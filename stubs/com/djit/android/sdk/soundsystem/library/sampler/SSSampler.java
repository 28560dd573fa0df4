package com.djit.android.sdk.soundsystem.library.sampler;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's sound system (not served): the sampler controllers that have been
 * subscribed, by sampler id. Preparing a sampler hands its sample paths to that id's controllers
 * and, on the main thread, tells the preparation observers it succeeded, or failed when a path
 * does not exist.
 */
public class SSSampler {
    private static final SSSampler INSTANCE = new SSSampler();
    final SSSamplerControllerCallbackManager callbackManager = new SSSamplerControllerCallbackManager();
    private final List<SSSamplerController> controllers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SSSampler getInstance() {
        return INSTANCE;
    }

    public static void prepareSampler(int samplerId, String[] paths, int count) {
        boolean exist = true;
        for (int i = 0; i < count; i++) {
            exist &= paths[i] != null && new File(paths[i]).exists();
        }
        for (SSSamplerController controller : INSTANCE.getSamplersControllersForId(samplerId)) {
            controller.setSamples(paths);
        }
        final boolean succeeded = exist;
        INSTANCE.handler.post(() -> INSTANCE.callbackManager.notifyPrepared(samplerId, succeeded));
    }

    /** A sampler id has one controller: a new one replaces the one subscribed before. */
    public synchronized void suscribeController(SSSamplerController controller) {
        controllers.removeAll(getSamplersControllersForId(controller.getSamplerId()));
        controllers.add(controller);
    }

    public synchronized void unsuscribeController(SSSamplerController controller) {
        controllers.remove(controller);
    }

    public synchronized List<SSSamplerController> getSamplersControllersForId(int samplerId) {
        List<SSSamplerController> result = new ArrayList<>();
        for (SSSamplerController controller : controllers) {
            if (controller.getSamplerId() == samplerId) {
                result.add(controller);
            }
        }
        return result;
    }
}
