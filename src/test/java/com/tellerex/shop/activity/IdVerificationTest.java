/*
 * Walks the qualification flow. An unverified status opens the submit screen. A licence image is
 * picked from the gallery through a content provider and uploaded. The application is then sent
 * and must leave the server-side credential under review. A second test checks that the form
 * refuses to send without a name, and then without an uploaded file.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.tellerex.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import phone.Gallery;
import server.ServerForTests;
import server.State;

/** The qualification: its state, a licence picked from the gallery and uploaded, the application sent. */
@RunWith(RobolectricTestRunner.class)
public class IdVerificationTest {

    /**
     * The logged-in user. Its server-side credential shows whether the application arrived.
     */
    private State.User user;

    @Before
    public void start() throws Exception {
        Application app = ServerForTests.start();
        user = ServerForTests.login("13900000001");
        // Granting storage and camera up front lets the picker open without a runtime permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        ServerForTests.stop();
    }

    @Test
    public void aLicenceFromTheGalleryIsSentForReview() throws Exception {
        IdVerificationActivity state = Robolectric.buildActivity(IdVerificationActivity.class).setup().get();
        TextView status = state.findViewById(R.id.tv_auth_status);
        // The status comes from the server, so the test waits for the unverified label before
        // tapping.
        ServerForTests.waitFor(() -> "(未认证)".equals(status.getText().toString()));
        ServerForTests.tap(state, R.id.img_auth_status);
        Intent submit = shadowOf(state).getNextStartedActivity();
        assertEquals(IdVerificationSubmitActivity.class.getName(), submit.getComponent().getClassName());

        IdVerificationSubmitActivity activity = Robolectric.buildActivity(IdVerificationSubmitActivity.class, submit).setup().get();
        // Typing into the form only after the loading dialog closes keeps the loaded data from
        // overwriting it.
        ServerForTests.waitFor(() -> !activity.getLoadingDialog().isShowing());
        ((EditText) activity.findViewById(R.id.edit_name)).setText("示例口腔诊所");
        ServerForTests.tap(activity, R.id.img_select_yyzz);
        // The chooser dialog offers a source; the album option is the one that leads to
        // ACTION_PICK.
        ServerForTests.tap(ServerForTests.latestDialog(), R.id.tv_photo_album);
        // the first time, what the storage is for is told before it is asked for
        ServerForTests.tap(ServerForTests.latestDialog(), R.id.tv_confirm);
        // The pick is started for a result, so the reply is later delivered through receiveResult
        // with the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 8 by 8 PNG is written into the cache, so the upload has a decodable image to
        // read.
        File photo = new File(activity.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the test gallery provider under its authority, so the returned content address
        // can be opened.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + Gallery.AUTHORITY + photo.getPath())));
        // The upload runs in the background, and this toast marks the server's acceptance.
        ServerForTests.waitFor(() -> "上传成功~".equals(ServerForTests.lastToast()));

        ServerForTests.tap(activity, R.id.btn_submit);
        ServerForTests.waitFor(() -> ServerForTests.withText(ServerForTests.latestDialog(), "完成") != null);
        // The server state, not just the dialog, must record the application as under review.
        assertEquals("审核中", user.credential.get("status_name"));
        // Closing the done dialog finishes the submit screen.
        ServerForTests.tap(ServerForTests.latestDialog(), R.id.tv_verify_done);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingUploadedIsRefused() throws Exception {
        // Built without an intent: the form must still load on its own.
        IdVerificationSubmitActivity activity = Robolectric.buildActivity(IdVerificationSubmitActivity.class).setup().get();
        ServerForTests.waitFor(() -> !activity.getLoadingDialog().isShowing());
        // With nothing filled in, the name is checked first. The missing file is only reported
        // once a name is given.
        ServerForTests.tap(activity, R.id.btn_submit);
        assertEquals("请填写诊所/医院名称", ServerForTests.lastToast());
        ((EditText) activity.findViewById(R.id.edit_name)).setText("示例口腔诊所");
        ServerForTests.tap(activity, R.id.btn_submit);
        assertEquals("至少上传一个文件", ServerForTests.lastToast());
    }
}
