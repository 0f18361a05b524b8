package br.com.galvira.commons.android;

/**
 * Expand Fragment with those new features
 */
public interface FragmentLifecycle {
    /**
     * Called when the fragment becomes the visible one.
     */
    void onResumeFragment();
    void onPauseFragment();
}
