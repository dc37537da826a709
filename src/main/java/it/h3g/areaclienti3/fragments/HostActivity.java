package it.h3g.areaclienti3.fragments;

/**
 * Implemented by the activity hosting the fragments: its pages, their titles and navigation.
 */
public interface HostActivity {

	void reloadCurrentSection();

	void setTitleSection(String label);

	void onPageSelected(int pos);

	void openFragmentAt(int pos);

	BaseFragment getCurrentFragment();
}
