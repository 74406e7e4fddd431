/*
 * Annotation used as a holder of string keys for first-use flags and guides.
 */
package com.evtedor.app.contract.setting;

public @interface InitBusinessKey {
    /**是否是首次见面*/
    String IS_NEW_USER_FOR_DESC_GUIDE = "is_new_user_for_desc_guide";
    /**是否提示过一键整理新手引导*/
    String IS_NEW_USER_FOR_FINISH_GUIDE = "is_new_user_for_finish_guide";
    /**
     * Distinct from IS_NEW_USER_FOR_ZOOM_IN_GUIDE below; the two keys name separate flags.
     */
    String IS_NEW_USER_FOR_ZOOM_IN = "is_new_user_for_zoom_in";
    String IS_NEW_USER_FOR_NOVICE_REWARD = "is_new_user_for_novice_reward";
    String IS_NEW_USER_FOR_ZOOM_IN_GUIDE = "is_new_user_for_zoom_in_guide";
    /**是否提示过文档树+、-新手引导*/
    String TREE_VIEW_GUIDE = "tree_view_guide";

    @Deprecated
    String IS_NEW_USER_FOR_REPORT_TEMPLATE_AD_SENSE = "is_new_user_for_report_template_ad_sense";
}
