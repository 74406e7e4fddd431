package com.evtedor.rn.business;

import com.evtedor.rn.common_business.route.RoutePageActivity;

/**
 * The welcome page for a user who is not signed in (an RN page: sign in, or go on as a guest).
 * Smallest form, written for the route table; part B completes it.
 */
public class WelcomeActivity extends RoutePageActivity {
}
