package com.garsatra.android.kingsofdominoes;

/**
 * Score sheet of an American dominoes match. The code names no rule that sets it apart from the
 * Egyptian game, so it keeps score as Arabic does.
 */
public class American extends Arabic {
}
