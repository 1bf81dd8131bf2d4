/*
 * Tests the settings page, which is OtherActivity page 1, and the pages it opens, under
 * Robolectric. openSettings launches the activity with the pager extra and idles the main looper.
 * openFromSettings clicks one item on that page and returns the first fragment of the wanted type.
 * Every click goes through click, which idles the looper afterwards. Server replies are awaited
 * with waitUntil. The feedback test sets a system property naming the file the server appends
 * feedback to, and it resets that property and the global Rx error handler in finally.
 */
package com.telriza.zhuishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telriza.zhuishu.ui.activity.OtherActivity;
import com.telriza.zhuishu.ui.activity.UsAgreementActivity;
import com.telriza.zhuishu.ui.dialog.AppVersionUpdatesDialog;
import com.telriza.zhuishu.ui.fragment.AboutUsFragment;
import com.telriza.zhuishu.ui.fragment.FeedbackFragment;
import com.telriza.zhuishu.ui.fragment.SettingFargment;
import com.telriza.zhuishu.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings page (OtherActivity page 1): version check, night mode, chapter cache, user agreement,
 * and the feedback and about pages it opens.
 */
public class SettingsTest extends AppTestCase {

    @Test
    public void versionCheckOffersNewVersionAndDownloadOpensIt() {
        OtherActivity other = openSettings();
        SettingFargment settings = (SettingFargment) other.mFragment;
        // Before the check, the version item shows the installed version name with a v prefix.
        assertEquals("v1.0.0", settings.mVersionsText.getText().toString());
        click(settings.mVersionsItemBox);
        // The dialog field stays null until the reply is handled, so a non-null value marks its
        // arrival.
        waitUntil("the update dialog", () -> settings.mUpdatesDialog != null);
        AppVersionUpdatesDialog dialog = settings.mUpdatesDialog;
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本！（v.1.1.0）", dialog.updateTagTv.getText().toString());
        assertTrue(dialog.contextTv.getText().toString().startsWith("1. 阅读页翻页更加流畅"));
        // Once an update is found, the item's label changes from the version to 立即下载.
        assertEquals("立即下载", settings.mVersionsText.getText().toString());
        // The close button shows because 1.0.0 is not below the server's minimum, unlike the 0.9.0
        // case in the next test.
        assertEquals(View.VISIBLE, dialog.closeBtn.getVisibility());

        click(dialog.downloadBtn);
        Intent download = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The expected link swaps the base URL's /api/ part for the apk path, so a base ending in
        // /api/ becomes one ending in /download/reader-1.1.0.apk.
        assertEquals(SERVER.getBaseUrl().replace("/api/", "/download/reader-1.1.0.apk"), download.getDataString());
        // A dialog that can be closed is dismissed when download is pressed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void versionCheckForcesUpdateBelowMinimumAndStaysQuietWhenCurrent() {
        // An app older than the server's minimum gets a dialog it cannot close.
        setAppVersion("0.9.0");
        // The version is changed before the page opens, so the page reads 0.9.0.
        SettingFargment settings = (SettingFargment) openSettings().mFragment;
        click(settings.mVersionsItemBox);
        waitUntil("the update dialog", () -> settings.mUpdatesDialog != null);
        AppVersionUpdatesDialog dialog = settings.mUpdatesDialog;
        // INVISIBLE rather than GONE, so the button keeps its place in the layout but cannot be
        // tapped.
        assertEquals(View.INVISIBLE, dialog.closeBtn.getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // In the forced case the dialog stays up even after download is pressed.
        click(dialog.downloadBtn);
        assertTrue(dialog.isShowing());

        // An app of the server's version gets no dialog.
        setAppVersion("1.1.0");
        SettingFargment current = (SettingFargment) openSettings().mFragment;
        click(current.mVersionsItemBox);
        // The item stays disabled while the check runs.
        waitUntil("the reply", () -> current.mVersionsItemBox.isEnabled());
        // When the versions match, no dialog is created and the label keeps showing the version.
        assertNull(current.mUpdatesDialog);
        assertEquals("v1.1.0", current.mVersionsText.getText().toString());
    }

    @Test
    public void nightSwitchTogglesSettingAndSkin() {
        SettingFargment settings = (SettingFargment) openSettings().mFragment;
        assertFalse(settings.mNightModeSwitchButton.isChecked());
        // Each toggle writes open_night_style to SPUtils straight away.
        click(settings.mNightModeSwitchButton);
        assertTrue(SPUtils.getInstance().getBoolean("open_night_style"));
        click(settings.mNightModeSwitchButton);
        assertFalse(SPUtils.getInstance().getBoolean("open_night_style"));

        // Opened in night mode, the switch shows it.
        SPUtils.getInstance().put("open_night_style", true);
        assertTrue(((SettingFargment) openSettings().mFragment).mNightModeSwitchButton.isChecked());
    }

    @Test
    public void clearCacheShowsSizeThenEmptiesChapterCache() throws Exception {
        File books = new File(Constant.PATH_BOOKS);
        // The books directory is emptied first, so the size shown is that of the one chapter file.
        FileUtils.deleteAllInDir(books);
        File chapter = new File(books, "1001/10011");
        chapter.getParentFile().mkdirs();
        Files.write(chapter.toPath(), new byte[2048]);

        OtherActivity other = openSettings();
        SettingFargment settings = (SettingFargment) other.mFragment;
        // 2048 bytes shows as 2.05 kB, so the size is divided by 1000, not 1024: 2048 / 1000 =
        // 2.048, rounded to 2.05.
        assertEquals("2.05 kB", settings.mClearCacheTextContent.getText().toString());
        click(other.findViewById(R.id.setting_clear_cache_item_box));
        // Clearing deletes the file itself and resets the label to 0 B.
        assertFalse(chapter.exists());
        assertEquals("0 B", settings.mClearCacheTextContent.getText().toString());
    }

    @Test
    public void agreementOpensServerPageAndBackFinishes() throws Exception {
        OtherActivity other = openSettings();
        click(other.findViewById(R.id.setting_protocol_item_box));
        // The agreement page starts only after an asynchronous step, so the test waits for the
        // started intent.
        waitUntil("the agreement page", () -> shadowOf(other).peekNextStartedActivity() != null);
        String url = shadowOf(other).peekNextStartedActivity().getStringExtra("agreement_url");
        // The URL comes in the agreement_url extra; only its scheme and ending are checked,
        // because the host is the server's.
        assertTrue(url, url.startsWith("http://") && url.endsWith("/agreement.html"));

        UsAgreementActivity agreement = (UsAgreementActivity) follow(other);
        // The WebView is searched for because the page places it somewhere inside
        // book_web_view_box rather than giving it its own id.
        WebView web = findWebView(agreement.findViewById(R.id.book_web_view_box));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the ChromeClient's title callback is not reported.
        click(agreement.titleBarLeftBox);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void feedbackCountsTypedTextSendsItAndClearsInput() throws Exception {
        File saved = File.createTempFile("feedback", ".txt");
        // The property names the file the server appends feedback lines to, and the test reads
        // that file to see what was sent.
        System.setProperty("reader.server.feedback", saved.getPath());
        try {
            FeedbackFragment feedback = openFromSettings(R.id.setting_setting_feedback_item_box, FeedbackFragment.class);
            assertEquals("意见反馈", feedback.mBarTitle.getText().toString());
            assertFalse(feedback.mSendBtn.isEnabled());
            feedback.mCountInptEt.getText().append("希望多加一些书源");
            // Eight characters are typed, so the counter reads 8 out of the 300 limit, and Send is
            // enabled once text is present.
            assertEquals("8/300", feedback.mTagTextTv.getText().toString());
            assertTrue(feedback.mSendBtn.isEnabled());

            click(feedback.mSendBtn);
            // The tip dialog field is set when the reply is handled.
            waitUntil("the tip", () -> feedback.mTipDialog != null);
            assertEquals("提交成功", tipText(feedback));
            assertEquals("", feedback.mCountInptEt.getText().toString());
            assertEquals("0/300", feedback.mTagTextTv.getText().toString());
            assertFalse(feedback.mSendBtn.isEnabled());
            String line = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
            // Each saved line ends with a tab, the feedback text and a newline.
            assertTrue(line, line.endsWith("\t希望多加一些书源\n"));

            // sent again and the page left before the reply is handled: the feedback is kept, the
            // reply is dropped
            List<Throwable> crashes = new ArrayList<>();
            // Rx errors that cannot be delivered are collected instead of crashing, so a reply
            // landing on a detached page would show up as an entry.
            RxJavaPlugins.setErrorHandler(crashes::add);
            feedback.mCountInptEt.getText().append("再见");
            feedback.mSendBtn.performClick();
            // Leaving right after sending detaches the fragment while the request is still in
            // flight.
            feedback.getActivity().onBackPressed();
            long sent = saved.length();
            // The file growing shows the server received the second feedback.
            waitUntil("the second feedback", () -> saved.length() != sent);
            // A real sleep followed by an idle gives the reply time to come back and be handled on
            // the main thread before the checks.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(feedback.isAdded());
            assertEquals(List.of(), crashes);
            assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).endsWith("\t再见\n"));
        } finally {
            // The global handler and the property are reset even when an assertion fails, so later
            // tests are not affected.
            RxJavaPlugins.setErrorHandler(null);
            System.clearProperty("reader.server.feedback");
            saved.delete();
        }
    }

