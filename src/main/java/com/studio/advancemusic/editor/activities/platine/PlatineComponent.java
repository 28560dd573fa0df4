/*
 * Injection entry point that fills a PlatineActivity's dependencies.
 */
package com.studio.advancemusic.editor.activities.platine;

interface PlatineComponent {
    void inject(PlatineActivity platineActivity);
}
