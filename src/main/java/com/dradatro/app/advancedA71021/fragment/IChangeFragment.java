/*
 * Contract for a host that switches its shown fragment to the one at a given index.
 */
package com.dradatro.app.advancedA71021.fragment;

public interface IChangeFragment {

	public void changeFragment(int index);
}
