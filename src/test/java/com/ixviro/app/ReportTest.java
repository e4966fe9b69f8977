/*
 * Covers the report screens opened from the home page. These are the health report of the latest
 * weighing with each metric's value and level, and the comparison against the previous weighing or
 * one picked from the history. They also include the metric details pager, the front and side body
 * photos, and sharing. Each test stores a user, saves weighings through record using the same
 * request the app sends, boots the app and reads the views. History rows are numbered from 1,
 * newest first.
 */
package com.ixviro.app;

import android.Manifest;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dramero.lzccommon.network.common.GsonUtil;
import com.google.gson.JsonObject;
import com.ixviro.app.R;
import com.ixviro.app.activity.BodyDataActivity;
import com.ixviro.app.activity.BodyDataInfoTipsActivity;
import com.ixviro.app.request.AddweighingRecordUserRequest;
import com.ixviro.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import static com.ixviro.app.Api.api;
import static com.ixviro.app.Api.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reports: the health report, the comparison, the metric details, the body photos; sharing. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private int userId;

    @Test
    public void reportShowsTheRecordWithLevelsAndChangeOpensDetailsAndTipsAndAnOldRecordFromHistory() throws Exception {
        userId = storedUser("13688101001");
        // Each weighing is followed by a day of ageing, so the expectations take 74.0 as five days
        // old, 72.4 as one day old and 70.5 as today's.
        for (double weight : new double[]{74.0, 73.6, 73.1, 72.8, 72.4}) {
            record(weight);
            Phone.backend().ageRecords(userId, 1);
        }
        record(70.5);
        Phone phone = Phone.boot().waitNet().tap("linear_more_data").waitNet();

        assertEquals("70.5", phone.text("tv_weight"));
        assertEquals("72.4", phone.text("tv_last_weight"));
        // The tip shows the drop from the previous weighing: 72.4 - 70.5 = 1.9 kg.
        assertEquals("下降1.9kg哦！", phone.text("tv_before_tips"));
        // Each metric has a value view and a level view named tv_<metric>_value and
        // tv_<metric>_tag. Bone mass saved as 2.7434 shows with one decimal as 2.7kg.
        String[] metric = {"bmi", "tizhilv", "zhifang_grade", "jirouliang", "guliang", "danbaizhi", "shuifen", "pixia", "shengli", "jichu"};
        String[] value = {"23.0", "21.3%", "10.0", "52.8kg", "2.7kg", "19.6%", "55.4%", "15.2%", "39岁", "1660kcal"};
        String[] level = {"标准", "偏胖", "偏高", "标准", "标准", "优秀", "标准", "偏高", "偏大", "偏低"};
        for (int i = 0; i < metric.length; i++) {
            assertEquals(value[i], phone.text("tv_" + metric[i] + "_value"));
            assertEquals(level[i], phone.text("tv_" + metric[i] + "_tag"));
        }
        // Bone mass is the fifth metric in the list, so its detail page opens at pager index 4.
        assertTrue(phone.tap("rel_guliang").top() instanceof BodyDataActivity);
        assertEquals(4, ((ViewPager) phone.view("pager")).getCurrentItem());
        assertEquals("您的骨量", phone.text("tv_tag"));
        assertTrue(phone.back().tap("tv_body_info").waitNet().top() instanceof BodyDataInfoTipsActivity);
        assertTrue(phone.text("tv_content").startsWith("体重：身体的总重量"));

        // Row 6 of the history is the oldest weighing, 74.0. Nothing comes before it, so the
        // change reads -- on the report and on the comparison page, which is pager page 1.
        phone.back().back().tap("tv_check_records").waitNet().tap("tv_history").waitNet().row("rcv", 6).waitNet();
        assertEquals("74.0", phone.text("tv_weight"));
        assertEquals("--", phone.text("tv_before_tips"));
        assertEquals(LocalDate.now().minusDays(5).toString(), phone.text("tv_time"));
        assertEquals("74.0kg", phone.swipe("pager", 1).waitNet().text("tv_weight_after_value"));
        assertEquals("--", phone.text("tv_weight_before_value"));
    }

    @Test
    public void compareShowsTheChangeFromThePreviousRecordOrOnePickedFromHistory() throws Exception {
        userId = storedUser("13688101002");
        record(69.9);
        record(74.0);
        record(72.4);
        record(70.5);
        // leaving before the answers arrive drops them
        Phone phone = Phone.boot().waitNet().tap("linear_more_data").back().waitNet();
        phone.tap("linear_more_data").waitNet().swipe("pager", 1);

        // All four weighings are today's and the newest is 70.5, so the previous one is 72.4. The
        // fat rule in record gives 22.06% against 21.3%, a 0.76 change shown as 0.8%.
        assertEquals("72.4kg", phone.text("tv_weight_before_value"));
        assertEquals("1.9kg", phone.text("tv_weight_change_value"));
        assertEquals("70.5kg", phone.text("tv_weight_after_value"));
        assertEquals("0.8%", phone.text("tv_tizhilv_change_value"));
        // Picking history row 3 (the order is 70.5, 72.4, 74.0, 69.9, newest first) compares with
        // 74.0. That is 3.5 kg down, and 22.7% against 21.3% fat gives 1.4%.
        phone.tap("linear_last").waitNet().row("rcv", 3).waitNet();
        assertEquals("74.0", phone.text("tv_last_weight"));
        assertEquals("下降3.5kg哦！", phone.text("tv_before_tips"));
        assertEquals("74.0kg", phone.text("tv_weight_before_value"));
        assertEquals("3.5kg", phone.text("tv_weight_change_value"));
        assertEquals("1.4%", phone.text("tv_tizhilv_change_value"));
        // a rise of less than 1 kg points up
        phone.tap("linear_last").waitNet().row("rcv", 4).waitNet();
        // Row 4 is 69.9, so 70.5 is 0.6 kg up. The arrow is identified by the resource its
        // drawable was created from.
        assertEquals("0.6kg", phone.text("tv_weight_change_value"));
        assertEquals(R.mipmap.icon_up_up, shadowOf(((ImageView) phone.view("img_weight_change")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void metricDetailsPageEachOfTheTenMetricsWithItsLevelBarAndTip() throws Exception {
        userId = storedUser("13688101003");
        record(70.5);
        Phone phone = Phone.boot().waitNet().tap("linear_more_data").waitNet().tap("rel_bmi");

        String[] title = {"BMI", "体脂率", "内脏脂肪", "肌肉量", "骨量", "蛋白质", "水分", "皮下脂肪", "生理年龄", "基础代谢"};
        String[] value = {"23.0", "21.3%", "10.0级", "52.8kg", "2.7kg", "19.6%", "55.4%", "15.2%", "39岁", "1660kcal"};
        // Number of level-bar images expected to be visible on each metric's page, out of the four
        // checked below.
        int[] segments = {4, 4, 4, 3, 3, 3, 3, 3, 3, 2};
        String[] tip = {"恭喜您！您的BMI指数属于标准范围", "您现在的体脂水平偏高", "现在的内脏脂肪等级偏高", "您现在的肌肉量在标准范围内",
                "您的骨量水平在标准范围内", "您的蛋白质水平优", "恭喜您体内水分含量达标", "您现在的皮下脂肪水平偏高",
                "您的生理年龄高于实际年龄", "您的代谢水平偏低"};
        for (int i = 0; i < title.length; i++) {
            phone.swipe("pager", i);
            assertEquals("您的" + title[i], phone.text("tv_tag"));
            assertEquals(value[i], phone.text("tv_tag_value"));
            // Every page holds views with the same ids. The test therefore climbs from the title
            // to the page that is a direct child of the ViewPager and counts the bars inside that
            // page only.
            View page = phone.view("tv_tag");
            while (!(page.getParent() instanceof ViewPager)) {
                page = (View) page.getParent();
            }
            int shown = 0;
            for (int bar : new int[]{R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four}) {
                shown += page.findViewById(bar).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            // The title is passed as the assertion message, so a failure names the metric whose
            // page failed.
            assertEquals(title[i], segments[i], shown);
            assertTrue(title[i], phone.text("tv_tag_tips").startsWith(tip[i]));
        }
    }

    @Test
    public void frontAndSidePhotosAreUploadedAttachedToTheRecordAndShown() throws Exception {
        userId = storedUser("13688101004");
        record(70.5);
        // The gallery pick returns a temporary copy of a bundled PNG.
        File image = File.createTempFile("body", ".png");
        try (InputStream in = Phone.class.getResourceAsStream("/com/ixviro/backend/guide1.png")) {
            Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Phone phone = Phone.boot().waitNet().tap("linear_more_data").waitNet();

        // the front slot asks for the missing permissions first
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The front slot asks for the denied permissions and grant() allows them. After the
        // upload, the slot shows its reload label.
        phone.tap("rel_right").grant().tap("tv_photo").gallery(image).waitNet();
        assertTrue(phone.view("tv_reload_right").isShown());
        phone.tap("rel_reverse").tap("tv_photo").gallery(image).waitNet();
        assertTrue(phone.view("tv_reload_reverse").isShown());
        // Both uploads must be attached to the saved record as different URLs under
        // bodyRecordFrontImg and bodyRecordSideImg.
        JsonObject saved = api("app/weighingRecord/list?userId=" + userId, null).getAsJsonObject("data").getAsJsonArray("content")
                .get(0).getAsJsonObject().getAsJsonArray("recordList").get(0).getAsJsonObject();
        assertTrue(saved.get("bodyRecordFrontImg").getAsString().startsWith("http://"));
        assertNotEquals(saved.get("bodyRecordFrontImg"), saved.get("bodyRecordSideImg"));
        // Reopening the report reloads the photos from the record: the reload labels show and the
        // empty-slot labels stay hidden.
        phone.back().tap("linear_more_data").waitNet();
        assertTrue(phone.view("tv_reload_right").isShown() && !phone.view("tv_no_right").isShown());
        assertTrue(phone.view("tv_reload_reverse").isShown() && !phone.view("tv_no_reverse").isShown());
    }

    /**
     * Native graphics let the screenshot be drawn into a real bitmap before it is saved.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSavesTheScreenshotToTheGalleryOrHandsItToWechat() throws Exception {
        userId = storedUser("13688101005");
        record(70.5);
        Phone phone = Phone.boot().waitNet().tap("linear_more_data").waitNet();

        phone.tap("tv_share").tap("tv_save");
        assertEquals("保存成功，请到相册查看", phone.toast());
        // Saving inserts the image into the external images collection of the media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getUri());
        // A phone starts only activities that are installed, and no WeChat app is: the SDK's send fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        phone.tap("tv_share").tap("tv_wechat");
        // The failed send still closes the share choice, so its view is either gone or hidden.
        assertTrue(phone.view("tv_wechat") == null || !phone.view("tv_wechat").isShown());
    }

    /** Saves a weighing of the user as the weigh-in screen does; the body fat follows the weight, the rest is fixed. */
    private void record(double weight) throws IOException {
        // Only the weight and the body fat vary between weighings, which keeps the comparison
        // figures predictable. The request is serialised with the app's own Gson setup and posted
        // to the add endpoint.
        AddweighingRecordUserRequest r = new AddweighingRecordUserRequest();
        r.setUserId(userId);
        r.setWeight(weight);
        r.setBmi(23.0);
        r.setBodyFatPercentage(21.3 + (weight - 70.5) * 0.4);
        r.setVisceralFatGrade(10);
        r.setMuscleMass(52.8);
        r.setBoneMass(2.7434);
        r.setProteinContent(19.6);
        r.setMoistureContent(55.4);
        r.setSubcutaneousFatPercentage(15.2);
        r.setPhysiologicalAge(39);
        r.setBasalMetabolicRate(1660);
        api("app/weighingRecord/add?", GsonUtil.gson().toJson(r));
    }
}
