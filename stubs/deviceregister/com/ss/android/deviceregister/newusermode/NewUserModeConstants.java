// Stand-in for the maker's device register SDK (com.ss.android.deviceregister, not served by any registry): only what the tree calls.
package com.ss.android.deviceregister.newusermode;

/** The values a new user picks: gender and age range, as stored. */
public class NewUserModeConstants {

    public enum Genera {
        GENERA_MALE("male");

        public final String data;

        Genera(String data) {
            this.data = data;
        }
    }

    public enum Age {
        AGE_0_TO_18(0);

        public final int data;

        Age(int data) {
            this.data = data;
        }
    }
}
