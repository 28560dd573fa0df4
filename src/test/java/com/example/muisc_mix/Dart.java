package com.example.muisc_mix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;

/** Plays Dart for a started MainActivity: sends calls on its channel and hears the calls Java makes back. */
final class Dart {
    static final String CHANNEL = "example.com/channel";

    /**
     * setup drives the activity through create, start and resume, so every Dart object owns a
     * freshly started MainActivity.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final DartExecutor executor = activity.getFlutterEngine().getDartExecutor();
    /** Each call Java made: its channel, then the call. */
    final List<Map.Entry<String, MethodCall>> heard = Collections.synchronizedList(new ArrayList<>());
    /**
     * When set, every call Java makes and every reply is printed, marked "<=" and "<-".
     */
    boolean echo;

    Dart() {
        // Records every message Java sends to Dart on any channel; because the list is a
        // synchronized list, code that iterates it must lock it first.
        executor.listen((channel, call) -> {
            heard.add(Map.entry(channel, call));
            if (echo) {
                System.out.println("<= " + channel + " " + call.method + " " + call.arguments);
            }
        });
    }

    Reply call(String method, Map<String, Object> arguments) {
        Reply reply = new Reply(method);
        // Returns at once; a handler that answers later leaves the reply open, so callers check
        // isAnswered or await.
        executor.callFromDart(CHANNEL, new MethodCall(method, arguments), reply);
        return reply;
    }

    /** One call's reply: a value, or notImplemented. */
    final class Reply implements MethodChannel.Result {
        static final String NOT_IMPLEMENTED = "(not implemented)";
        final String method;
        final CountDownLatch answered = new CountDownLatch(1);
        /**
         * Written by whichever thread answers and read by the waiting thread.
         */
        volatile Object value;

        Reply(String method) {
            this.method = method;
        }

        @Override
        public void success(Object result) {
            answer(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Turns an error into one string so tests can compare it, e.g. code cancelFFMpeg with
            // its message gives "(error cancelFFMpeg: No FFmpeg task with id 1)".
            answer("(error " + errorCode + ": " + errorMessage + ")");
        }

        @Override
        public void notImplemented() {
            answer(NOT_IMPLEMENTED);
        }

        /**
         * The value is stored before countDown so a waiter released by the latch finds it set.
         */
        private void answer(Object result) {
            value = result;
            answered.countDown();
            if (echo) {
                System.out.println("<- " + method + ": " + result);
            }
        }

        boolean isAnswered() {
            return answered.getCount() == 0;
        }

        /** Waits for the reply, running what Java posts to the main thread meanwhile. */
        Object await(int seconds) throws InterruptedException {
            // Polls the latch every 10 ms and runs the main looper between polls, so replies Java
            // posts to the main thread get delivered; the long literal keeps seconds times 10^9
            // from overflowing int, e.g. await(30) waits up to 30,000,000,000 ns.
            for (long end = System.nanoTime() + seconds * 1_000_000_000L; !answered.await(10, TimeUnit.MILLISECONDS); ) {
                shadowOf(Looper.getMainLooper()).idle();
                // Checked after idling, so the wait can exceed the limit by about one poll before
                // failing.
                if (System.nanoTime() > end) {
                    throw new AssertionError(method + " got no reply in " + seconds + " s");
                }
            }
            return value;
        }
    }
}
