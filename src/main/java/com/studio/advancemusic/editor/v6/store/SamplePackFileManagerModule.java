/*
 * Creates a file manager rooted in the given application's files directory.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

public class SamplePackFileManagerModule {

	SamplePackFileManager provideFileManager(Application application) {
		return new SamplePackFileManager(application);
	}

}
