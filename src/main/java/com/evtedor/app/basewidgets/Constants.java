/*
 * Groups string action-tag constants inside an annotation type.
 */
package com.evtedor.app.basewidgets;

public class Constants {
  public @interface ACTION_TAG {

    String UNSPECIFIC = "UNSPECIFIC";

    /**
     * 更多
     */
    String MORE = "MORE";
  }
}
