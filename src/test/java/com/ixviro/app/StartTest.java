/*
 * On a first start the app shows the guide, and its dot indicator must have one item per guide
 * image. The expected count is taken from the guideImages array of the bundled backend data.
 */
package com.ixviro.app;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ixviro.app.activity.GuideActivity;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheGuideWithOneDotPerGuideImage() throws Exception {
        int images = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/com/ixviro/backend/backend-data.json"), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("guideImages").size();

        Phone phone = Phone.boot().waitNet();

        assertTrue(phone.top() instanceof GuideActivity);
        RecyclerView dots = phone.view("rcv_point");
        assertEquals(images, dots.getAdapter().getItemCount());
    }
}
