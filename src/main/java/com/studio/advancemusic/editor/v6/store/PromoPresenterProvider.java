/*
 * Gives access to a PromoPresenter assembled by a component.
 */
package com.studio.advancemusic.editor.v6.store;

interface PromoPresenterProvider {
	PromoPresenter getPresenter();
}
