/*
 * Single callback taking the uploaded image's address as a string.
 */
package co.jaldera.game.unity.plugin.photo;

/**
 * 头像上传完成的回调
 */
public interface EditHeadEventDelegate {
	void onHeadUploaded(String imageUrl);
}
