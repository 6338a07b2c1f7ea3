/*
 * Shows the paged comment list of one video and posts new comments from the bottom input box.
 * initView reads the ids and wires the adapter and the send actions, initData asks /comment/list
 * for page pageIndex, and initInfo merges each page into the shared comments list that the adapter
 * draws. Posting goes through the static sendComment, which other screens can call too. Its
 * SendSuccess callback lets this screen put the new comment on top and raise totalCount before the
 * title is redrawn.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.eventbus.RefreshVideoInfo;
import com.quaravel.jbvideo.model.Comment;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.CommentAdapter;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 一个视频的全部评论（extras video_id、chapter_id，long），分页加载；底部输入框发送评论。
 * 发出的评论由 sendComment 提交，成功后插到列表最前，并以 RefreshVideoInfo 通知详情页。
 */
public class CommentActivity extends BaseActivity {

    /**
     * Callback for a successful post; it receives the Comment parsed from the /comment/post
     * response.
     */
    public interface SendSuccess {
        void Success(Comment comment);
    }

    /**
     * Both come from intent extras, where 0 means absent; a zero chapter_id is left out of every
     * request.
     */
    private long video_id, chapter_id;
    private SCRecyclerView recyclerView;
    private EditText editText;
    private final List<Comment> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;

    /**
     * 发表评论（reply 为被回复的评论，可为 null），需要登录；空白内容不提交。
     * 成功后清空输入框、收起键盘、提示，并发出 RefreshVideoInfo。
     */
    public static void sendComment(final EditText editText, final FragmentActivity activity, long videoId, Comment reply,
                                   long chapterId, String content, final SendSuccess sendSuccess) {
        // Null, empty and whitespace-only text is rejected before the login check, so a blank tap
        // never opens login. For example, "   " matches \s* and only shows the error toast.
        if (TextUtils.isEmpty(content) || Pattern.matches("\\s*", content)) {
            MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_some));
            return;
        }
        // A false result stops here without sending anything.
        if (!LoginUtils.goToLogin(activity)) {
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id", videoId);
        if (chapterId != 0) {
            params.putExtraParams("chapter_id", chapterId);
        }
        // pid is sent only for a reply whose comment_id is set; a null reply posts a top-level
        // comment.
        if (reply != null && reply.comment_id != null) {
            params.putExtraParams("pid", reply.comment_id);
        }
        params.putExtraParams("content", content);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/comment/post", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The response is parsed once, so the same Comment object reaches both the
                // RefreshVideoInfo event and the callback.
                Comment comment = HttpUtils.getGson().fromJson(response, Comment.class);
                editText.setText("");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                MyToash.ToashSuccess(activity, "评论成功");
                EventBus.getDefault().post(new RefreshVideoInfo(comment));
                if (sendSuccess != null) {
                    sendSuccess.Success(comment);
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        video_id = intent.getLongExtra("video_id", 0);
        chapter_id = intent.getLongExtra("chapter_id", 0);
        recyclerView = findViewById(R.id.activity_comment_RecyclerView);
        editText = findViewById(R.id.activity_comment_edit);
        setupRecyclerView(recyclerView, 1, 0);
        commentAdapter = new CommentAdapter(activity, comments, null);
        recyclerView.setAdapter(commentAdapter, true);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts and is consumed; other actions return
                // false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.activity_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        sendComment(editText, activity, video_id, null, chapter_id, editText.getText().toString(), new SendSuccess() {
            @Override
            public void Success(Comment comment) {
                // Inserting at index 0 and raising totalCount keeps the list and the title count
                // in step without a reload; the next initInfo overwrites totalCount with the
                // server value.
                comments.add(0, comment);
                totalCount++;
                showTitle();
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("video_id", video_id);
        if (chapter_id != 0) {
            readerParams.putExtraParams("chapter_id", chapter_id);
        }
        readerParams.putExtraParams("page_num", pageIndex);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/comment/list", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        CommentPage page = gson.fromJson(result, CommentPage.class);
        // Page 1 replaces the list and later pages append, so a refresh does not duplicate
        // comments.
        if (pageIndex == 1) {
            comments.clear();
        }
        if (page.list != null) {
            comments.addAll(page.list);
        }
        totalCount = page.total_count;
        // More pages can load only while current_page is below total_page; for example, page 2 of
        // 3 keeps loading on and page 3 of 3 turns it off.
        recyclerView.setLoadingMoreEnabled(page.current_page < page.total_page);
        showTitle();
        commentAdapter.notifyDataSetChanged();
    }

    private void showTitle() {
        // The count comes from totalCount, which both initInfo and send update.
        titleView.setText(String.format(LanguageUtil.getString(activity, R.string.commentListActivityBookPing), totalCount));
    }

    /** /comment/list 的一页 */
    static class CommentPage {
        /**
         * Field names match the JSON keys that Gson fills.
         */
        List<Comment> list;
        int total_count, current_page, total_page;
    }
}
