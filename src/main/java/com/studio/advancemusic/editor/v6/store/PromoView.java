/*
 * Callbacks through which the presenter reports whether a code redemption succeeded.
 */
package com.studio.advancemusic.editor.v6.store;

interface PromoView {

    void showSuccess();

    void showInvalidCode();
}
