/*
 * Checks the TaxiTools address history. Writing a repeated address is skipped rather than moving
 * it, entries read back newest first, and only the ten newest are kept.
 */
package com.pellavia.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaxiToolsTest {

    @Test
    public void historyKeepsTenNewestFirstAndSkipsRepeats() {
        Context context = RuntimeEnvironment.getApplication();
        TaxiTools.writeHistory("北京西站", context);
        TaxiTools.writeHistory("天安门广场", context);
        TaxiTools.writeHistory("北京西站", context);
        assertEquals(Arrays.asList("天安门广场", "北京西站"), TaxiTools.readHistory(context));
        TaxiTools.cleanHistory(context);
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < 11; i++) {
            TaxiTools.writeHistory("p" + i, context);
            // Inserting at the front makes the expected list run from p10 down to p0. The first
            // ten, p10 to p1, must come back, so p0, the oldest, is dropped.
            expected.add(0, "p" + i);
        }
        assertEquals(expected.subList(0, 10), TaxiTools.readHistory(context));
    }
}
