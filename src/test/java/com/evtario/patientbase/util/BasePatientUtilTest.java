/*
 * Checks that age calculation gives a plain whole number under the German locale, whose decimal
 * separator is a comma. A birthday ten years and one month back must give "10".
 */
package com.evtario.patientbase.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BasePatientUtilTest {

    @Test
    public void ageComesOutWhereTheDecimalSeparatorIsAComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Calendar birthday = Calendar.getInstance();
            birthday.add(Calendar.YEAR, -10);
            birthday.add(Calendar.MONTH, -1);
            assertEquals("10", BasePatientUtil.calculateAge(new SimpleDateFormat("yyyy-MM-dd").format(birthday.getTime())));
        } finally {
            // Restored in finally, so a failed assertion can't leave the German locale set for
            // later tests in the same JVM.
            Locale.setDefault(before);
        }
    }
}
