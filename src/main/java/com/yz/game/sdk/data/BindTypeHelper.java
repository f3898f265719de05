/*
 * Builds the list of bind types on offer. It creates one BindTypeInfo per PayType constant, in
 * declaration order, skipping Unknown and any type whose info reports it unsupported. isSupported
 * is checked only after setPayType.
 */
package com.yz.game.sdk.data;

import com.yz.game.sdk.model.BindTypeInfo;
import com.yz.game.sdk.model.PayType;

import java.util.LinkedList;
import java.util.List;

/**
 * <b>功能描述：</b><br/>
 * 绑定类型列表实例的构建辅助器.
 *
 */
public final class BindTypeHelper {
	private BindTypeHelper() {
	}

	// 辅助器的唯一实例
	private static BindTypeHelper instance;

	/**
	 * 获取BindTypeHelper的唯一实例.
	 * @return BindTypeHelper的唯一实例.
	 */
	private static BindTypeHelper getInstance() {
		if (instance == null)
			instance = new BindTypeHelper();
		return instance;
	}

	private static List buildBindTypes() {
		List bindTypes = new LinkedList();
		for (PayType type : PayType.values()) {
			if(type == PayType.Unknown) continue;
			BindTypeInfo info = new BindTypeInfo();
			info.setPayType(type);
			if(info.isSupported()) {
				// 加入当前支持的绑定方式
				bindTypes.add(info);
			}
		}
		return bindTypes;
	}
}
