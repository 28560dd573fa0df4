package com.djit.android.sdk.a.b;

import com.djit.android.sdk.ads.core.AdsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's ads SDK (not served): the ads configuration, built from network set-ups
 * (c_2) and placements (b_2, each mapping its name to an ad unit id). It keeps the placements and
 * shows no ad; once the full pack is bought it holds none.
 */
public class a_2 implements AdsManager {
    private final Map<String, Integer> networks;
    private final Map<String, String> placements;

    private a_2(Map<String, Integer> networks, Map<String, String> placements) {
        this.networks = networks;
        this.placements = placements;
    }

    /** Placement names mapped to their ad unit ids. */
    public Map<String, String> getPlacements() {
        return placements;
    }

    @Override
    public void onFullPackPurchased() {
        placements.clear();
    }

    /** A placement; a() puts its name and unit id into b. */
    public abstract static class b_2 {
        protected final String name;
        protected final Map<String, String> b = new HashMap<>();

        public b_2(String name) {
            this.name = name;
        }

        protected abstract void a();
    }

    /** Builder. */
    public static class a_3 {
        private final Map<String, Integer> networks = new HashMap<>();
        private final Map<String, String> placements = new HashMap<>();

        public a_3 a(c_2 network) {
            network.a();
            networks.putAll(network.a);
            return this;
        }

        public a_3 a(b_2 placement) {
            placement.a();
            placements.putAll(placement.b);
            return this;
        }

        public a_2 a() {
            return new a_2(networks, placements);
        }
    }
}
