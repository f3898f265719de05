package co.jaldera.game.unity.plugin.photo;

/**
 * 头像上传完成的回调
 */
public interface ChannelHelper {
	void onHeadUploaded(String imageUrl);
}
