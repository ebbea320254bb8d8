/*
 * Drives FeedbackActivityNew under Robolectric against a local FeedbackServer, whose address
 * reaches the screen through the feedback.url system property. Each test fills the form fields,
 * taps the confirm button through submit(), then pumps the main looper with idleUntil until a
 * toast appears, since HTTP answers are only handled on that looper. Results are read from three
 * places: the JSON bodies the server kept in records, the latest toast, and the title of the
 * latest dialog. A last test sends a plain GET through HttpUtils to the same server.
 */
package com.zero.flutter_gromore_ads.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.zero.flutter_gromore_ads.R;
import com.zero.flutter_gromore_ads.utils.HttpUtils;

import cz.msebera.android.httpclient.Header;

import feedbackserver.FeedbackServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityNewTest {
    /**
     * Twelve characters, so it passes the screen's ten-character minimum, which the short-content
     * test trips with five.
     */
    static final String VALID = "这个换算结果的小数位不对";

    FeedbackServer server;
    FeedbackActivityNew activity;

    @Before
    public void setUp() throws Exception {
        server = new FeedbackServer(0);
        // Set here and cleared in tearDown so that no test posts to a server another test stopped;
        // the screen reads it when it sends, as serverDownShowsTheNetworkFailure changes it
        // between two taps on one screen and the new server gets the record.
        System.setProperty("feedback.url", server.url());
        activity = Robolectric.buildActivity(FeedbackActivityNew.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("feedback.url");
        server.stop();
    }

    /**
     * Polls done for up to ten seconds, running posted main-looper tasks every 20 ms, because the
     * answer comes back off the main thread and its callback only runs when the looper is idled;
     * fails with "timed out" if done never turns true.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads the text of a TextView inside a dialog; the tests use it on the title, which tells the
     * success dialog from the failure one.
     */
    String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    void submit() {
        activity.findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void liveChecksCountCutAndValidate() {
        // The padded input is 16 characters but the counter shows 12, so the count is taken after
        // the surrounding spaces are trimmed.
        activity.contentEdit.setText("  123456789012  ");
        assertEquals("12/200", activity.tv_text_count.getText().toString());
        // 205 characters are cut back to the 200 limit, with the counter at 200/200 and a toast
        // naming the limit.
        activity.contentEdit.setText("x".repeat(205));
        assertEquals(200, activity.contentEdit.getText().length());
        assertEquals("200/200", activity.tv_text_count.getText().toString());
        assertEquals("最多输入200字", ShadowToast.getTextOfLatestToast());

        activity.etPhone.setText("12345abc");
        assertEquals("请输入正确的电话号码或QQ", activity.etPhone.getError().toString());
        activity.etContact.setText("a@B.cn");
        assertEquals("请输入正确的邮箱地址", activity.etContact.getError().toString());
    }

    @Test
    public void shortContentIsRefusedAndNothingIsSent() throws Exception {
        submit();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Five characters trips the ten-character rule rather than the empty-content one.
        activity.contentEdit.setText("12345");
        submit();
        assertEquals("亲请对我们多说几个字,请写10个字以上", ShadowToast.getTextOfLatestToast());
        // Gives any request that was wrongly started time to reach the server, and its answer time
        // to run, before records is counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.records.size());
    }

    @Test
    public void validFormIsPostedOnceThenDuplicateTapsAreStopped() throws Exception {
        activity.contentEdit.setText(VALID);
        activity.etPhone.setText("13800000000");
        activity.etContact.setText("a@b.cn");
        ((RadioButton) activity.findViewById(R.id.rbProduct)).setChecked(true);
        submit();
        // The success toast marks that the answer has been handled, so records and the dialog are
        // ready to read.
        idleUntil(() -> ShadowToast.shownToastCount() > 0);

        JSONObject record = server.records.get(0);
        for (String field : "projectName appPkg appVersionCode deviceOsType deviceOsVersion deviceModel deviceUuid tagType content phoneNumber email".split(" ")) {
            assertTrue(field, record.has(field));
        }
        assertEquals(2, record.getInt("tagType"));
        assertEquals(VALID, record.getString("content"));
        assertEquals("13800000000", record.getString("phoneNumber"));
        assertEquals("a@b.cn", record.getString("email"));
        assertEquals(activity.getPackageName(), record.getString("appPkg"));
        assertEquals("1.0.0", record.getString("appVersionCode"));
        assertEquals("提交成功", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        assertEquals("感谢您的建议，提交成功感谢!", ShadowToast.getTextOfLatestToast());

        // A second tap on a screen that already succeeded shows the failure dialog without
        // sending, which the unchanged record count confirms after the same wait as above.
        submit();
        assertEquals("提交失败", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.records.size());

        // a new screen sending the same feedback again is refused by the server
        activity = Robolectric.buildActivity(FeedbackActivityNew.class).setup().get();
        activity.contentEdit.setText(VALID);
        submit();
        // The toast count is cumulative over this whole test, so the threshold must rise if the
        // steps above start showing more toasts.
        idleUntil(() -> ShadowToast.shownToastCount() > 3);
        // The server's refusal reaches the user as a toast carrying its message, and no second
        // record is kept.
        assertTrue(ShadowToast.showedToast("duplicate feedback"));
        assertEquals(1, server.records.size());
    }

    @Test
    public void serverDownShowsTheNetworkFailure() throws Exception {
        // Stopped before the tap, so the request fails at the network level instead of getting an
        // answer.
        server.stop();
        activity.contentEdit.setText(VALID);
        submit();
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("提交失败,网络错误", ShadowToast.getTextOfLatestToast());

        // once the server is back, the same screen can send the feedback
        server = new FeedbackServer(0);
        System.setProperty("feedback.url", server.url());
        // Unlike after a success, a failed send leaves the same screen free to send again.
        submit();
        // wait for the answer too, or it would reach the next test's looper
        idleUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(1, server.records.size());
    }

    @Test
    public void backControlClosesTheScreenAndALaterAnswerShowsNoDialog() throws Exception {
        activity.contentEdit.setText(VALID);
        submit();
        // Tapped while the request is still out, so the answer arrives after the screen has
        // started finishing.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        // The answer still shows its toast, but no dialog is opened for the finishing screen.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void httpUtilsGetReachesTheServer() throws Exception {
        String[] body = new String[1];
        new HttpUtils().get(activity, server.url(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                body[0] = responseString;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                body[0] = "failed " + statusCode;
            }
        });
        idleUntil(() -> body[0] != null);
        // The expected body is the server's JSON rather than "failed" plus a status, so the GET
        // reached onSuccess even though the body reports code 400.
        assertEquals("{\"code\":400,\"msg\":\"POST only\"}", body[0]);
    }
}
