/*
 * Sends analytics events through the shared EventManager singleton, each with a small map of
 * string details; the public methods fill in fixed labels and pass them to two private builders.
 */
package com.studio.advancemusic.editor.analytics;

import android.content.Context;

import com.djit.android.sdk.end.events.EventManager;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /**
     * Sends one gauge-step event whose only detail is EventId, with null as the third sendEvent
     * argument.
     */
    public static void trackGaugeStep(String eventId) {
        Map<String, String> infos = new HashMap<>();
        infos.put("EventId", eventId);
        EventManager.getInstance().sendEvent("etape_jauge", "gaugeStep", null, infos);
    }

    public static void trackClick(String view) {
        trackRewardedAction("click", view);
    }

    public static void trackNoop(String counter, Context context) {
    }

    /**
     * The rewarded-action label goes into the details map and is also passed as the third
     * sendEvent argument; trackClick calls this with the action click.
     */
    private static void trackRewardedAction(String action, String rewardedAction) {
        Map<String, String> infos = new HashMap<>();
        infos.put("RewardedActionDone", rewardedAction);
        infos.put("Action", action);
        EventManager.getInstance().sendEvent("rewarded_action", "rewardedActionDone", rewardedAction, infos);
    }

    public static void trackInvitationReceived(String network, Context context) {
        trackInvitation(network, "receive", context);
    }

    public static void trackInvitationSent(String network, Context context) {
        trackInvitation(network, "send", context);
    }

    /**
     * The action, send or receive, is used both as the second sendEvent argument and as the Action
     * detail.
     */
    private static void trackInvitation(String network, String action, Context context) {
        Map<String, String> infos = new HashMap<>();
        infos.put("Network", network);
        infos.put("Action", action);
        EventManager.getInstance().sendEvent("invitation", action, "invitationFriends", infos);
    }
}
