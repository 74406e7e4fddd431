/*
 * Public-field holder for onboarding data: a registration flag, three int settings, and two
 * templates, each with a name and a definition string.
 */
package com.evtedor.app.contract.tutorial;

import androidx.annotation.Keep;

@Keep
public class TutorialInfo {

    public boolean is_register;

    public int show_onboarding;

    public int show_given_vip_for_register;

    public int vip_time;

    public Template template1;

    public Template template2;

    @Keep
    public static class Template {

        public String name;

        public String definition;

    }

}
