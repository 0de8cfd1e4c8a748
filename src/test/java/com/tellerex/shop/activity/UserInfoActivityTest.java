/*
 * Tests the profile screen against the in-process test server. Each test starts the server and
 * logs in one phone number, drives the screen, and then asserts both on the views and on the
 * server's record of the user held in user. open builds the activity and waits until the id row
 * shows the user's id, which marks that User.center has answered, and most tests start from it.
 * The tests cover nickname validation, a birthday that can be set once, an avatar upload through
 * the image picker, rebinding the phone by SMS code, a rejected session sign, and WeChat binding
 * when WeChat is absent.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.UpdateNickNameDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;
import server.ShopServer;
import server.State;

/** The profile: its rows from User.center, the nickname, the birthday, the avatar and the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoActivityTest {

    /**
     * The application returned by ServerForTests.start; the tests use it for the files dir and the
     * "user" shared preferences.
     */
    private Application app;
    /**
     * The server-side record of the logged-in user. Reading its fields after the screen acts
     * confirms the change reached the server and not just the view.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        app = ServerForTests.start();
        user = ServerForTests.login("13700000001");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /**
     * Reads a TextView's text by id; it throws if the id is absent or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The profile once User.center has answered. */
    private UserInfoActivity open() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Until User.center answers, the rows may still hold layout defaults, so the id matching
        // user.id is the signal that the data has loaded.
        ServerForTests.waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_id).equals(String.valueOf(user.id)));
        return info;
    }

    @Test
    public void theNicknameIsCheckedAndSaved() {
        UserInfoActivity info = open();
        View root = info.getWindow().getDecorView();
        assertEquals(user.name, text(root, R.id.tv_name));
        assertEquals("13700000001", text(root, R.id.tv_phone));
        // With no birthday stored, the row offers 去设置.
        assertEquals("去设置", text(root, R.id.tv_birthday));

        ServerForTests.tap(info, R.id.rl_nick_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateNickNameDialog);
        View form = dialog.getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edit_name)).setText("牙医 小王");
        ServerForTests.tap(form, R.id.tv_confirm);
        assertEquals("请输入合法昵称", ServerForTests.lastToast());

        ((EditText) form.findViewById(R.id.edit_name)).setText("牙医小王");
        ServerForTests.tap(form, R.id.tv_confirm);
        // The save goes through the server, so the test waits for the dialog to close before
        // checking the toast.
        ServerForTests.waitFor(() -> !dialog.isShowing());
        assertEquals("修改成功", ServerForTests.lastToast());
        assertEquals("牙医小王", text(root, R.id.tv_name));
        // The server's record changing as well proves the name was saved and not only shown.
        assertEquals("牙医小王", user.name);
    }

    @Test
    public void theBirthdayIsPickedOnceAndThenLocked() {
        UserInfoActivity info = open();
        View root = info.getWindow().getDecorView();
        ServerForTests.tap(info, R.id.rl_birthday);
        // Confirming the first dialog opens a date picker, and pressing 确定 without moving it
        // accepts the picker's initial date.
        ServerForTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ServerForTests.withText(picker, "确定").performClick();
        // The initial date is January 1 of the year a hundred years back; in year Y the row should
        // read (Y−100)-01-01.
        String oldest = (Calendar.getInstance().get(Calendar.YEAR) - 100) + "-01-01";
        ServerForTests.waitFor(() -> "修改成功".equals(ServerForTests.lastToast()));
        assertEquals(oldest, text(root, R.id.tv_birthday));
        // Once a birthday is saved the row is disabled, and reopening the profile shows the server
        // kept both the date and the lock.
        assertFalse(root.findViewById(R.id.rl_birthday).isEnabled());

        UserInfoActivity again = open();
        assertEquals(oldest, text(again.getWindow().getDecorView(), R.id.tv_birthday));
        assertFalse(again.findViewById(R.id.rl_birthday).isEnabled());
    }

    @Test
    public void anAvatarPickedFromTheAlbumIsUploadedAndSet() throws Exception {
        // Writes a real 640×480 PNG into the files dir, so the album result points at an existing
        // image.
        File photo = new File(app.getFilesDir(), "photo.png");
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", photo);
        UserInfoActivity info = open();
        ServerForTests.tap(info, R.id.img_head);
        ServerForTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_select_album);
        // the storage notice comes first, once
        ServerForTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // Choosing the album starts ImageGridActivity for a result; the intent is kept so the
        // grid's answer can be fed back to the profile later.
        Intent gridIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), gridIntent.getComponent().getClassName());

        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, gridIntent).setup().get();
        // The grid in turn asks the system for a picture, and receiveResult hands it the file's
        // URI as the chosen image.
        Intent system = shadowOf(grid).getNextStartedActivityForResult().intent;
        shadowOf(grid).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ServerForTests.waitFor(grid::isFinishing);
        // The grid finishes with ImagePicker.RESULT_CODE_ITEMS, and that code and intent are what
        // the profile receives.
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultCode());

        shadowOf(info).receiveResult(gridIntent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        ServerForTests.waitFor(() -> "操作成功".equals(ServerForTests.lastToast()));
        // Accepting the storage notice leaves read_write_per at 1, which is why the notice appears
        // only the first time.
        assertEquals(1, app.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("read_write_per", 0));
        // the profile now hands out the uploaded image as the avatar
        open();
        // Reopening reloads User.center, which stores the avatar URL in user_image; it must point
        // under the server's /upload/ path.
        String avatar = app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_image", "");
        assertTrue(avatar, avatar.startsWith(ShopServer.baseUrl() + "/upload/"));
    }

    @Test
    public void theBoundPhoneIsChangedBySmsToTheNewNumber() {
        UserInfoActivity info = open();
        ServerForTests.tap(info, R.id.rl_phone);
        // The phone row starts ChangePhoneBindActivity for a result, and its intent is reused both
        // to build that screen and to return its answer.
        Intent changeIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        ChangePhoneBindActivity change = Robolectric.buildActivity(ChangePhoneBindActivity.class, changeIntent).setup().get();
        ((EditText) change.findViewById(R.id.edit_old)).setText("13700000001");
        ((EditText) change.findViewById(R.id.text_phone)).setText("13700000002");
        ServerForTests.tap(change, R.id.getsmb_btn);
        // The server records sent codes by number and purpose, so the test waits until a "bind"
        // code exists for the new number and types that code.
        ServerForTests.waitFor(() -> ServerForTests.smsCode("13700000002", "bind") != null);
        ((EditText) change.findViewById(R.id.text_smb)).setText(ServerForTests.smsCode("13700000002", "bind"));
        ServerForTests.tap(change, R.id.btn_do);
        ServerForTests.waitFor(change::isFinishing);
        // Once the change screen finishes, the server's record holds the new number.
        assertEquals("13700000002", user.mobile);

        shadowOf(info).receiveResult(changeIntent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // The returned result updates the profile, which masks the number by keeping the first
        // three and last four digits: 13700000002 becomes 137****0002.
        assertEquals("137****0002", text(info.getWindow().getDecorView(), R.id.tv_phone));
    }

    @Test
    public void anEndedSessionLogsOutAndOpensTheLogin() {
        // Stores a sign the server does not know, so User.center rejects the session.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("sign", "ended-session").commit();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ServerForTests.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Logging out writes reset values rather than removing the keys; otherwise the defaults -1
        // and null passed here would be returned.
        assertEquals(0, app.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("user_id", -1));
        assertEquals("0000", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("sign", null));
        assertEquals("", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_phone", null));
    }

    @Test
    public void bindingWeChatWithoutWeChatSaysSo() {
        UserInfoActivity info = open();
        // No WeChat account is bound yet, so the row reads 去绑定.
        assertEquals("去绑定", text(info.getWindow().getDecorView(), R.id.tv_we_chat));
        ServerForTests.tap(info, R.id.rl_we_chat);
        Dialog offer = ShadowDialog.getLatestDialog();
        ServerForTests.tap(offer.getWindow().getDecorView(), R.id.img_wei_xin);
        // WeChat is not installed in the Robolectric environment, so tapping closes the offer and
        // shows a toast instead.
        assertFalse(offer.isShowing());
        assertEquals("您还未安装微信客户端", ServerForTests.lastToast());
    }
}
