/*
 * Builds the set of string tags that describes the user and hands it to EndManager. The set
 * combines core tags from CoreUserTags, one fixed tag, purchase state from PurchaseManager, a
 * rewarded-action level tag and device-maker tags.
 */
package com.studio.advancemusic.editor.analytics;

import android.content.Context;
import android.os.Build;

import com.djit.android.sdk.end.EndManager;
import com.edjing.core.utils.tags.CoreUserTags;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import java.util.HashSet;
import java.util.Set;

public class UserTags {

    /**
     * User state
     */
    private static final Set<String> tags = new HashSet<>();

    /**
     * Collect useful information about user
     *
     * @return, tags
     */
    public static Set<String> collectTags(Context context) {
        //tags
        tags.addAll(CoreUserTags.getTags(context));
        // Tags are added to the static set that every call shares, and that same Set object is
        // returned each time.
        tags.add("has-edjing-5");
        //transaction
        if (PurchaseManager.isFullPackOwned(context)) {
            tags.add("has-full-pack");
            tags.add("has-bought-full-pack");
        }

        // Because the level is fixed at 1, both did-rewarded-action and is-at-level-1 are always
        // added.
        final int rewardedActionLevel = 1;
        if (rewardedActionLevel != -1) {
            tags.add("did-rewarded-action");
        }
        switch (rewardedActionLevel) {
            case 1:
                tags.add("is-at-level-1");
                break;
            case 2:
                tags.add("is-at-level-2");
                break;
            case 0:
                tags.add("has-points-but-is-not-at-level-1");
                break;
            default:
        }

        String manufacturer = Build.MANUFACTURER;
        // Manufacturer and model are null-checked and compared ignoring case, and the model tags
        // are added only under that manufacturer.
        if (manufacturer != null && manufacturer.equalsIgnoreCase("wiko")) {
            tags.add("phone-is-wiko");

            String model = Build.MODEL;
            if (model != null && model.equalsIgnoreCase("fever")) {
                tags.add("phone-is-wiko-fever");
            }

            if (model != null && model.equalsIgnoreCase("U FEEL ECOM")) {
                tags.add("phone-is-wiko-ufeel");
            }
        }

        return tags;
    }

    public static void reportTags(Context context) {
        // Pushes the whole collected set to EndManager in one call.
        EndManager.getInstance().setTags(UserTags.collectTags(context));
    }

}
