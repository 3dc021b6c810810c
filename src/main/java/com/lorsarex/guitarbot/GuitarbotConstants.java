package com.lorsarex.guitarbot;

/**
 * constants designated in midi instruments but may need to be used in
 * guitarbot progs. These are Guitarbot specific.
 *
 */
public class GuitarbotConstants
{
  public static final int START_PLUCK_CTRL = 29;

  public static final int SET_SPEED_CTRL = 12;

  public static final int FLASH_DISENABLE_CTRL = 45;

  public static final int SINGLE_PLUCK_MODE_CTRL = 90;

  public static final int SPINPLUCK_CTRL = SINGLE_PLUCK_MODE_CTRL;

  public static final int TRIGGERFROM_CTRL = 91;

  public static final int DAMPER_RELEASE_DELAY_CTRL = 16;

  public static final int DAMPER_DOWN_AND_RELEASE_CTRL = 84;

}
