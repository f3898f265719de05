package co.jaldera.game.unity.plugin.ui.callback;

/**
 * BaseFragment forwards finishWithoutAnimation to its activity when that activity implements this.
 */
public interface Finishable {
	public void finishWithoutAnimation();
}
