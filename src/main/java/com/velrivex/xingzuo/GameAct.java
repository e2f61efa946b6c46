package com.velrivex.xingzuo;

import com.pdragon.common.BaseAct;

/**
 * The game screen opened by GlobalUtil.startGame (the game url comes in the extras under "url").
 */
public class GameAct extends BaseAct {
}
