/*
 * Empty module; the component builder creates one when none is set.
 */
package com.studio.advancemusic.editor.activities.platine;

class PlatineModule {

}
