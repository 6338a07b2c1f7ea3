/*
 * Drives the feedback screens under Robolectric, with each test's data served by the StandInRule
 * server. The first test loads the FAQ list and expands one answer by tapping its row. It then
 * checks that the feedback row sends a logged-out user to login, while the my-feedback row opens
 * the list once logged in. The second test logs in and sees an empty list. It walks the post form
 * through its two validation toasts, attaches one picked image through the shadow content resolver
 * and submits, then reads the new entry back from a freshly built list screen.
 */
package com.quaravel.jbvideo.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.FeedBackActivity;
import com.quaravel.jbvideo.ui.activity.FeedBackListActivity;
import com.quaravel.jbvideo.ui.activity.FeedBakcPostActivity;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.LookBigImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: the FAQ, posting a feedback with a photo and contact, my feedback list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit builds a new test instance for every test, so each test starts with its own rule, and
     * api.login() is how a test moves the app to a logged-in user.
     */
    @Rule
    public StandInRule api = new StandInRule();

    @Test
    public void faqAnswersOpenOnTapAndTheRowsNeedALogin() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ListView faq = activity.findViewById(R.id.activity_feed_back_view);
        // The FAQ loads asynchronously, so the test polls until the adapter holds all eight rows
        // before asking for row 1.
        StandInRule.waitFor(() -> faq.getAdapter().getCount() == 8);
        // Calling getView with a null convertView builds row 1 from the adapter's current state,
        // which shows whether its answer is expanded.
        View question = faq.getAdapter().getView(1, null, faq);
        assertEquals(View.GONE, question.findViewById(R.id.item_feed_back_answer).getVisibility());
        // The click goes through the list's item-click listener; a fresh getView is taken
        // afterwards instead of reusing the old view, so the expanded state comes from the
        // adapter.
        faq.performItemClick(question, 1, 1);
        View opened = faq.getAdapter().getView(1, null, faq);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.item_feed_back_answer).getVisibility());
        assertEquals("视频播放卡顿怎么办？", ((TextView) opened.findViewById(R.id.item_feed_back_title)).getText().toString());

        // Before api.login() the feedback row only starts LoginActivity; getNextStartedActivity
        // pops that intent, so the later check sees only the list start.
        StandInRule.click(activity.findViewById(R.id.activity_yijian_feedback_layout));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        api.login();
        StandInRule.click(activity.findViewById(R.id.activity_my_feed_back_layout));
        assertEquals(FeedBackListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postChecksThenPostsWithAPhotoAndListsIt() throws Exception {
        api.login();
        FeedBackListActivity empty = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        // A logged-in user with no posts gets the no-result view once the load finishes.
        StandInRule.waitFor(() -> empty.findViewById(R.id.fragment_option_noresult).getVisibility() == View.VISIBLE);

        FeedBakcPostActivity post = Robolectric.buildActivity(FeedBakcPostActivity.class).setup().get();
        View submit = post.findViewById(R.id.activity_feed_back_submit);
        // An empty content box is rejected with its own toast before the contact is looked at.
        StandInRule.click(submit);
        assertEquals("请输入反馈内容", StandInRule.toast());
        ((EditText) post.findViewById(R.id.activity_feedback_content)).setText("播放卡顿");
        // The counter shows the content length against 200; the four characters just typed give
        // 4/200.
        assertEquals("4/200", ((TextView) post.findViewById(R.id.activity_feedback_percentage)).getText().toString());
        EditText contact = post.findViewById(R.id.activity_edit_photoNumber);
        // A contact that is not a phone number blocks the submit with a second toast, and the
        // eleven-digit number set next lets it through.
        contact.setText("qq12");
        StandInRule.click(submit);
        assertEquals("请输入正确的联系方式", StandInRule.toast());
        contact.setText("13800001234");

        GridView photos = post.findViewById(R.id.activity_feedback_photo);
        // Tapping cell 0 of the photo grid, with nothing attached, starts a GET_CONTENT picker for
        // a result.
        photos.performItemClick(null, 0, 0);
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/1");
        // Registering a byte stream for the URI lets the activity read the picked image through
        // the shadow content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2}));
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The grid grows to two cells once the picked image has been read in, which happens
        // asynchronously.
        StandInRule.waitFor(() -> photos.getAdapter().getCount() == 2);
        StandInRule.click(submit);
        // A successful post finishes the activity, so isFinishing marks the end of the upload.
        StandInRule.waitFor(post::isFinishing);

        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView items = list.findViewById(R.id.activity_my_feed_back);
        // RecyclerView binds its rows only during layout, so each poll lays it out again until the
        // row's image link exists.
        StandInRule.waitFor(() -> {
            StandInRule.layout(items);
            return list.findViewById(R.id.item_feed_back_list_images) != null;
        });
        assertEquals(View.GONE, list.findViewById(R.id.fragment_option_noresult).getVisibility());
        TextView images = list.findViewById(R.id.item_feed_back_list_images);
        // The link text carries the number of attached images, one here.
        assertEquals("查看图片(1)", images.getText().toString());
        assertFalse(((TextView) list.findViewById(R.id.item_feed_back_list_reply)).getText().toString().isEmpty());
        images.performClick();
        Intent big = shadowOf(list).getNextStartedActivity();
        assertEquals(LookBigImageActivity.class.getName(), big.getComponent().getClassName());
        // The viewer receives the attached image as a base64 png data URI.
        assertTrue(big.getStringArrayListExtra("images").get(0).startsWith("data:image/png;base64,"));
    }
}
