/*
 * Opens the discussion group screen with three kinds of extras: none, a group id alone under
 * "result", and an error answer under "api_result". In every case it expects an empty group name
 * and a join click that leaves the screen open.
 */
package com.health.patient.discussiongroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.galberex.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiscussionGroupActivityTest {

    @Test
    public void withoutAGroupInTheExtrasTheScreenOpensEmptyAndJoinDoesNothing() {
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), DiscussionGroupActivity.class);
        // Each intent is a copy of the plain one, so the extra added for one case does not carry
        // into the next.
        for (Intent intent : new Intent[] {plain, new Intent(plain).putExtra("result", "grp404"),
                new Intent(plain).putExtra("api_result", "{\"code\":1,\"msg\":\"群不存在\"}")}) {
            DiscussionGroupActivity group = Robolectric.buildActivity(DiscussionGroupActivity.class, intent).setup().get();
            assertEquals("", ((TextView) group.findViewById(R.id.discussion_group_name)).getText().toString());
            group.findViewById(R.id.discussion_group_join).performClick();
            // Join does nothing here: the screen does not finish.
            assertFalse(group.isFinishing());
        }
    }
}
