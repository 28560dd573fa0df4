package com.edjing.core.settings;

import android.preference.PreferenceFragment;

/**
 * Stand-in for the maker's core library (not served): the base of the settings screens, a
 * framework PreferenceFragment.
 */
public class BaseSettingsFragment extends PreferenceFragment {
}
