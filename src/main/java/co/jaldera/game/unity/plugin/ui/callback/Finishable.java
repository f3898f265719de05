package co.jaldera.game.unity.plugin.ui.callback;

/**
 * BaseFragment forwards finish2 to its activity when that activity implements this.
 */
public interface Finishable {
	public void finish2();
}
