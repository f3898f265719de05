/*
 * Modes that the view's touch handling puts a crop overlay into.
 */
package co.jaldera.game.unity.plugin.util.cropview;

/**
 * What a drag on the crop box does: nothing, move it, or grow it from an edge.
 */
public enum CropMode {
	None, Move, Grow
}
