/*
 * Robolectric test of SystemFunction.getPath for a content URI whose "_data" query returns no
 * rows: the expected result is the URI's own path rather than a file path.
 */
package com.seldafen.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemFunctionTest {

    @Test
    public void aPickedImageThatTheQueryDoesNotFindKeepsItsUriPath() {
        Context context = RuntimeEnvironment.getApplication();
        Uri image = Uri.parse("content://media/external/images/media/7");
        RoboCursor noRows = new RoboCursor();
        noRows.setColumnNames(Collections.singletonList("_data"));
        noRows.setResults(new Object[0][]);
        // The cursor is bound to this exact URI, so the resolver's query returns an empty cursor
        // that still has the column.
        shadowOf(context.getContentResolver()).setCursor(image, noRows);

        assertEquals("/external/images/media/7", SystemFunction.getPath(image, context));
    }
}
