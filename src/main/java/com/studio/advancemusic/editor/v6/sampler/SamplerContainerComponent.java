/*
 * Exposes the presenter built for one sampler container.
 */
package com.studio.advancemusic.editor.v6.sampler;

interface SamplerContainerComponent {
    SamplerPresenter getPresenter();
}
