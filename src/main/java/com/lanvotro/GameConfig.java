package com.lanvotro;

public final class GameConfig {

	/**
	 * 表示游戏的拼图难度系数
	 * gridSize * gridSize
	 */
	public static int gridSize = 2;
	
	
	/**
	 * One flag per card index from 0 to 7, cleared by FlipDoneListener when that card's flip ends.
	 */
	public static boolean[] animating = new boolean[8];


	/**
	 * 标识 是否可以点击图集
	 * true 已锁定
	 */
	public static boolean locked = false;
	
}
