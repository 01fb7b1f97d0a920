/*
 * Smoke test for MainActivity: it must run through create, start and resume under AppRunner, and
 * onCreateOptionsMenu must return true so the menu is shown.
 */
package com.belratix.magent;

import static org.junit.Assert.assertTrue;

import com.cityapp.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

@RunWith(AppRunner.class)
public class MainActivityTest {

    @Test
    public void theScreenOpensWithItsLayoutAndOptionsMenu() {
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        assertTrue(screen.onCreateOptionsMenu(new RoboMenu(screen)));
    }
}
