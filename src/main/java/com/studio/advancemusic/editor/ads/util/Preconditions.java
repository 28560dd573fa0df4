package com.studio.advancemusic.editor.ads.util;

/**
 * Both overloads throw NullPointerException on null. The one-argument form uses a fixed message.
 */
final class Preconditions {

    /**
     * Ensures that an object is not null.
     *
     * @param object to be checked.
     * @throws NullPointerException    if the object is null.
     */
    public static void checkNotNull(Object object) {
        check(object, "Object can not be null.");
    }

    /**
     * Ensures that an object is not null.
     *
     * @param object to be checked.
     * @param message error message if the object is null
     * @throws NullPointerException    if the object is null with the given error message.
     */
    public static void checkNotNull(Object object, String message) {
        check(object, message);
    }

    /**
     * Ensures that an object is not null.
     *
     * @param object to be checked.
     * @param message error message if the object is null
     */
    private static void check(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

}
