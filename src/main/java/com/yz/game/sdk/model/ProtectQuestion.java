/*
 * A fixed set of six questions, each holding one text that getText and getQuestion both return.
 */
package com.yz.game.sdk.model;

/**
 * The protection questions a user can pick.
 */
public enum ProtectQuestion {
	Birthplace("您的出生地是哪里？"),
	MotherName("您母亲的名字是什么？"),
	FatherName("您父亲的名字是什么？"),
	PrimarySchool("您就读的小学叫什么名字？"),
	BestFriend("您最好的朋友叫什么名字？"),
	FavoriteFood("您最喜欢的食物是什么？");

	private final String text;

	ProtectQuestion(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public String getQuestion() {
		return text;
	}
}