    @Test
    public void feedbackInputRefusesEmojiStopsAt300AndBlankSendFails() {
        FeedbackFragment feedback = openFromSettings(R.id.setting_setting_feedback_item_box, FeedbackFragment.class);
        // The emoji is a surrogate pair, and the whole append is refused, including the plain
        // characters before it.
        feedback.mCountInptEt.getText().append("好看\uD83D\uDE00");
        assertEquals("", feedback.mCountInptEt.getText().toString());
        // Three hundred ten copies of one character are appended, and the input keeps only the
        // first 300.
        feedback.mCountInptEt.getText().append(new String(new char[310]).replace('\0', '书'));
        assertEquals(300, feedback.mCountInptEt.length());
        assertEquals("300/300", feedback.mTagTextTv.getText().toString());
        // Clearing the input resets the counter and disables Send again.
        feedback.mCountInptEt.getText().clear();
        assertEquals("0/300", feedback.mTagTextTv.getText().toString());
        assertFalse(feedback.mSendBtn.isEnabled());

        // Spaces enable Send, but the server refuses blank feedback and the page says so.
        feedback.mCountInptEt.getText().append("   ");
        click(feedback.mSendBtn);
        waitUntil("the tip", () -> feedback.mTipDialog != null);
        assertEquals("发送失败", tipText(feedback));
        // On failure the input is kept, unlike on success, where it is cleared.
        assertEquals("   ", feedback.mCountInptEt.getText().toString());
    }

