/*
 * Five int constants with consecutive values 2132082697 to 2132082701 in name order; the private
 * constructor blocks instances.
 */
package com.evtedor.app.contract;

public final class R$xml {
  public static final int standalone_badge = 2132082697;

  public static final int standalone_badge_gravity_bottom_end = 2132082698;

  public static final int standalone_badge_gravity_bottom_start = 2132082699;

  public static final int standalone_badge_gravity_top_start = 2132082700;

  public static final int standalone_badge_offset = 2132082701;

  private R$xml() {
  }
}
