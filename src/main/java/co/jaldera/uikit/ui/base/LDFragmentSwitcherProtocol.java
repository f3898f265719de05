/*
 * Contract for a host activity that swaps fragments, optionally onto the back stack with
 * animations, and goes back.
 */
package co.jaldera.uikit.ui.base;

import co.jaldera.uikit.ui.LDFragment;

/**
 * <p>Title: LDFragmentSwitcherProtocol.java</p>
 * 切换和返回 Fragment
 */
public interface LDFragmentSwitcherProtocol {

	void switchToFragment(LDFragment fragment, boolean addToBackStack);

	void switchToFragment(LDFragment fragment, boolean addToBackStack, int enterAnim, int exitAnim);

	void goBack();

	void goBack(int enterAnim, int exitAnim);
}
