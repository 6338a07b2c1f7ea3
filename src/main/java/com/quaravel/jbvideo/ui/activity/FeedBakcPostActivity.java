/*
 * Collects a feedback text, up to three uploaded images and an optional numeric contact, then
 * posts them to /feedback/post. Picking an image goes through onActivityResult: the file is read
 * as Base64 and uploaded to /feedback/upload, and the returned FeedBackPhotoBean joins photos, the
 * list the photo grid draws. The grid shows each photo's getShow_img while the submit sends
 * getImg, so an image counts only after its upload has succeeded. A successful submit closes the
 * screen; a failed one re-enables the button.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.model.FeedBackPhotoBean;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.GridViewForScrollView;
import com.quaravel.jbvideo.utils.RegularUtlis;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：内容(最多200字)、最多3张图片(选图后上传 /feedback/upload)、联系方式(选填，数字)，提交 /feedback/post
 */
public class FeedBakcPostActivity extends BaseActivity {
    /**
     * Upper bound on photos, checked by the grid's add cell and again when an upload returns.
     */
    private static final int MAX_PHOTO = 3;
    /**
     * Request code that lets onActivityResult recognise the image picker's result.
     */
    private static final int PICK_PHOTO = 1;

    @BindView(R.id.public_sns_topbar_right_tv)
    TextView publicSnsTopbarRightTv;
    @BindView(R.id.public_sns_topbar_right_img)
    ImageView publicSnsTopbarRightImg;
    @BindView(R.id.public_sns_topbar_right_other)
    RelativeLayout publicSnsTopbarRightOther;
    @BindView(R.id.public_sns_topbar_right)
    LinearLayout publicSnsTopbarRight;
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView publicSnsTopbarBackImg;
    @BindView(R.id.public_sns_topbar_back)
    RelativeLayout publicSnsTopbarBack;
    @BindView(R.id.public_sns_topbar_title)
    TextView publicSnsTopbarTitle;
    @BindView(R.id.public_sns_topbar_layout)
    RelativeLayout publicSnsTopbarLayout;
    @BindView(R.id.activity_feedback_content)
    EditText activityFeedbackContent;
    @BindView(R.id.activity_feedback_photo)
    GridViewForScrollView activityFeedbackPhoto;
    @BindView(R.id.activity_edit_photoNumber)
    EditText activityEditPhotoNumber;
    @BindView(R.id.activitySubmit)
    TextView activitySubmit;
    @BindView(R.id.activity_feed_back_submit)
    RelativeLayout activityFeedBackSubmit;
    @BindView(R.id.activity_feedback_percentage)
    TextView activity_feedback_percentage;

    private final List<FeedBackPhotoBean> photos = new ArrayList<>();
    private BaseAdapter photoAdapter;

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_feed_back_post;
    }

    @Override
    public void initView() {
        publicSnsTopbarTitle.setText("意见反馈");
        activityFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only shows the current length over 200; this listener does not cut
                // the text.
                activity_feedback_percentage.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 已选图片之后跟一个"添加图片"格，满3张时不再显示
        photoAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The add cell is an extra last cell while there are fewer than three photos: 0
                // photos give 1 cell, 2 give 3, and 3 give 3 with no add cell.
                return photos.size() < MAX_PHOTO ? photos.size() + 1 : photos.size();
            }

            @Override
            public Object getItem(int position) {
                // The add cell has no item, so it returns null.
                return position < photos.size() ? photos.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_feed_back_photo, parent, false);
                }
                ImageView image = convertView.findViewById(R.id.item_feed_back_photo);
                // Only the cell at index photos.size() is the add cell.
                boolean add = position == photos.size();
                convertView.findViewById(R.id.item_feed_back_photo_add).setVisibility(add ? View.VISIBLE : View.GONE);
                if (add) {
                    // Clearing the image stops a recycled view from keeping an earlier photo
                    // behind the add icon.
                    Glide.with(activity).clear(image);
                } else {
                    MyGlide.GlideImage(activity, photos.get(position).getShow_img(), image);
                }
                return convertView;
            }
        };
        activityFeedbackPhoto.setAdapter(photoAdapter);
        activityFeedbackPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With three photos no cell has this index, so picking is closed off.
                if (position == photos.size()) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                } else {
                    // All photos are passed with the tapped index as position, so the viewer opens
                    // on the tapped one.
                    ArrayList<String> images = new ArrayList<>();
                    for (FeedBackPhotoBean photo : photos) {
                        images.add(photo.getShow_img());
                    }
                    startActivity(new Intent(activity, LookBigImageActivity.class).putStringArrayListExtra("images", images)
                            .putExtra("position", position).putExtra("title", "反馈图片")
                            .putExtra("content", activityFeedbackContent.getText().toString()));
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled pick, or a result with no Uri are ignored.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String image = readBase64(data.getData());
        if (image == null) {
            MyToash.ToashError(activity, "图片读取失败");
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("image", image);
        httpUtils.sendRequestRequestParams("/feedback/upload", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Several picks can be uploading at once, because the add cell stays visible while
                // there are fewer than three photos. This check keeps the list at three however
                // many uploads return.
                if (activity != null && photos.size() < MAX_PHOTO) {
                    photos.add(gson.fromJson(response, FeedBackPhotoBean.class));
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * Reads the whole content Uri into memory in 8 KB chunks and returns it as one-line Base64,
     * since NO_WRAP adds no line breaks. Any exception returns null, which the caller shows as a
     * read-failure toast. try-with-resources closes the stream on both paths.
     */
    private String readBase64(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    @OnClick(R.id.activity_feed_back_submit)
    public void onClick(View view) {
        // Both fields are trimmed, so content made only of spaces counts as empty.
        String content = activityFeedbackContent.getText().toString().trim();
        String contact = activityEditPhotoNumber.getText().toString().trim();
        if (content.isEmpty()) {
            MyToash.ToashError(activity, "请输入反馈内容");
            return;
        }
        // Contact is optional: an empty value passes, and anything else must pass
        // RegularUtlis.isNumber.
        if (!contact.isEmpty() && !RegularUtlis.isNumber(contact)) {
            MyToash.ToashError(activity, "请输入正确的联系方式");
            return;
        }
        // The getImg values from the upload replies are sent joined by commas, so two photos give
        // "a,b" and none give an empty string.
        List<String> imgs = new ArrayList<>();
        for (FeedBackPhotoBean photo : photos) {
            imgs.add(photo.getImg());
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("content", content);
        params.putExtraParams("contact", contact);
        params.putExtraParams("imgs", TextUtils.join(",", imgs));
        // The button stays disabled while the request runs, so a second tap cannot post twice.
        // Only onErrorResponse turns it back on, because success finishes the screen.
        activityFeedBackSubmit.setEnabled(false);
        httpUtils.sendRequestRequestParams("/feedback/post", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                MyToash.ToashSuccess(activity, "提交成功，感谢您的反馈");
                finish();
            }

            @Override
            public void onErrorResponse(String error) {
                if (activityFeedBackSubmit != null) {
                    activityFeedBackSubmit.setEnabled(true);
                }
            }
        });
    }
}
