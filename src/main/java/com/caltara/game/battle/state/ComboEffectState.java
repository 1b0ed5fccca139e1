package com.caltara.game.battle.state;

/**
 * Level of the plane's second particle effect; the same state as {@link HitEffectState}.
 */
public class ComboEffectState extends HitEffectState
{
}