    @Test
    public void aboutShowsAppVersionAndBackReturnsToSettings() {
        AboutUsFragment about = openFromSettings(R.id.setting_setting_about_us_item_box, AboutUsFragment.class);
        assertEquals("版本号：1.0.0", about.mAboutUsVersions.getText().toString());
        click(about.titleBarLeftBox);
        // Back removes the about fragment, which leaves the settings page showing.
        assertFalse(about.isAdded());
    }

    private static OtherActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class);
        // Pager value 1 selects the settings fragment.
        intent.putExtra("index_intent_pager", 1);
        OtherActivity other = launch(OtherActivity.class, intent);
        // Idling lets the fragment be added and its views bound before tests read its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return other;
    }

    private static <T extends Fragment> T openFromSettings(int itemId, Class<T> page) {
        OtherActivity other = openSettings();
        click(other.findViewById(itemId));
        // All fragments are searched because the opened page sits alongside settings; the first
        // one of the wanted type is returned.
        for (Fragment fragment : other.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /** Clicks, then lets the main looper run (ButterKnife accepts the next click only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setAppVersion(String versionName) {
        Context app = RuntimeEnvironment.getApplication();
        // Edits the package info Robolectric keeps, so later reads of versionName get the new
        // value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    /** The WebView the page put somewhere under the given view. */
    private static WebView findWebView(View view) {
        // Searches depth-first and returns the first WebView found, or null if there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }

    /** The word of the feedback page's tip dialog. */
    private static String tipText(FeedbackFragment feedback) {
        // The field must hold the latest shown dialog, so a tip left from an earlier send is never
        // read.
        assertTrue(feedback.mTipDialog == ShadowDialog.getLatestDialog() && feedback.mTipDialog.isShowing());
        return findText(feedback.mTipDialog.getWindow().getDecorView());
    }

    private static String findText(View view) {
        // Returns the first non-empty TextView text in depth-first order, skipping empty text
        // views.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
